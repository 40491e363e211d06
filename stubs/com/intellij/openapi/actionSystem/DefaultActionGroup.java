// Stand-in for the IDE platform's default action group: a list of child actions.
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultActionGroup extends ActionGroup {
  private final List<AnAction> children = new ArrayList<>();
  private boolean popup;

  public DefaultActionGroup() {
  }

  public DefaultActionGroup(String text, String description, javax.swing.Icon icon) {
    super(text);
    getTemplatePresentation().setDescription(description);
    getTemplatePresentation().setIcon(icon);
  }

  public void setPopup(boolean popup) {
    this.popup = popup;
  }

  public void add(AnAction action) {
    if (action != null) children.add(action);
  }

  public void addAll(AnAction... actions) {
    children.addAll(Arrays.asList(actions));
  }

  /** Where [action] was added relative to another (the stand-in platform adds without constraints). */
  public Constraints getConstraints(AnAction action) {
    return null;
  }

  public void removeAll() {
    children.clear();
  }
}
