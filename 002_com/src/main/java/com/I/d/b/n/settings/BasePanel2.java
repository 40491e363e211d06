package com.I.d.b.n.settings;

import com.intellij.ui.components.JBPanel;
import com.lorvovel.ui.ButtonSource;
import javax.swing.JButton;
import javax.swing.JComponent;

/** A licence list panel bound to its screen model. */
abstract class BasePanel2<M extends ButtonSource> extends JBPanel<BasePanel2<M>> {
  final M connection;

  BasePanel2(M connection) {
    this.connection = connection;
  }

  void update(long seed) {
  }

  static int getSideMargin() {
    return 20;
  }

  /** The button's caption follows the model's caption part. */
  final void bindButton(JButton button, long seed) {
    UiFactory.bindButtonText(seed, connection, button);
  }

  final void decorateButton(JButton button) {
    UiFactory.makeTransparent(button);
  }

  final JComponent createSecondaryLink(long seed) {
    return UiFactory.createExternalLink(seed);
  }

  final JButton createActionButton(String caption, long seed, Runnable action) {
    JButton button = UiFactory.createButton(caption);
    button.addActionListener(event -> action.run());
    return button;
  }
}
