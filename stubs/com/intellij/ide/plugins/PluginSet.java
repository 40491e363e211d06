// Stand-in for the IDE platform's set of loaded plug-ins: the example host loads none besides this one.
package com.intellij.ide.plugins;

import java.util.List;

public final class PluginSet {
  public final List<IdeaPluginDescriptor> enabledPlugins = List.of();
}
