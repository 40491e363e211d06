package com.I.d.b.licensing;

import java.util.Map;
import java.util.function.Consumer;

/** The connection to the account server. No account server is in the project: every request is refused. */
public class Connection {
  private static final String REFUSED = "no account server: the request is refused";

  public void reload() {
  }

  public Promise<String> fetchUserName(String address, String sessionId) {
    return Promise.resolved(null);
  }

  public TaskState<Response> authenticate(String address, String first, String second, String third, boolean refresh,
                                          String fourth, String accountHint, Consumer<Response> onResponse,
                                          ErrorSource errorSource, Map<String, String> options) {
    return new TaskState<>(Outcome.failure(new LicenseException(REFUSED)), null);
  }

  public void signOut(String sessionId) {
  }
}
