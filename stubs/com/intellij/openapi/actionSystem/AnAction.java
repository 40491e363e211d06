// Stand-in for the IDE platform's action: a named command performed on an event.
package com.intellij.openapi.actionSystem;

public abstract class AnAction {
  private final String templateText;

  protected AnAction() {
    this(null);
  }

  protected AnAction(String templateText) {
    this.templateText = templateText;
  }

  private Presentation templatePresentation;

  public Presentation getTemplatePresentation() {
    if (templatePresentation == null) templatePresentation = new Presentation(templateText);
    return templatePresentation;
  }

  public String getTemplateText() {
    return getTemplatePresentation().getText();
  }

  public abstract void actionPerformed(AnActionEvent e);
}
