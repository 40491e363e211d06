package com.I.d.b.paidplugins;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A licence notification; the group id is hidden and reads as empty. */
final class ExpiringNotification extends Notification {
  ExpiringNotification(int keyHigh, String title, int keyMiddle, String content, short keyLow, NotificationType type) {
    super("", title, content, type);
  }
}
