package com.I.d.b.licensing;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import java.util.Set;

/** Hears plug-ins loaded and unloaded while the IDE runs, for the licence manager. */
final class PluginChangeListener implements DynamicPluginListener {
  private final LicenseManager manager;

  PluginChangeListener(LicenseManager manager) {
    this.manager = manager;
  }

  @Override
  public void pluginLoaded(IdeaPluginDescriptor pluginDescriptor) {
    manager.restartIfNeeded(Set.of(pluginDescriptor.getPluginId()));
  }

  @Override
  public void pluginUnloaded(IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
    manager.restartIfNeeded(Set.of(pluginDescriptor.getPluginId()));
  }
}
