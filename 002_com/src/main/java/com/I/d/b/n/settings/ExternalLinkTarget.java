package com.I.d.b.n.settings;

/** A screen that handles the external link placed inside it. */
interface ExternalLinkTarget {
  void onLinkClicked(long seed);
}
