package com.I.d.b.licensing;

/** A licence the account offers, as the licence screen lists it. */
public abstract class CacheEntry2 extends DataItem {
}
