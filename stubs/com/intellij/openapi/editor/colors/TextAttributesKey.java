// Stand-in for the IDE platform's name of a text style in the colour scheme.
package com.intellij.openapi.editor.colors;

import java.util.concurrent.ConcurrentHashMap;

public final class TextAttributesKey {
  private static final ConcurrentHashMap<String, TextAttributesKey> KEYS = new ConcurrentHashMap<>();
  private final String externalName;

  private TextAttributesKey(String externalName) {
    this.externalName = externalName;
  }

  public static TextAttributesKey createTextAttributesKey(String externalName) {
    return KEYS.computeIfAbsent(externalName, TextAttributesKey::new);
  }

  public String getExternalName() {
    return externalName;
  }
}
