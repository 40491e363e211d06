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
  /** Reached by ModularSqrt only when its flow guard is missing; there is nothing to hand the instances to. */
  public static void process(AccountInstance[] instances) { }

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
  /** The licence cache of a product this holder keeps itself; it keeps none. */
  public LicenseCache findItem(String productCode) { return null; }

  public abstract void startWith(LicenseResult result);

  /** The product names the licence screens show. */
  public ProductNames getStore() { return new ProductNames(); }

  /** The account licence state, reset before licences are fetched anew. */
  public AccountSession getState() { return getSession(); }

  /** Whether a licence refresh is due: once the holder has started. */
  public boolean isDue(long key) { return initialized; }

  /** Set once the holder has started its licence checks. */
  protected volatile boolean initialized;

  /** Whether no one is there to see a dialog (no application, or a headless one). */
  protected static boolean isHeadless(long key) {
    com.intellij.openapi.application.Application application = com.intellij.openapi.application.ApplicationManager.getApplication();
    return application == null || application.isHeadlessEnvironment();
  }

  /** Completed when the application is ready; it is ready when the holder runs. */
  protected kotlinx.coroutines.Deferred<?> getReadyDeferred() {
    return kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(Boolean.TRUE);
  }
  public abstract boolean isEmpty();
  public abstract void activate(String productCode, String result, boolean matching);
}
