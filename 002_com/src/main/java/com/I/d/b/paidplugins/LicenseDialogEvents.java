package com.I.d.b.paidplugins;

import com.intellij.internal.statistic.eventLog.events.VarargEventId;

/** Usage events of the licence choice dialog. */
final class LicenseDialogEvents {
  static final VarargEventId DIALOG_SHOWN = new VarargEventId("dialog.shown");
  static final VarargEventId FREE_LICENSE_REQUESTED = new VarargEventId("free.license.requested");
  static final VarargEventId PAID_LICENSE_CHOSEN = new VarargEventId("paid.license.chosen");
  static final VarargEventId DIALOG_CLOSED = new VarargEventId("dialog.closed");

  private LicenseDialogEvents() {
  }
}
