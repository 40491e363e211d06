package com.I.d.b.licensing;

/** The trusted certificate roots licences are checked against. They are not in the project: the text is empty. */
final class CertificateStore {
  private CertificateStore() {
  }

  static CertificateStore forKey(long key) {
    return new CertificateStore();
  }

  Object text(long key) {
    return "";
  }
}
