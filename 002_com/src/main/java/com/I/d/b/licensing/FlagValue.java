package com.I.d.b.licensing;

/** Asks a licence's verifier for the licence's flag field. */
public final class FlagValue {
}
