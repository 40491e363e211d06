package com.I.d.b.paidplugins;

/** What a licence dialog is about. */
public enum LicenseInfo {
  LICENSE
}
