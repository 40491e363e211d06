package com.I.d.b.licensing;

/** A source of a product's licence (a cache, a subscription, a licence server, an offline state). */
public interface Handler<T> {
  /** Reads the licence the source holds. */
  void load();

  /** The licence loaded, or null. */
  DataItem getData();

  /** Drops what was loaded; a forced invalidation drops it at once. */
  void invalidate(boolean force);

  void close();

  /** Confirms the licence loaded; a source that needs no confirming does nothing. */
  default void commit() throws RecoverableCheckException, RejectedLicenseException, RemoteCheckException, TicketInvalid {
  }
}
