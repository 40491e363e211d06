package com.I.d.b.n.settings;

import java.awt.Component;

/** A component of a row and the gap before it (none for the first). */
final class ComponentPair {
  final Component component;
  final Component leading;

  ComponentPair(Component component, Component leading) {
    this.component = component;
    this.leading = leading;
  }
}
