package com.I.d.b.paidplugins;

/** The account a user signed in with: who it is and the tokens the account session goes on with. */
public final class AccountUser {
  public static final AccountUser NONE = new AccountUser(null, null, null, null, null, null, null, null);

  private final String userId;
  private final String loginName;
  private final String email;
  private final String presentableName;
  private final String accountId;
  private final String details;
  private final Credentials credentials;
  private final String sessionId;

  public AccountUser(String userId, String loginName, String email, String presentableName, String accountId,
                     String details, String refreshToken, String sessionId) {
    this.userId = userId;
    this.loginName = loginName;
    this.email = email;
    this.presentableName = presentableName;
    this.accountId = accountId;
    this.details = details;
    this.credentials = refreshToken == null ? null : new Credentials(refreshToken);
    this.sessionId = sessionId;
  }

  /** A user known only by id, with the refresh token of the last session. */
  public static AccountUser of(String refreshToken, String userId) {
    return new AccountUser(userId, null, null, null, null, null, refreshToken, null);
  }

  public String getUserId() { return userId; }
  public String getLoginName() { return loginName; }
  public String getEmail() { return email; }
  public String getPresentableName() { return presentableName; }
  public String getAccountId() { return accountId; }
  public String getDetails() { return details; }
  public Credentials getCredentials() { return credentials; }
  public String getRefreshToken() { return credentials == null ? null : credentials.getToken(); }
  public String getSessionId() { return sessionId; }

  /** The token an account session goes on with. */
  public static final class Credentials {
    private final String token;

    Credentials(String token) {
      this.token = token;
    }

    public String getToken() { return token; }
  }
}
