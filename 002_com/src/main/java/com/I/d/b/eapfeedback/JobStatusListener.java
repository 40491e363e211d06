package com.I.d.b.eapfeedback;

/** Hears a sign-in job stop. */
interface JobStatusListener {
  void onStatusChanged(JobStatus status);
}
