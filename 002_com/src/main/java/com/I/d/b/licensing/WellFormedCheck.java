package com.I.d.b.licensing;

/** Asks a licence's verifier whether the licence's token is well formed and signed. */
public final class WellFormedCheck {
}
