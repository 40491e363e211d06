package com.I.d.b.licensing;

/** A licence entry could not be written to its store. */
public class EntryWriteException extends EntryReadException {
  public EntryWriteException(CacheStore store, Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
