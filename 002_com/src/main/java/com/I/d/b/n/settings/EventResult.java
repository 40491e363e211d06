package com.I.d.b.n.settings;

import com.I.d.b.paidplugins.ComponentContext;
import com.intellij.ui.components.JBPanel;
import com.lorvovel.ui.BaseModel;
import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A screen of options bound to its model: a title and the content a subclass makes. */
abstract class EventResult<M extends BaseModel> extends JBPanel<EventResult<M>> {
  final M model;
  final ComponentContext owner;
  final String title;
  private final List<JComponent> components = new ArrayList<>();

  EventResult(M model, String title) {
    this(model, title, null);
  }

  EventResult(M model, String title, ComponentContext owner) {
    super(new BorderLayout());
    this.model = model;
    this.title = title;
    this.owner = owner;
  }

  abstract JPanel createContent(int keyHigh, int keyMiddle, short keyLow);

  /** The components that follow the screen's enabled state. */
  final void addComponent(JComponent component) {
    components.add(component);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    for (JComponent component : components) component.setEnabled(enabled);
  }

  final JButton createStatusButton(String caption, long seed, Runnable action) {
    JButton button = UiFactory.createButton(caption);
    button.addActionListener(event -> action.run());
    return button;
  }

  final JComponent createStatusLabel(long seed) {
    return new JLabel();
  }

  final JComponent createActionPanel(int keyHigh, BaseModel model, int keyMiddle, JComponent content, String caption, Runnable action, short keyLow) {
    JPanel panel = UiFactory.createPanel(new BorderLayout());
    panel.add(new JLabel(caption), BorderLayout.NORTH);
    panel.add(content, BorderLayout.CENTER);
    return panel;
  }
}
