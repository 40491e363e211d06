package com.I.d.b.n.settings;

/** Spacing of the licence screens. */
final class UiTheme {
  private UiTheme() {
  }

  /** The gap above a screen's content. */
  static int getGap() {
    return 16;
  }
}
