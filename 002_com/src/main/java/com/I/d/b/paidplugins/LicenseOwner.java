package com.I.d.b.paidplugins;

/** Who holds the licences offered: a person or an organization. */
public interface LicenseOwner {
  String getName();
}
