// Stand-in for the IDE platform's registry of tuning keys: a key's value is read from the system property of that name.
package com.intellij.openapi.util.registry;

public final class Registry {
  private Registry() {
  }

  public static boolean is(String key) {
    return is(key, false);
  }

  public static boolean is(String key, boolean defaultValue) {
    String value = System.getProperty(key);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }

  public static RegistryValue get(String key) {
    return new RegistryValue(key);
  }

  public static int intValue(String key) {
    return Integer.getInteger(key, 0);
  }
}
