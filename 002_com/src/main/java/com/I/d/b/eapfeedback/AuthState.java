package com.I.d.b.eapfeedback;

/** Whether the user is signed in to the account. */
public enum AuthState {
  LOGGED_OUT,
  LOGGED_IN
}
