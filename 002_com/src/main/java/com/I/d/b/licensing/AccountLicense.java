package com.I.d.b.licensing;

import com.jetbrains.ls.responses.EncodedAsset;
import java.util.Date;

/**
 * A licence the account's licence server handed out for a user. Its signature is not checked here (the check is
 * behind the hidden member lookup), so it never verifies and is never active.
 */
public abstract class AccountLicense extends CacheEntry2 {
  private final String email;
  private final String login;
  private final String productCode;
  private final EncodedAsset asset;
  private final String licenseId;
  private final String licenseeName;
  private final Date issueDate;
  private final Date expirationDate;

  AccountLicense(String email, String login, String productCode, EncodedAsset asset, String licenseId,
                 String licenseeName, Date issueDate, Date expirationDate) {
    this.email = email;
    this.login = login;
    this.productCode = productCode;
    this.asset = asset;
    this.licenseId = licenseId;
    this.licenseeName = licenseeName;
    this.issueDate = issueDate;
    this.expirationDate = expirationDate;
  }

  @Override public String getLicenseId() { return licenseId; }
  @Override public String getProductCode() { return productCode; }
  @Override public String getLicensedTo() { return licenseeName != null ? licenseeName : email; }
  @Override public char getLicenseeTypeCode() { return '\0'; }
  @Override public Date getExpirationDate() { return expirationDate; }
  @Override public String getAuthorization() { return null; }
  @Override public String getAccountId() { return login; }
  @Override public String getKeyId() { return licenseId; }
  @Override public boolean verify(boolean includeBuild) { return false; }
  @Override public String getPrimaryValue() { return email; }
  @Override public String getSecondaryValue() { return login; }
  @Override public EncodedAsset getAsset() { return asset; }
  @Override public String getContent() { return licenseId; }
  @Override public Date getExpiryDate() { return expirationDate; }
  @Override public boolean isActive() { return verify(false); }
  @Override public boolean isExpired() { return expirationDate != null && expirationDate.before(new Date()); }

  public String getLicenseeName() { return licenseeName; }
  public Date getIssueDate() { return issueDate; }
}
