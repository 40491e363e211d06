// Stand-in for the IDE platform's action event: the place the action was invoked from.
package com.intellij.openapi.actionSystem;

public class AnActionEvent {
  private final String place;

  public AnActionEvent(String place) {
    this.place = place;
  }
}
