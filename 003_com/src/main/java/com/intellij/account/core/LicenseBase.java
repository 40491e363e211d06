package com.intellij.account.core;

import java.util.Date;

/** A licence: its key, licensee, dates and what it grants; the packed int words and seeds key the hidden lookups. */
public abstract class LicenseBase {
    public abstract String getLicenseKey(long seed);

    public abstract Object getToken(int keyHigh, int keyMid, short keyLow);

    public abstract String getLicenseeName(long seed);

    public abstract Date getIssueDate(long seed);

    public abstract boolean isValid(int keyHigh, int keyMid, short keyLow);

    public abstract boolean isExpired(boolean sic, long totalTime);

    public abstract Date getExpiryDate(long seed);

    public abstract String getStatusText(long seed);

    public abstract boolean isLicensed(long seed);

    public abstract boolean isFeatureEnabled(int keyHigh, int keyMid, short keyLow);

    public abstract boolean hasTrial(int keyHigh, int keyMid, short keyLow);

    public abstract boolean isCommercial(int keyHigh, int keyMid, short keyLow);

    public abstract boolean isOffline(int keyHigh, int keyMid, short keyLow);

    public abstract boolean isEvaluation(long seed);

    public abstract int getSeatCount(int keyHigh, int keyMid, short keyLow);

    public abstract Date getStartDate(long seed);
}
