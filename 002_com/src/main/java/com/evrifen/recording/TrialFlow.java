package com.evrifen.recording;

/** The trial and login flow an event belongs to. */
public enum TrialFlow implements EventCallback {
  LoginDialog
}
