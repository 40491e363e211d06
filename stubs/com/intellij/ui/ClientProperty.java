// Stand-in for the IDE platform's typed client properties of a component.
package com.intellij.ui;

import com.intellij.openapi.util.Key;
import javax.swing.JComponent;

public final class ClientProperty {
  private ClientProperty() {
  }

  public static <T> void put(JComponent component, Key<T> key, T value) {
    component.putClientProperty(key, value);
  }
}
