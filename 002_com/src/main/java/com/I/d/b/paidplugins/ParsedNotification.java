package com.I.d.b.paidplugins;

import com.I.d.b.licensing.NotificationAction;
import com.I.d.b.licensing.NotificationData;
import com.I.d.b.licensing.NotificationLevel;
import java.util.List;

/** A notification read from the licence server's XML: its headline, body, level and actions. */
final class ParsedNotification implements NotificationData {
  private final NotificationLevel level;
  private final String body;
  private final String title;
  private final String headline;
  private final List<NotificationAction> actions;

  ParsedNotification(NotificationLevel level, String body, String title, String headline, List<NotificationAction> actions) {
    this.level = level;
    this.body = body;
    this.title = title;
    this.headline = headline;
    this.actions = actions;
  }

  @Override
  public NotificationLevel getLevel() {
    return level;
  }

  @Override
  public String getTitle() {
    return headline != null ? headline : title;
  }

  @Override
  public String getContent() {
    return body;
  }

  @Override
  public List<NotificationAction> getActions() {
    return actions;
  }
}
