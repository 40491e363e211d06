package com.I.d.b.licensing;

/** Asks a licence's verifier for the licence's kind of availability (trial, free, ...). */
public final class LicenseVisitor {
}
