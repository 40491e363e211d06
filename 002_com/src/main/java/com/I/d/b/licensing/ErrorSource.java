package com.I.d.b.licensing;

/** Where an account sign-in was started from, for the account service's records. */
public enum ErrorSource {
  EAP,
  OTHER
}
