package com.I.d.b.licensing;

/** Asks a licence's verifier whether the licence's signature checks out. */
public final class MarkerType {
}
