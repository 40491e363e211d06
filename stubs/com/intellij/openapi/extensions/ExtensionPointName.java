// Stand-in for the IDE platform's extension point: the extensions the host registered under this name.
package com.intellij.openapi.extensions;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExtensionPointName<T> {
  private static final Map<String, List<Object>> EXTENSIONS = new ConcurrentHashMap<>();
  private final String name;

  public ExtensionPointName(String name) {
    this.name = name;
  }

  public static void register(String name, Object extension) {
    EXTENSIONS.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>()).add(extension);
  }

  @SuppressWarnings("unchecked")
  public List<T> getExtensionList() {
    return (List<T>)List.copyOf(EXTENSIONS.getOrDefault(name, List.of()));
  }
}
