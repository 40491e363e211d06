package com.I.d.b.paidplugins;

/** The account a user signed in with: who it is and the token the account session goes on with. */
public final class AccountUser {
  public static final AccountUser NONE = new AccountUser(null, null, null, null, null, null, null);

  private final String userId;
  private final String loginName;
  private final String email;
  private final String presentableName;
  private final String accountId;
  private final String details;
  private final Credentials credentials;

  public AccountUser(String userId, String loginName, String email, String presentableName, String accountId,
                     String details, String token) {
    this.userId = userId;
    this.loginName = loginName;
    this.email = email;
    this.presentableName = presentableName;
    this.accountId = accountId;
    this.details = details;
    this.credentials = token == null ? null : new Credentials(token);
  }

  /** A user known only by id, with the token of the last session. */
  public static AccountUser of(String token, String userId) {
    return new AccountUser(userId, null, null, null, null, null, token);
  }

  public String getUserId() { return userId; }
  public String getLoginName() { return loginName; }
  public String getEmail() { return email; }
  public String getPresentableName() { return presentableName; }
  public String getAccountId() { return accountId; }
  public String getDetails() { return details; }
  public Credentials getCredentials() { return credentials; }

  /** The token an account session goes on with. */
  public static final class Credentials {
    private final String token;

    Credentials(String token) {
      this.token = token;
    }

    public String getToken() { return token; }
  }
}
