package com.lorvovel.ui;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * A screen model: properties by key, each told to its subscribers when it changes (and at once on subscribing),
 * on the thread that changed it.
 */
public class BaseModel {
  private static final Object NONE = new Object();
  private final Map<String, Object> values = new ConcurrentHashMap<>();
  private final Map<String, List<Consumer<Object>>> listeners = new ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  protected final <T> T value(String key) {
    Object value = values.getOrDefault(key, NONE);
    return value == NONE ? null : (T) value;
  }

  protected final void put(String key, Object value) {
    Object old = values.put(key, value == null ? NONE : value);
    if (Objects.equals(old, value == null ? NONE : value)) return;
    for (Consumer<Object> listener : listeners.getOrDefault(key, List.of())) listener.accept(value);
  }

  @SuppressWarnings("unchecked")
  protected final <T> void listen(String key, Consumer<? super T> listener) {
    listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add((Consumer<Object>) listener);
    if (values.containsKey(key)) listener.accept(value(key));
  }
}
