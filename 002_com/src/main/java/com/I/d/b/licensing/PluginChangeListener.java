package com.I.d.b.licensing;

import com.intellij.ide.plugins.DynamicPluginListener;

/** Hears plug-ins loaded and unloaded while the IDE runs, for the licence manager. */
final class PluginChangeListener implements DynamicPluginListener {
  private final LicenseManager manager;

  PluginChangeListener(LicenseManager manager) {
    this.manager = manager;
  }
}
