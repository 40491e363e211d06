package com.I.d.b.licensing;

import java.util.Date;

/** The licence cache entry of one product: its item, dates and build. */
public class LicenseCache {
  private final Item item;
  private final Date startDate;
  private final Date endDate;
  private final int buildNumber;
  private final CacheStore store;

  public LicenseCache(Item item, Date startDate, Date endDate, int buildNumber, CacheStore store) {
    this.item = item;
    this.startDate = startDate;
    this.endDate = endDate;
    this.buildNumber = buildNumber;
    this.store = store;
  }

  public Item getItem() { return item; }
  public Date getStartDate() { return startDate; }
  public Date getEndDate() { return endDate; }
  public int getBuildNumber() { return buildNumber; }
  public CacheStore getStore() { return store; }
  public String getIdentifier() { return item.getKey().getKeyData(); }
  public int getProductId() { return (int) item.getKey().getId(); }
  public LicenseValidator getValidator() { return new LicenseValidator(); }

  /** The licence a key the user typed stands for, or null when it is no licence of this product. */
  public DataItem find(String key) {
    try {
      return new LicenseRecord(key, item.getKey().getCode(), endDate, startDate);
    } catch (LicenseException e) {
      return null;
    }
  }
}
