package com.I.d.b.licensing;

/** The account session of a licence holder: the licence data it runs under. */
public final class AccountSession {
  private final AccountInstance owner;

  AccountSession(AccountInstance owner) {
    this.owner = owner;
  }

  /** Forgets what the session read; it keeps nothing of its own. */
  public void reset() {
  }

  /** The licence data of the first product entry that holds one, or null. */
  public DataItem getCacheEntry() {
    for (Item item : owner.getEntries()) {
      if (item.getData() != null) return item.getData();
    }
    return null;
  }
}
