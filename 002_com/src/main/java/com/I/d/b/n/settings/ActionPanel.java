package com.I.d.b.n.settings;

import com.intellij.openapi.actionSystem.impl.ActionButton;
import com.intellij.ui.components.JBPanel;
import com.lorvovel.ui.ActionContext;
import java.awt.BorderLayout;

/** A panel showing an action button of a model. */
final class ActionPanel extends JBPanel<ActionPanel> {
  private final ActionContext context;
  private final ActionButton button;

  ActionPanel(ActionContext context, ActionButton button) {
    super(new BorderLayout());
    this.context = context;
    this.button = button;
  }

  void initialize(long seed) {
    add(button, BorderLayout.EAST);
    UiFactory.makeTransparent(this);
  }
}
