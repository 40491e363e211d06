// Stand-in for the IDE platform's mnemonic helper: the stand-in host registers no mnemonics.
package com.intellij.openapi;

import java.awt.Component;

public final class MnemonicHelper {
  public static void init(Component component) {
  }
}
