package com.I.d.b.paidplugins;

import java.net.URI;
import java.net.URISyntaxException;

/** Checks a licence server address: an http or https address with a host. */
public final class ValidationHelper {
  public boolean isValid(String address) {
    try {
      URI uri = new URI(address.trim());
      return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && uri.getHost() != null;
    } catch (URISyntaxException e) {
      return false;
    }
  }
}
