package com.I.d.b.licensing;

/** A licence a licence source holds as its current one. */
public interface License {
}
