package com.I.d.b.licensing;

/** Where a product's licence entry is kept between runs. */
public interface CacheStore {
  boolean exists2();

  boolean delete();

  void save(DataItem item) throws EntryReadException;

  DataItem load();

  CacheEntry readEntry();
}
