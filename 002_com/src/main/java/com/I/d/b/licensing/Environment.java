package com.I.d.b.licensing;

/** A licence source of a product: its licence cache, refreshed on requests of type T, and the licence it holds. */
public abstract class Environment<T> implements Handler<T> {
  protected final LicenseCache cache;
  private volatile DataItem data;

  protected Environment(LicenseCache cache) {
    this.cache = cache;
  }

  /** Waits until the licence environment is set up; it is set up at once. */
  public static void ensureReady() {
  }

  /** The flow flags the licence code reads; none are set. */
  public static String[] getFlags() {
    return null;
  }

  /** The flow flags under their other name; none are set. */
  public static String[] strings() {
    return null;
  }

  public abstract void refreshFrom(T request) throws ActivationException;

  public abstract void refresh();

  @Override
  public void load() {
    refresh();
  }

  @Override
  public DataItem getData() {
    return data;
  }

  /** Keeps a licence this source now holds. */
  public void store(DataItem item) {
    data = item;
  }

  /** Confirms the licence held; a held licence needs nothing more. */
  public void commit() {
  }

  @Override
  public void invalidate(boolean force) {
    data = null;
  }

  @Override
  public void close() {
  }
}
