// Stand-in for the IDE platform's settings page.
package com.intellij.openapi.options;

public interface Configurable {
  default void disposeUIResources() {
  }
}
