package com.I.d.b.licensing;

/** Asks a licence's verifier for the licence's format string. */
public final class NullValue {
}
