package com.evrifen.recording;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The fields of one event, in the order added. */
public final class EventBuilder {
  private final List<Map.Entry<EventField, Object>> pairs = new ArrayList<>();

  public EventBuilder add(EventField field, long key, Object value) {
    pairs.add(new AbstractMap.SimpleEntry<>(field, value));
    return this;
  }

  public List<Map.Entry<EventField, Object>> build() {
    return new ArrayList<>(pairs);
  }
}
