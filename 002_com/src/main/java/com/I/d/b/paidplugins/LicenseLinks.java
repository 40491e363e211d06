package com.I.d.b.paidplugins;

/** The web pages of a product's licences: purchase and information, for the product or one of its items. */
public interface LicenseLinks {
  String getPurchaseUrl();

  String getItemPurchaseUrl(String productCode);

  String getInfoUrl();

  String getItemInfoUrl(String productCode);
}
