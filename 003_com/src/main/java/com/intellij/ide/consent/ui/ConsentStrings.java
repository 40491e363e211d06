package com.intellij.ide.consent.ui;

/** The stages of the consent screen; the screen's cards are named after them. */
public enum ConsentStrings {
  IS_LENGTH,
  IS_LENGTH_2
}
