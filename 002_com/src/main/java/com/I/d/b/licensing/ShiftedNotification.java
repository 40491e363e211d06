package com.I.d.b.licensing;

/** A warning that a product's licence ends within the given days. */
final class ShiftedNotification extends NotificationImpl {
  ShiftedNotification(RecordValue result, int days, RecordValue record) {
    super(NotificationLevel.WARN, days, result.getToken());
  }
}
