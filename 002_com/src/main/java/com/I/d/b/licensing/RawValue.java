package com.I.d.b.licensing;

/** Asks a licence's verifier for the licence data as it is. */
public final class RawValue {
}
