// Stand-in for the IDE platform's preferences: kept in memory for the run (nothing is written to the user's home).
package com.intellij.ide;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Prefs {
  private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

  private Prefs() {
  }

  public static String get(String key, String defaultValue) {
    return VALUES.get(key) instanceof String value ? value : defaultValue;
  }

  public static void put(String key, String value) {
    if (value == null) VALUES.remove(key); else VALUES.put(key, value);
  }

  public static long getLong(String key, long defaultValue) {
    return VALUES.get(key) instanceof Long value ? value : defaultValue;
  }

  public static void putLong(String key, long value) {
    VALUES.put(key, value);
  }

  public static byte[] getByteArray(String key, byte[] defaultValue) {
    return VALUES.get(key) instanceof byte[] value ? value.clone() : defaultValue;
  }

  public static void remove(String key) {
    VALUES.remove(key);
  }
}
