package com.I.d.b.licensing;

/** A notice of the date a product's licence ends. */
final class DateNotification extends NotificationImpl {
  DateNotification(RecordValue result, RecordValue record, Object date) {
    super(NotificationLevel.INFO, 0, result.getToken());
  }
}
