package com.intellij.ide.b.n.b;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** Opens the product's purchase page from the trial wizard. */
final class X extends AbstractAction {
  private final S controller;

  X(S controller, String text) {
    super(text);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    controller.b(0L);
  }
}
