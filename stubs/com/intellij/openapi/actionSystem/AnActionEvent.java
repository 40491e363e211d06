// Stand-in for the IDE platform's action event: the data context and place an action is performed in.
package com.intellij.openapi.actionSystem;

import java.awt.event.InputEvent;

public class AnActionEvent {
  private final DataContext dataContext;
  private final String place;
  private final ActionUiKind uiKind;
  private final InputEvent inputEvent;

  private AnActionEvent(DataContext dataContext, String place, ActionUiKind uiKind, InputEvent inputEvent) {
    this.dataContext = dataContext;
    this.place = place;
    this.uiKind = uiKind;
    this.inputEvent = inputEvent;
  }

  public AnActionEvent(String place) {
    this(null, place, null, null);
  }

  /**
   * The presentation is dropped in this stub, unlike the platform, whose event keeps it for
   * getPresentation().
   */
  public static AnActionEvent createEvent(DataContext dataContext, Object presentation, String place, ActionUiKind uiKind, InputEvent event) {
    return new AnActionEvent(dataContext, place, uiKind, event);
  }

  public static AnActionEvent createEvent(AnAction action, DataContext dataContext, Object presentation, String place,
                                          ActionUiKind uiKind, InputEvent event) {
    return new AnActionEvent(dataContext, place, uiKind, event);
  }

  public DataContext getDataContext() {
    return dataContext;
  }

  public String getPlace() {
    return place;
  }

  public ActionUiKind getUiKind() {
    return uiKind;
  }

  public InputEvent getInputEvent() {
    return inputEvent;
  }
}
