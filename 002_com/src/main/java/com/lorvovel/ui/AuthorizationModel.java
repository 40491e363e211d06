package com.lorvovel.ui;

/** Keys of the authorization properties. */
public final class AuthorizationModel {
  /** The authorization in progress (an AuthorizationState). */
  public static final String STATE = "authorization";

  private AuthorizationModel() {
  }
}
