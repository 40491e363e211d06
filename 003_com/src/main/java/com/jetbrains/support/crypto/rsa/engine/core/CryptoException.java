package com.jetbrains.support.crypto.rsa.engine.core;

/** A value the channel codec cannot encode or decode. */
public class CryptoException extends RuntimeException {
  public CryptoException(String message) {
    super(message);
  }
}
