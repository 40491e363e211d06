package com.I.d.b.licensing;

/** A product's subscription: the licence cache it buys into and the licence entered or stored for it. */
public class TrialSubscription extends StoredLicenseHandler {
  private final LicenseCache cache;
  private volatile String status;

  public TrialSubscription(LicenseCache cache) {
    this.cache = cache;
  }

  public LicenseCache getCache() { return cache; }
  public DataItem getLicense() { return data; }
  public String getStatus() { return status; }
  public void setStatus(String status) { this.status = status; }

  /** Keeps a licence the user entered. */
  public void add(DataItem item) { data = item; }

  /** Keeps a licence the licence manager upgraded to. */
  public void store(DataItem item) { data = item; }
}
