// Stand-in for the IDE platform's string helpers.
package com.intellij.openapi.util.text;

public final class StringUtil {
  private StringUtil() {
  }

  public static boolean isEmpty(String text) {
    return text == null || text.isEmpty();
  }

  public static boolean isEmptyOrSpaces(String text) {
    return text == null || text.isBlank();
  }

  public static String notNullize(String text) {
    return text == null ? "" : text;
  }

  /** The text with its tags replaced by the given replacement. */
  public static String stripHtml(String html, String replacement) {
    return html.replaceAll("<[^>]*>", replacement);
  }

  /** Keeps the text within maxLength by putting an ellipsis in place of its middle, keeping suffixLength last chars. */
  public static String shortenTextWithEllipsis(String text, int maxLength, int suffixLength) {
    if (text.length() <= maxLength) return text;
    String ellipsis = "\u2026";
    int prefixLength = maxLength - suffixLength - ellipsis.length();
    return text.substring(0, prefixLength) + ellipsis + text.substring(text.length() - suffixLength);
  }
}
