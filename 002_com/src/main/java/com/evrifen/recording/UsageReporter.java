package com.evrifen.recording;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** The recorder of the licence and login screens' usage: one for the application. */
public final class UsageReporter extends EventRecorder {
  private static volatile UsageReporter instance;

  private UsageReporter() {
  }

  public static UsageReporter getInstance() {
    if (instance == null) {
      synchronized (UsageReporter.class) {
        if (instance == null) instance = new UsageReporter();
      }
    }
    return instance;
  }

  public void recordStateInfo(int keyHigh, int keyMiddle, boolean active, boolean hasKey, short keyLow, boolean hasKeys) {
    logBooleanFlags(keyHigh, keyMiddle, active, hasKey, keyLow, hasKeys);
  }

  public void recordLicenseType(boolean active, long key, LicenseType type) {
    logWithValue(active, key, type);
  }

  public void logLinkClicked(TrialScreen screen, TrialFlow flow, String url, long key, FusInputEvent input) {
    startSession(screen, flow, url, key, input);
  }

  public void logCodeSubmitted() {
    logVarargs(0, EventField.CODE_SUBMITTED_EVENT, 0, (short) 0, newBuilder(0, 0, (short) 0).build());
  }

  public void logLoginRestarted() {
    logVarargs(0, EventField.LOGIN_RESTARTED_EVENT, 0, (short) 0, newBuilder(0, 0, (short) 0).build());
  }
}
