package com.I.d.b.licensing;

import java.util.function.Consumer;

/** Receives the answer to a named trial request (null when there is none). */
public final class ResultCallback {
  private final String name;
  private final Consumer<Object> consumer;

  public ResultCallback(String name, Consumer<Object> consumer) {
    this.name = name;
    this.consumer = consumer;
  }

  public String getName() {
    return name;
  }

  public void accept(Object result) {
    consumer.accept(result);
  }
}
