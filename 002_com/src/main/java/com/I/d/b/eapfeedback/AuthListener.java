package com.I.d.b.eapfeedback;

/** Told when an account sign-in changes. */
public interface AuthListener {
  void stateChanged(AuthManager manager);
}
