// Stand-in for the IDE platform's presentation of an action: its text and client properties.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.util.Key;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Presentation {
  private final Map<Key<?>, Object> clientProperties = new ConcurrentHashMap<>();
  private String text;

  public Presentation(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  @SuppressWarnings("unchecked")
  public <T> T getClientProperty(Key<T> key) {
    return (T)clientProperties.get(key);
  }

  public <T> void putClientProperty(Key<T> key, T value) {
    clientProperties.put(key, value);
  }
}
