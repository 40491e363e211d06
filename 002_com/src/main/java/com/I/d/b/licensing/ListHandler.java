package com.I.d.b.licensing;

import java.util.ArrayList;
import java.util.List;

/** Reads fields of the object named by the event: one field's value, or the values of several in their order. */
final class ListHandler extends JsonHandler {
  private final String objectName;
  private final List<String> fields = new ArrayList<>();
  private final Object[] values;
  private int depth;
  private int objectDepth = -1;

  ListHandler(ActiveEvent[] events, ActiveEvent event) {
    objectName = event.getName();
    for (ActiveEvent field : events) fields.add(field.getName());
    values = new Object[fields.size()];
  }

  @Override
  boolean beginObject(String name) {
    depth++;
    if (objectDepth < 0 && objectName.equals(name)) objectDepth = depth;
    return true;
  }

  @Override
  boolean endObject(String name) {
    boolean done = depth == objectDepth;
    depth--;
    return !done;
  }

  @Override
  boolean value(String name, String text) {
    int index = name == null ? -1 : fields.indexOf(name);
    if (depth == objectDepth && index >= 0) values[index] = text;
    return true;
  }

  Object getResult() {
    return values.length == 1 ? values[0] : values;
  }
}
