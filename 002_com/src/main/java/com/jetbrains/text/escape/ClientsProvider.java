package com.jetbrains.text.escape;

/** The account service's client settings (its parts are read through the hidden member lookup). */
public final class ClientsProvider {
  private ClientsProvider() {
  }
}
