package com.I.d.b.n.settings;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/** A toolbar of one button that opens its group's actions in a popup. */
final class ActionToolbar extends JPanel {
  private final ActionGroup group;

  ActionToolbar(long seed, ActionGroup group) {
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    this.group = group;
    JButton button = new JButton(group.getTemplatePresentation().getIcon());
    button.setToolTipText(group.getTemplateText());
    button.addActionListener(event -> {
      JPopupMenu menu = new JPopupMenu();
      for (AnAction action : group.getChildren(null)) {
        menu.add(action.getTemplateText()).addActionListener(e -> ActionManager.getInstance().tryToExecute(action, "Toolbar"));
      }
      menu.show(button, 0, button.getHeight());
    });
    add(button);
    UiFactory.makeTransparent(this);
  }
}
