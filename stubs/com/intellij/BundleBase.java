// Stand-in for the IDE platform's message bundle base: the mnemonic marker '&' becomes '_'.
package com.intellij;

public final class BundleBase {
  private BundleBase() {
  }

  public static String replaceMnemonicAmpersand(String value) {
    return value == null ? null : value.replaceAll("&(?=\\w)", "_");
  }
}
