// Stand-in for the IDE platform's date formats: a date in the default locale's short form.
package com.intellij.util.text;

import java.text.DateFormat;
import java.util.Date;

public final class DateFormatUtil {
  private DateFormatUtil() {
  }

  public static String formatDate(Date date) {
    return DateFormat.getDateInstance(DateFormat.SHORT).format(date);
  }
}
