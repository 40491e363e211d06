package com.intellij.ide.remote;

import java.io.IOException;

/** JSON that {@link ReflectiveJsonReader} cannot read. */
final class JsonException extends IOException {
    JsonException(String message) {
        super(message);
    }
}
