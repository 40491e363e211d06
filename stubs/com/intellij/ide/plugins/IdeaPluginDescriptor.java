// Stand-in for the IDE platform's plug-in descriptor.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

public interface IdeaPluginDescriptor {
  PluginId getPluginId();

  String getName();

  String getProductCode();

  boolean isEnabled();
}
