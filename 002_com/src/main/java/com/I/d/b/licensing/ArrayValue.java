package com.I.d.b.licensing;

import java.util.Date;

/** Asks a licence's verifier whether the licence covers a product at a build's dates. */
public final class ArrayValue {
  private final String key;
  private final Date startDate;
  private final Date created;
  private final boolean valid;

  public ArrayValue(String key, Date startDate, Date created, boolean valid) {
    this.key = key;
    this.startDate = startDate;
    this.created = created;
    this.valid = valid;
  }

  public String getKey() { return key; }
  public Date getStartDate() { return startDate; }
  public Date getCreated() { return created; }
  public boolean isValid() { return valid; }
}
