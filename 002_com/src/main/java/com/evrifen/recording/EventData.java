package com.evrifen.recording;

/** A value of the data field of an event (the screen an event comes from). */
public interface EventData {
}
