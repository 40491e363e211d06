package com.lorvovel.ui;

/** The state of a model property: a value, an error, or loading; activating it asks for the value again. */
public final class LicenseHolder<T> {
  private final T value;
  private final Throwable error;
  private final boolean loading;
  private final Runnable activation;

  LicenseHolder(T value, Throwable error, boolean loading, Runnable activation) {
    this.value = value;
    this.error = error;
    this.loading = loading;
    this.activation = activation;
  }

  public T getValue() {
    return value;
  }

  public Throwable getError() {
    return error;
  }

  public boolean isError() {
    return error != null;
  }

  public boolean isLoading() {
    return loading;
  }

  /** A holder still waiting for its value (loading or failed) is shown as such, with a link to try again. */
  public boolean isEnabled() {
    return loading || error != null;
  }

  public void activate() {
    if (activation != null) activation.run();
  }
}
