// Stand-in for the bundled certificate library (not served by a registry): only what the callers use.
package com.jetbrains.certificates;

import java.util.Set;

/** Reads a licence's certificate against the trusted roots. No trusted root is in the project: nothing is accepted. */
public final class W {
  private W() {
  }

  public static W I(int keyHigh, int keyMid, String trustedRoots, short keyLow) {
    return new W();
  }

  public Object I(long key, byte[] certificate, Set<?> roots, boolean checkDates) {
    throw new IllegalStateException("no trusted certificate root: the certificate is not accepted");
  }
}
