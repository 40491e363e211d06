package com.I.d.b.eapfeedback;

/** The sign-in job that waits for the browser. */
abstract class EventData extends BaseJob {
  EventData(JobContext context) {
    super(context);
  }
}
