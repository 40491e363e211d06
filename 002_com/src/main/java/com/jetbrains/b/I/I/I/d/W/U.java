package com.jetbrains.b.I.I.I.d.W;

import java.math.BigInteger;

/** The RSA key parameters a licence signature is checked with. */
public final class U {
  private final boolean privateKey;
  private final BigInteger modulus;
  private final BigInteger exponent;

  public U(boolean privateKey, BigInteger modulus, int keyHigh, int keyMid, short keyLow, BigInteger exponent) {
    this.privateKey = privateKey;
    this.modulus = modulus;
    this.exponent = exponent;
  }
}
