package com.I.d.b.licensing;

/** The licence a product keeps while offline; none is kept until one is stored. */
public class OfflineState implements Handler<Object> {
  private volatile DataItem data;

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
