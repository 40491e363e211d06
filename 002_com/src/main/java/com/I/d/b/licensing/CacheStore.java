package com.I.d.b.licensing;

/** Where a product's licence entry is kept between runs. */
public interface CacheStore {
  boolean exists2();

  boolean delete();

  void save(DataItem item) throws EntryReadException;

  DataItem load();

  CacheEntry readEntry();

  /** The stored licence, when it is one a licence source holds as current. */
  default License getCurrent() {
    DataItem item = load();
    return item instanceof License license ? license : null;
  }

  default void removeCurrent(License license) {
    delete();
  }

  default void clear() {
    delete();
  }
}
