/*
 * A checked exception with a message and, in the second form, the exception that caused it.
 */
package com.jetbrains.codeWithMe.certificate;

public class InvalidLinkException extends Exception {
  public InvalidLinkException(String message) {
    super(message);
  }

  public InvalidLinkException(String message, Throwable cause) {
    super(message, cause);
  }
}
