package com.I.d.b.paidplugins;

/** Where the plug-in chooser reports whether everything is licensed, and its message. */
interface StatusReporter {
  void setLicensed(long seed, boolean licensed);

  void setMessage(String message);
}
