package com.I.d.b.n.settings;

import com.I.d.b.licensing.Messages2;
import com.intellij.ui.components.JBPanel;
import javax.swing.JButton;
import javax.swing.JTextField;

/** A settings panel bound to its model. */
abstract class BasePanel<M> extends JBPanel<BasePanel<M>> {
  final M model;
  private JTextField focusField;

  BasePanel(M model) {
    this.model = model;
  }

  /** Fills the panel from the model. */
  void updateState(long seed) {
  }

  void reload(long seed) {
  }

  final JButton createButton(String caption, long seed, Runnable action) {
    JButton button = UiFactory.createButton(caption);
    button.addActionListener(event -> action.run());
    return button;
  }

  /** A panel has no optional action unless a subclass says. */
  JButton createOptionalButton(long seed) {
    return null;
  }

  /** The field that takes the focus when the panel is shown. */
  final void installField(JTextField field) {
    focusField = field;
  }

  @Override
  public void addNotify() {
    super.addNotify();
    if (focusField != null) focusField.requestFocusInWindow();
  }
}
