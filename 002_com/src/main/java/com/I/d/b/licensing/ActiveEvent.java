package com.I.d.b.licensing;

/** A step of a path into a licence's JSON document: a field name. */
public final class ActiveEvent {
  private final String name;

  private ActiveEvent(String name) {
    this.name = name;
  }

  public static ActiveEvent of(String name) {
    return new ActiveEvent(name);
  }

  public String getName() {
    return name;
  }

  /** The value read at this step, as it was read. */
  public Object apply(Object value) {
    return value;
  }
}
