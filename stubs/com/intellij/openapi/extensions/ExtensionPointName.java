// Stand-in for the IDE platform's extension point name.
package com.intellij.openapi.extensions;

public final class ExtensionPointName<T> {
  private final String name;

  public ExtensionPointName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
