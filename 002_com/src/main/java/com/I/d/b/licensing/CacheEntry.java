package com.I.d.b.licensing;

import java.util.Date;

/** A licence a licence server hands out: the server's address. It holds no licence of its own and has no date. */
public final class CacheEntry extends DataItem implements LicenseData {
  private final String value;

  private CacheEntry(String value) {
    this.value = value;
  }

  /** The entry of a server address, or null when there is none. */
  public static CacheEntry fromString(String value) {
    return value == null || value.isBlank() ? null : new CacheEntry(value.trim());
  }

  public String getValue() { return value; }

  @Override public String getContent() { return value; }
  @Override public Date getExpiryDate() { return null; }
  @Override public boolean isActive() { return false; }
  @Override public boolean isExpired() { return false; }
  @Override public Date getExpirationDate() { return null; }
  @Override public boolean isTrial() { return false; }
  @Override public boolean isPerpetual() { return false; }
  @Override public String getLimitations() { return null; }
}
