package com.I.d.b.licensing;

/** Ends the reading of a JSON document once its handler has what it wants. */
final class StopParsingException extends RuntimeException {
  StopParsingException() {
    super(null, null, false, false);
  }
}
