package com.I.d.b.eapfeedback;

/** Where a sign-in job stands. */
enum JobStatus {
  STOPPED;

  static JobStatus stopped() {
    return STOPPED;
  }
}
