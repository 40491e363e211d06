package com.I.d.b.licensing;

/** Asks a licence's verifier for the licence's grace days. */
public final class CountValue {
}
