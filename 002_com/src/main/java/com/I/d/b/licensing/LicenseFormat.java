package com.I.d.b.licensing;

import java.util.Date;

/** Reads a licence's format string: its first letter names the format, its second the licence type. */
final class LicenseFormat {
  private LicenseFormat() {
  }

  static String parse(String text) {
    return text == null ? "" : text.trim();
  }

  static char formatMarker(String format) {
    return format.isEmpty() ? '\0' : format.charAt(0);
  }

  static char typeMarker(String format) {
    return format.length() < 2 ? '\0' : format.charAt(1);
  }

  /** The date a format string carries as milliseconds after its letters, or null. */
  static Date parseDate(String text) {
    String format = parse(text);
    try {
      return format.length() > 2 ? new Date(Long.parseLong(format.substring(2))) : null;
    } catch (NumberFormatException e) {
      return null;
    }
  }
}
