package com.I.d.b.licensing;

/** Asks a licence's verifier whether the licence is marked. */
public final class BooleanProperty {
}
