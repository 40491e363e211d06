// Stand-in for the IDE platform's lightweight window event: a balloon shown or closed, and whether it closed with OK.
package com.intellij.openapi.ui.popup;

public final class LightweightWindowEvent {
  private final Balloon balloon;
  private final boolean ok;

  public LightweightWindowEvent(Balloon balloon) {
    this(balloon, false);
  }

  public LightweightWindowEvent(Balloon balloon, boolean ok) {
    this.balloon = balloon;
    this.ok = ok;
  }

  public boolean isOk() {
    return ok;
  }
}
