package com.I.d.b.licensing;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

/** A licence that ends at a date (the date is read through the hidden member lookup). */
public final class TimedLicense extends AccountLicense {
  TimedLicense(String email, String login, EncodedAsset asset, License license) {
    super(email, login, null, asset, null, null, null, null);
  }
}
