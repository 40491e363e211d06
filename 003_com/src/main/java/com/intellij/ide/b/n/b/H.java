package com.intellij.ide.b.n.b;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.JComponent;

/** Opens the proxy (HTTP) settings from the trial wizard, over the component that fired it. */
final class H extends AbstractAction {
  private final S controller;

  H(S controller, String text) {
    super(text);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    controller.I(0L, event != null && event.getSource() instanceof JComponent component ? component : null);
  }
}
