package com.I.d.b.licensing;

/** A product entry of the licence manager: its key, its handler and the licence data it holds. */
public final class Item {
  private final Key2 key;
  private final Object handler;
  private final boolean active;
  private final boolean optional;
  private volatile DataItem data;

  public Item(Key2 key, Object handler, boolean active, boolean optional) {
    this.key = key;
    this.handler = handler;
    this.active = active;
    this.optional = optional;
  }

  public Key2 getKey() { return key; }
  public String getCode() { return key.getCode(); }
  public Object getHandler() { return handler; }
  public boolean isActive() { return active; }
  public boolean isOptional() { return optional; }
  public DataItem getData() { return data; }
  public DataItem getDataItem() { return data; }
  public void setData(DataItem data) { this.data = data; }
  public boolean isTrial() { return false; }
}
