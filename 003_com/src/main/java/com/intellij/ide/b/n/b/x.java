package com.intellij.ide.b.n.b;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** Starts the trial from the trial wizard. */
final class x extends AbstractAction {
  private final S controller;

  x(S controller, String text) {
    super(text);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    controller.I(() -> { }, () -> { }, 0L);
  }
}
