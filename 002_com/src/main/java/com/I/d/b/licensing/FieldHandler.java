package com.I.d.b.licensing;

import java.util.ArrayList;
import java.util.List;

/** Finds a scalar value: the event's field, or the named field within the event's object. */
final class FieldHandler extends JsonHandler {
  private final List<String> target = new ArrayList<>();
  private final List<String> path = new ArrayList<>();
  Object result;

  FieldHandler(String name, ActiveEvent event) {
    target.add(event.getName());
    if (name != null) target.add(name);
  }

  @Override
  boolean beginObject(String name) {
    if (name != null) path.add(name);
    return true;
  }

  @Override
  boolean endObject(String name) {
    if (name != null) path.remove(path.size() - 1);
    return true;
  }

  @Override
  boolean beginArray(String name) {
    return beginObject(name);
  }

  @Override
  boolean endArray(String name) {
    return endObject(name);
  }

  @Override
  boolean value(String name, String text) {
    if (name == null || path.size() + 1 != target.size() || !target.get(path.size()).equals(name)
        || !target.subList(0, path.size()).equals(path)) {
      return true;
    }
    result = text;
    return false;
  }
}
