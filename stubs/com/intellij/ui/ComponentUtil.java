// Stand-in for the IDE platform's component helpers: the nearest parent of a type.
package com.intellij.ui;

import javax.swing.SwingUtilities;
import java.awt.Component;

public final class ComponentUtil {
  private ComponentUtil() {
  }

  public static Component findParentByCondition(Component component, java.util.function.Predicate<? super Component> condition) {
    for (Component c = component; c != null; c = c.getParent()) if (condition.test(c)) return c;
    return null;
  }

  public static <T> T getParentOfType(Class<? extends T> type, Component component) {
    @SuppressWarnings("unchecked") T parent = (T)SwingUtilities.getAncestorOfClass(type, component);
    return parent;
  }
}
