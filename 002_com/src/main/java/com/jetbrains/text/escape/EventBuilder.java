package com.jetbrains.text.escape;

import java.io.IOException;
import java.util.List;

/**
 * The account service's addresses and sign-in providers, which the account server hands out. No account server is in
 * the project: every request is refused.
 */
public final class EventBuilder {
  private EventBuilder() {
  }

  /** The account service's configuration: its sign-in providers. */
  public interface Configuration {
    List<Item> getOAuthProviders();
  }

  public static String getAccountUrl(long key) throws IOException {
    throw refused();
  }

  public static String getAuthUrl(long key) throws IOException {
    throw refused();
  }

  public static Configuration getConfiguration(long key) throws IOException {
    throw refused();
  }

  public static String loadServiceValue(long key) throws IOException {
    throw refused();
  }

  private static IOException refused() {
    return new IOException("no account server: the request is refused");
  }
}
