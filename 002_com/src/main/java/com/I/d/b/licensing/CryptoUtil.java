package com.I.d.b.licensing;

import java.util.Date;

/** Small scrambling helpers of the licence cache (not encryption: the real keys are not in the project). */
public final class CryptoUtil {
  private CryptoUtil() {}

  public static long encrypt(Date date, long key) { return date.getTime() ^ key; }
  public static long hash(String value, long seed) { return value == null ? seed : value.hashCode() * 31L + seed; }
}
