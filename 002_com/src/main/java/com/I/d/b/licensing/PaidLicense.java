package com.I.d.b.licensing;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;
import java.util.Date;

/** A paid licence of a product. */
public final class PaidLicense extends AccountLicense {
  PaidLicense(String email, String login, String productCode, Date startDate, Date endDate, EncodedAsset asset, License license) {
    super(email, login, productCode, asset, null, null, startDate, null);
  }

  PaidLicense(String licenseId, String licenseeName, String productCode, Date version, Date buildVersion, Date issueDate,
              Date expirationDate) {
    super(null, null, productCode, null, licenseId, licenseeName, issueDate, expirationDate);
  }
}
