package com.evrifen.recording;

/** A value of the callback field of an event (the flow an event belongs to). */
public interface EventCallback {
}
