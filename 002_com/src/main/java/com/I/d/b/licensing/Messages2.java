package com.I.d.b.licensing;

import java.text.MessageFormat;

/** The licensing messages. Their bundle is not in the project: a key reads as itself, with its parameters filled in. */
public final class Messages2 {
  private Messages2() {}

  public static String message(String key, Object... params) {
    return params.length == 0 ? key : MessageFormat.format(key, params);
  }

  public static String getMessage(String key, Object... params) { return message(key, params); }
  public static String get(String key, Object... params) { return message(key, params); }
  public static String format(String key, Object... params) { return message(key, params); }
}
