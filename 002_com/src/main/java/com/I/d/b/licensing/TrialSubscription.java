package com.I.d.b.licensing;

/** A product's subscription: the licence cache it buys into and the licence entered or stored for it. */
public class TrialSubscription implements Handler<Object> {
  private final LicenseCache cache;
  private volatile DataItem data;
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

  @Override
  public void load() {
  }

  @Override
  public DataItem getData() {
    return data;
  }

  @Override
  public void invalidate(boolean force) {
    data = null;
  }

  @Override
  public void close() {
  }
}
