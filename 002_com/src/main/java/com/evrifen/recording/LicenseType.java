package com.evrifen.recording;

/** The kind of licence in use, as reported. */
public enum LicenseType implements EventValue {
  None,
  Trial,
  Student,
  OpenSource,
  Pro
}
