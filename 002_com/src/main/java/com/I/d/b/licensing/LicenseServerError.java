package com.I.d.b.licensing;

/** The licence server refused a request: fatal when retrying cannot help; the reason the server gave, if any. */
public class LicenseServerError extends LicenseException {
  private final boolean fatal;
  private final String reason;

  public LicenseServerError(String message, boolean fatal, String reason) {
    super(message);
    this.fatal = fatal;
    this.reason = reason;
  }

  public boolean isFatal() {
    return fatal;
  }

  public String getReason() {
    return reason;
  }
}
