// Stand-in for the IDE platform's notifications manager: keeps the notifications shown.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import java.lang.reflect.Array;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotificationsManager {
  private static final NotificationsManager INSTANCE = new NotificationsManager();

  private final List<Notification> shown = new CopyOnWriteArrayList<>();

  public static NotificationsManager getNotificationsManager() {
    return INSTANCE;
  }

  void show(Notification notification) {
    shown.add(notification);
  }

  void expire(Notification notification) {
    shown.remove(notification);
  }

  @SuppressWarnings("unchecked")
  public <T extends Notification> T[] getNotificationsOfType(Class<T> type, Project project) {
    return shown.stream().filter(type::isInstance).toArray(size -> (T[])Array.newInstance(type, size));
  }
}
