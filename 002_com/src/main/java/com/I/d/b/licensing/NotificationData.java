package com.I.d.b.licensing;

import java.util.List;

/** A licence notification: its level, title, content and actions. */
public interface NotificationData {
  NotificationLevel getLevel();

  String getTitle();

  String getContent();

  List<NotificationAction> getActions();
}
