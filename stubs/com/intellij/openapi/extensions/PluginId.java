// Stand-in for the IDE platform's plug-in id.
package com.intellij.openapi.extensions;

public record PluginId(String getIdString) {
  public static PluginId getId(String id) {
    return new PluginId(id);
  }
}
