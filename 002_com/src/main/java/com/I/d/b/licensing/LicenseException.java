package com.I.d.b.licensing;

/** A licence step failed; the message is for the user, the detail for the log. */
public class LicenseException extends Exception {
  private final String detail;

  public LicenseException(String message) { this(message, null, null); }
  public LicenseException(String message, String detail) { this(message, null, detail); }
  /** The key names a hidden message, which is not in the project: the exception carries the detail alone. */
  public LicenseException(long key, String detail) { this(detail, null, detail); }
  public LicenseException(String message, Throwable cause, String detail) {
    super(message, cause);
    this.detail = detail;
  }

  /** The packed words name the hidden message, which is not in the project: the wrapped one keeps the cause's. */
  public static LicenseException wrap(Throwable t, int high, int middle, short low) {
    return t instanceof LicenseException le ? le : new LicenseException(t.getMessage(), t, null);
  }

  public String getDetail() { return detail; }
  public String getDetails() { return detail; }
  public String getUserMessage() { return getMessage(); }
}
