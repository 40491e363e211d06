// Stand-in for the IDE platform's settings page marker text.
package com.intellij.openapi.options.newEditor;

public interface ConfigurableMarkerProvider {
  String getMarkerText();

  void setMarkerText(String markerText);
}
