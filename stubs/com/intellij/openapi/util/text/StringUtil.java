// Stand-in for the IDE platform's string helpers.
package com.intellij.openapi.util.text;

public final class StringUtil {
  private StringUtil() {
  }

  /** Keeps the text within maxLength by putting an ellipsis in place of its middle, keeping suffixLength last chars. */
  public static String shortenTextWithEllipsis(String text, int maxLength, int suffixLength) {
    if (text.length() <= maxLength) return text;
    String ellipsis = "\u2026";
    int prefixLength = maxLength - suffixLength - ellipsis.length();
    return text.substring(0, prefixLength) + ellipsis + text.substring(text.length() - suffixLength);
  }
}
