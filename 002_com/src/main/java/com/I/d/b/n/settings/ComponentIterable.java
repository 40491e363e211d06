package com.I.d.b.n.settings;

import com.intellij.util.ui.JBUI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.Box;
import javax.swing.JComponent;

/** The components of a row (absent ones left out), each after a gap but the first. */
final class ComponentIterable implements Iterable<ComponentPair> {
  private final List<ComponentPair> pairs = new ArrayList<>();

  ComponentIterable(int keyHigh, JComponent[] components, int keyMiddle, short keyLow) {
    for (JComponent component : components) {
      if (component == null) continue;
      pairs.add(new ComponentPair(component, pairs.isEmpty() ? null : Box.createHorizontalStrut(JBUI.scale(8))));
    }
  }

  @Override
  public Iterator<ComponentPair> iterator() {
    return pairs.iterator();
  }
}
