// Stand-in for the IDE platform's registry value: a key whose listeners hear of changes (values come from system properties).
package com.intellij.openapi.util.registry;

import com.intellij.openapi.Disposable;

public final class RegistryValue {
  private final String key;

  RegistryValue(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public int asInteger() {
    return Integer.getInteger(key, 0);
  }

  public void addListener(RegistryValueListener listener, Disposable parent) {
  }
}
