package com.lorvovel.ui;

/** Keys of the licence screen's shared properties. */
public final class LicenseFlags {
  /** The key of the licence chosen by default. */
  public static final String DEFAULT = "default";
  /** The state of the licence request. */
  public static final String STATUS = "status";

  private LicenseFlags() {
  }
}
