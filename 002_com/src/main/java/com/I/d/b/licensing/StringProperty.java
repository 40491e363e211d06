package com.I.d.b.licensing;

/** Asks a licence's verifier for its text field. */
public final class StringProperty {
}
