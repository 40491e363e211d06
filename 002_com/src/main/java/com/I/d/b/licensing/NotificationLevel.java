package com.I.d.b.licensing;

import com.intellij.notification.NotificationType;

/** How serious a licence notification is. */
public enum NotificationLevel {
  INFO(NotificationType.INFORMATION),
  WARN(NotificationType.WARNING),
  ERR(NotificationType.ERROR);

  private final NotificationType type;

  NotificationLevel(NotificationType type) {
    this.type = type;
  }

  public NotificationType toNotificationType() {
    return type;
  }
}
