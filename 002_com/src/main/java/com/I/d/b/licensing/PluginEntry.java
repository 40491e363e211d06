package com.I.d.b.licensing;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * A paid plug-in the licence manager checks: its key, licence cache and licence sources (the stored cache, a
 * subscription, a licence server's trial tickets, an offline state), and the source whose licence is in use.
 */
public final class PluginEntry implements StateHolder {
  private final LicenseListener listener;
  private final Key2 key;
  private final Date version;
  private final LicenseCache cache;
  private final List<Handler<?>> handlers;
  private volatile Handler<?> activeHandler;
  private volatile boolean fetchAllowed = true;

  public PluginEntry(LicenseManager manager, LicenseListener listener, Handler<?> activeHandler, File configPath) {
    this.listener = listener;
    this.key = Key2.create(listener.getProductCode(), 0L, listener.getDisplayName());
    this.version = new Date(0L);
    String path = new File(configPath, listener.getProductCode()).getPath();
    CacheStore store = new DiskEntryStore(key, version, version, null, path, path);
    this.cache = new LicenseCache(new Item(key, null, true, listener.isOptional()), version, version, 0, store);
    this.handlers = List.of(new PersistentCache(cache, manager), new TrialSubscription(cache), new TicketClient(),
                            new OfflineState());
    this.activeHandler = activeHandler;
  }

  public Key2 getKey() { return key; }
  public String getName() { return listener.getDisplayName(); }
  public String getProductCode() { return listener.getProductCode(); }
  public LicenseListener getListener() { return listener; }
  public LicenseCache getCache() { return cache; }

  /** The date the plug-in's licences are checked against (its build is not known here: the earliest date). */
  public Date getVersion() { return version; }

  @Override
  public List<Handler<?>> getHandlers() { return handlers; }

  public <T> T getHandler(Class<T> type) {
    for (Handler<?> handler : handlers) {
      if (type.isInstance(handler)) return type.cast(handler);
    }
    return null;
  }

  public Handler<?> getActiveHandler() { return activeHandler; }

  /** Uses the source's licence; a source set by hand stops further fetching. */
  public void setActiveHandler(Handler<?> handler, boolean manual) {
    activeHandler = handler;
    if (manual) fetchAllowed = false;
  }

  /** The licence in use, or null. */
  public DataItem getLicense() {
    Handler<?> handler = activeHandler;
    return handler == null ? null : handler.getData();
  }

  public boolean isFetchAllowed() { return fetchAllowed; }
}
