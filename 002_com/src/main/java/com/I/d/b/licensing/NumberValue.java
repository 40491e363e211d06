package com.I.d.b.licensing;

/** Asks a licence's verifier for the licence's number field. */
public final class NumberValue {
}
