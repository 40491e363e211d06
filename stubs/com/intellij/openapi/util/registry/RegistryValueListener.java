// Stand-in for the IDE platform's registry value listener.
package com.intellij.openapi.util.registry;

public interface RegistryValueListener {
  void afterValueChanged(RegistryValue value);
}
