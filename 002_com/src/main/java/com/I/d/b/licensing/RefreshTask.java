package com.I.d.b.licensing;

/** A scheduled refresh of a licence cache for the signed-in user. */
final class RefreshTask {
  private final PersistentCache cache;
  private final CacheEntry2 entry;
  private final long interval;

  RefreshTask(PersistentCache cache, CacheEntry2 entry, long interval) {
    this.cache = cache;
    this.entry = entry;
    this.interval = interval;
  }

  void execute() {
    try {
      cache.refreshFrom(new CacheRequest(cache.config.getSettings().getState()));
    } catch (ActivationException e) {
      PersistentCache.LOG.info(e.getMessage());
    }
  }
}
