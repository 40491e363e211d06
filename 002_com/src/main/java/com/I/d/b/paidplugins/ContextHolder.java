package com.I.d.b.paidplugins;

/**
 * A product's licence holder in the product dialog, to which a chosen licence is applied. Also the flow guard of the
 * paid plug-in screens: unset (absent) unless the list renderer sets it.
 */
abstract class ContextHolder {
  private static volatile Object[] instances;

  abstract void applyLicense(LicenseInfo license, long seed);

  static <T> T[] getAccounts() {
    return null;
  }

  @SuppressWarnings("unchecked")
  static <T> T[] getInstances() {
    return (T[]) instances;
  }

  static void setInstances(Object[] value) {
    instances = value;
  }
}
