package com.I.d.b.licensing;

/** Asks a licence's verifier for the licence's id. */
public final class ValueSelector {
}
