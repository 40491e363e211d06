package com.evrifen.recording;

/** A value of the result field of an event. */
public interface EventResult {
}
