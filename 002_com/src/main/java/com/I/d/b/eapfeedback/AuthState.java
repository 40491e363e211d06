package com.I.d.b.eapfeedback;

/** Whether the user is signed in to the account; and the sign-in screens' flow flag. */
public enum AuthState {
  LOGGED_OUT,
  LOGGED_IN;

  private static volatile boolean alternateMode;

  static boolean isAlternateMode() {
    return alternateMode;
  }

  static boolean isPrimaryMode() {
    return !alternateMode;
  }

  static void setMode(boolean alternate) {
    alternateMode = alternate;
  }
}
