// Stand-in for the IDE platform's plug-in manager: the loaded plug-ins (none here) and the ids enabled on request.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginManager {
  private static final PluginManager INSTANCE = new PluginManager();
  private final Set<PluginId> enabled = ConcurrentHashMap.newKeySet();

  private PluginManager() {
  }

  public static PluginManager getInstance() {
    return INSTANCE;
  }

  public static List<IdeaPluginDescriptor> getPlugins() {
    return List.of(PluginManagerCore.getPlugins());
  }

  public boolean enablePlugin(PluginId id) {
    return enabled.add(id);
  }
}
