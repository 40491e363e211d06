package com.evrifen.recording;

/** A value of the value field of an event. */
public interface EventValue {
}
