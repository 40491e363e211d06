package com.I.d.b.licensing;

/** Asks a licence's verifier what to tell about a product's licence: the product's code, its build date and name. */
public final class RecordValue {
  private final String name;
  private final Object value;
  private final String token;

  public RecordValue(String name, Object value, String token) {
    this.name = name;
    this.value = value;
    this.token = token;
  }

  public String getName() { return name; }
  public Object getValue() { return value; }
  public String getToken() { return token; }
}
