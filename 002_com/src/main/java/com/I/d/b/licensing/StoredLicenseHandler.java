package com.I.d.b.licensing;

/** A licence source that keeps the licence stored in it: none until one is stored, dropped when invalidated. */
public abstract class StoredLicenseHandler implements Handler<Object> {
  protected volatile DataItem data;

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
