// Stand-in for the IDE platform's relative point: a point in a component's coordinates.
package com.intellij.ui.awt;

import java.awt.Component;
import java.awt.Point;

public final class RelativePoint {
  private final Component component;
  private final Point point;

  public RelativePoint(Component component, Point point) {
    this.component = component;
    this.point = point;
  }

  public Component getOriginalComponent() {
    return component;
  }

  public Point getOriginalPoint() {
    return point;
  }
}
