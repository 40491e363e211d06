// Stand-in for the IDE platform's notification: notify() hands it to the notifications manager, which shows it.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

public class Notification {
  private final String groupId;
  private final String title;
  private final String content;
  private final NotificationType type;

  public Notification(String groupId, String title, String content, NotificationType type) {
    this.groupId = groupId;
    this.title = title;
    this.content = content;
    this.type = type;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public NotificationType getType() {
    return type;
  }

  private final java.util.List<com.intellij.openapi.actionSystem.AnAction> actions = new java.util.ArrayList<>();

  public Notification addAction(com.intellij.openapi.actionSystem.AnAction action) {
    actions.add(action);
    return this;
  }

  public java.util.List<com.intellij.openapi.actionSystem.AnAction> getActions() {
    return actions;
  }

  /** The notification is no longer shown. */
  public void expire() {
    NotificationsManager.getNotificationsManager().expire(this);
  }

  public void notify(Project project) {
    NotificationsManager.getNotificationsManager().show(this);
  }
}
