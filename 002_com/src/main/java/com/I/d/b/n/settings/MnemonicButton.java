package com.I.d.b.n.settings;

import javax.swing.JButton;

/** A transparent button whose mnemonic is set by its maker. */
final class MnemonicButton extends JButton {
  MnemonicButton(String text) {
    super(text);
    UiFactory.makeTransparent(this);
  }
}
