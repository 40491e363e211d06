package com.lorvovel.ui;

/** Makes property states. */
public final class Values {
  private Values() {
  }

  public static <T> LicenseHolder<T> of(T value) {
    return new LicenseHolder<>(value, null, false, null);
  }

  public static <T> LicenseHolder<T> loading(Runnable activation) {
    return new LicenseHolder<>(null, null, true, activation);
  }

  public static <T> LicenseHolder<T> failed(Throwable error, Runnable activation) {
    return new LicenseHolder<>(null, error, false, activation);
  }
}
