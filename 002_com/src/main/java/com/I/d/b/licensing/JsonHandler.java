package com.I.d.b.licensing;

/** Hears the parts of a JSON document as JsonBinder reads it; an answer of false stops the reading. */
abstract class JsonHandler {
  boolean beginObject(String name) {
    return true;
  }

  boolean endObject(String name) {
    return true;
  }

  boolean beginArray(String name) {
    return true;
  }

  boolean endArray(String name) {
    return true;
  }

  abstract boolean value(String name, String text);
}
