// Stand-in for the IDE platform's text with a mnemonic marked by '&' or '_' before a letter.
package com.intellij.openapi.util.text;

import com.intellij.util.ui.UIUtil;

public final class TextWithMnemonic {
  private final String text;
  private final int mnemonicIndex;

  private TextWithMnemonic(String text, int mnemonicIndex) {
    this.text = text;
    this.mnemonicIndex = mnemonicIndex;
  }

  public static TextWithMnemonic parse(String text) {
    return new TextWithMnemonic(UIUtil.removeMnemonic(text), UIUtil.getDisplayMnemonicIndex(text));
  }

  public String getText() {
    return text;
  }

  /** The key code of the mnemonic letter, 0 without one. */
  public int getMnemonicCode() {
    return mnemonicIndex < 0 ? 0 : java.awt.event.KeyEvent.getExtendedKeyCodeForChar(text.charAt(mnemonicIndex));
  }
}
