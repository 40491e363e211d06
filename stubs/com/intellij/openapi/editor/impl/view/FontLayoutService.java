// Stand-in for the IDE platform's font layout service: the one instance that can be replaced.
package com.intellij.openapi.editor.impl.view;

public class FontLayoutService {
  private static FontLayoutService instance = new FontLayoutService();

  public static FontLayoutService getInstance() {
    return instance;
  }

  public static void setInstance(FontLayoutService service) {
    instance = service;
  }
}
