// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.responses;

/** A licence as the licence server encodes it (its parts are read through the hidden member lookup). */
public class EncodedAsset {
  private final String value;

  public EncodedAsset(String value) {
    this.value = value;
  }
}
