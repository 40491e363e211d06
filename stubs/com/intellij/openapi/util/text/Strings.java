// Stand-in for the IDE platform's string helpers.
package com.intellij.openapi.util.text;

import java.util.Locale;

public final class Strings {
  private Strings() {
  }

  public static String toLowerCase(String text) {
    return text.toLowerCase(Locale.ROOT);
  }
}
