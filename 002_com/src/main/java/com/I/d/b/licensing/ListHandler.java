package com.I.d.b.licensing;

/** Finds the scalar value at a path of several field names. */
final class ListHandler extends FieldHandler {
  ListHandler(ActiveEvent[] events, ActiveEvent event) {
    super(events, event);
  }

  Object getResult() {
    return result;
  }
}
