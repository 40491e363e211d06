package com.I.d.b.licensing;

import com.intellij.openapi.actionSystem.AnAction;

/** An action offered by a licence notification. */
public interface NotificationAction {
  AnAction toAction();
}
