package com.I.d.b.licensing;

/** Asks a licence's verifier for its checked value. */
public final class ValueConverter {
}
