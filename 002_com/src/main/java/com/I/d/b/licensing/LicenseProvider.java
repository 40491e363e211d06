package com.I.d.b.licensing;

/** A licence source that keeps a current licence between runs. */
public interface LicenseProvider {
  void removeCurrent(License license) throws TicketException;

  void clear();

  boolean isPersistent();

  License getCurrent();

  void setCurrent(License license);

  void update();

  void setEnabled(boolean enable);
}
