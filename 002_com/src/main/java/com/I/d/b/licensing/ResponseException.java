package com.I.d.b.licensing;

import com.jetbrains.ls.responses.AbstractResponse;

/** The licence server answered a request with an error code. */
public class ResponseException extends ServerError {
  private final AbstractResponse response;

  private ResponseException(String message, AbstractResponse response) {
    super(message);
    this.response = response;
  }

  public static ResponseException create(String message, AbstractResponse response) {
    return new ResponseException(message, response);
  }
}
