package com.lorvovel.ui;

/** An authorization's state. */
public enum AuthorizationState {
  IDLE,
  IN_PROGRESS;

  public boolean isInProgress() {
    return this == IN_PROGRESS;
  }
}
