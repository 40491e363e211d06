package com.I.d.b.licensing;

/** A sign-in step that cannot go on. */
public class TaskException extends Exception {
  public TaskException(String message) {
    super(message);
  }
}
