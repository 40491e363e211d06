package com.I.d.b.licensing;

import com.I.d.b.paidplugins.AccountUser;

/** The account server's answer to a sign-in: the signed-in user. */
public final class Response {
  private final AccountUser user;

  public Response(AccountUser user) {
    this.user = user;
  }

  /** The user of a stored session; the session's format is not in the project, so none is read. */
  public static AccountUser parse(String sessionId) {
    return null;
  }

  public AccountUser getUser() {
    return user;
  }
}
