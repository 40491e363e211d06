package com.I.d.b.licensing;

/** A licence's payload digest, handed to the signature check with the licence it belongs to. */
final class SignedPayload {
  private final LicenseRecord record;
  private final byte[] hash;

  SignedPayload(LicenseRecord record, byte[] hash) {
    this.record = record;
    this.hash = hash;
  }
}
