package com.intellij.ide.remote;

/** Thrown when a visitor asks {@link ReflectiveJsonReader} to stop reading. */
final class StopParsing extends RuntimeException {
}
