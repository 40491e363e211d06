// Stand-in for the IDE platform's notifications bus: a notification posted is shown by the notifications manager.
package com.intellij.notification;

public interface Notifications {
  final class Bus {
    private Bus() {
    }

    public static void notify(Notification notification) {
      notification.notify(null);
    }
  }
}
