package com.I.d.b.licensing;

/** Asks a licence's verifier for its object field. */
public final class ObjectProperty {
}
