package com.I.d.b.licensing;

import java.util.List;

/** A licence notification with a level, the days it speaks of and its text. */
class NotificationImpl implements NotificationData {
  private final NotificationLevel level;
  private final int days;
  private final String message;

  NotificationImpl(NotificationLevel level, int days, String message) {
    this.level = level;
    this.days = days;
    this.message = message;
  }

  @Override public NotificationLevel getLevel() { return level; }
  @Override public String getTitle() { return ""; }
  @Override public String getContent() { return message; }
  @Override public List<NotificationAction> getActions() { return List.of(); }
}
