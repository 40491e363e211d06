package com.I.d.b.licensing;

import java.util.List;

/** The licences the licence server handed out, how long to keep them and until when they hold. */
public final class LicenseBundle {
  private final List<CacheEntry2> licenses;
  private final long ttl;
  private final long endTime;
  private final long startTime = System.currentTimeMillis();

  public LicenseBundle(List<CacheEntry2> licenses, long ttl, long endTime) {
    this.licenses = licenses;
    this.ttl = ttl;
    this.endTime = endTime;
  }

  public List<CacheEntry2> getLicenses() { return licenses; }
  public long getTtl() { return ttl; }
  public long getStartTime() { return startTime; }
  public long getEndTime() { return endTime; }
}
