package com.I.d.b.licensing;

import java.io.IOException;

/** A JSON document that is not shaped as a licence's. */
final class UnexpectedTokenException extends IOException {
  UnexpectedTokenException(String message) {
    super(message);
  }
}
