package com.I.d.b.licensing;

import java.util.Date;

/** A licence entry as the cache holds it (LicenseRecord is one). */
public abstract class DataItem {
  public abstract String getContent();
  public abstract Date getExpiryDate();
  public abstract boolean isActive();
  public abstract boolean isExpired();

  /** The line that tells the licence: its expiry date. */
  protected String describe() { Date date = getExpiryDate(); return date == null ? "" : date.toString(); }

  public Date getDate() { return getExpiryDate(); }
  public String getDisplayName() { return getContent(); }
  public String getText() { return getContent(); }
  public boolean isDeactivated() { return !isActive(); }
  public boolean hasBooleanFlag() { return false; }
  public boolean hasOtherFlag() { return false; }
  public boolean isOpenSource() { return false; }
  public boolean isStudent() { return false; }
}
