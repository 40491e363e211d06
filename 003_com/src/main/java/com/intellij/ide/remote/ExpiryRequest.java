package com.intellij.ide.remote;

import java.util.Date;

/** Asks whether a licence has expired: its key, start and expiry dates, and when it is asked. */
public final class ExpiryRequest {
    final String licenseKey;
    final Date startDate;
    final Date expiryDate;
    final boolean sic;
    final long time;

    public ExpiryRequest(String licenseKey, Date startDate, Date expiryDate, boolean sic, long time) {
        this.licenseKey = licenseKey;
        this.startDate = startDate;
        this.expiryDate = expiryDate;
        this.sic = sic;
        this.time = time;
    }
}
