package com.I.d.b.licensing;

/** A licence notification of an error. */
final class ErrorNotification extends NotificationImpl {
  ErrorNotification(String message) {
    super(NotificationLevel.ERR, 0, message);
  }
}
