// Stand-in for the IDE platform's "new item" popup panel: a name field, a list of templates, and what applies them.
package com.intellij.ide.ui.newItemPopup;

import com.intellij.util.Consumer;

import javax.swing.JPanel;
import java.awt.event.InputEvent;

public class NewItemSimplePopupPanel extends JPanel {
  private Consumer<InputEvent> applyAction = e -> { };

  public Consumer<InputEvent> getApplyAction() {
    return applyAction;
  }

  public void setApplyAction(Consumer<InputEvent> applyAction) {
    this.applyAction = applyAction;
  }
}
