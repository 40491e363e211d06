package com.I.d.b.licensing;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The account and licence holder of the IDE (LicenseManager is it); the one created last is the instance. */
public abstract class AccountInstance {
  private static volatile AccountInstance instance;

  protected AccountInstance() { instance = this; }

  public static AccountInstance getInstance() { return instance; }
  public static AccountInstance current() { return instance; }
  public static AccountInstance getCurrent() { return instance; }
  public static boolean isInitialized() { return instance != null; }

  public static void runLater(long delayMillis, long key, Runnable task) {
    CompletableFuture.delayedExecutor(delayMillis, TimeUnit.MILLISECONDS).execute(task);
  }

  public AccountSession getSession() { return new AccountSession(this); }

  /** Checks the licences again after the account changed; a holder with nothing to check does nothing. */
  public void refresh() { }

  /** Whether some product's licence is active. */
  public boolean isEnabled(long key) {
    for (Item item : getEntries()) {
      if (item.getData() != null && item.getData().isActive()) return true;
    }
    return false;
  }

  public abstract Iterable<Item> getEntries();
  public abstract LicenseCache findItem(String productCode);
  public abstract boolean isEmpty();
  public abstract void activate(String productCode, String result, boolean matching);
}
