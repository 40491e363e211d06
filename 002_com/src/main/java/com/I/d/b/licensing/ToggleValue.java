package com.I.d.b.licensing;

/** Asks a licence's verifier whether the licence is a trial one. */
public final class ToggleValue {
}
