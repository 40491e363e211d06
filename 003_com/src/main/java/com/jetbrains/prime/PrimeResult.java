package com.jetbrains.prime;

/** The outcome of a probable-prime search. */
public class PrimeResult {

  /** The flow markers the prime search reads; none are set. */
  public static String[] flowMarkers() {
    return null;
  }
}
