package com.I.d.b.licensing;

/** A licence source of a product: its licence cache, refreshed on requests of type T. */
public abstract class Environment<T> {
  protected final LicenseCache cache;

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
}
