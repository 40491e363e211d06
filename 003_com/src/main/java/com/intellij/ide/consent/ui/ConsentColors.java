package com.intellij.ide.consent.ui;

import com.intellij.ui.JBColor;

import java.awt.Color;

/** The consent screen's hint colour. */
final class ConsentColors {
  static final Color HINT_FOREGROUND = JBColor.GRAY;

  private ConsentColors() {
  }
}
