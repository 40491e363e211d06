package com.I.d.b.licensing;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

/** A free licence, with no end date. */
public final class FreeLicense extends AccountLicense {
  FreeLicense(String email, String login, EncodedAsset asset, License license) {
    super(email, login, null, asset, null, null, null, null);
  }
}
