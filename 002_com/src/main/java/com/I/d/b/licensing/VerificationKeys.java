package com.I.d.b.licensing;

/** The public key licence signatures are checked with. It is not in the project: there is none, so no signature checks out. */
final class VerificationKeys {
  private VerificationKeys() {
  }

  static String current() {
    return "";
  }
}
