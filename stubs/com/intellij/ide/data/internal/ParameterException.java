// Stand-in for the IDE platform's parameter exception (only what the callers use).
package com.intellij.ide.data.internal;

/** A parameter that cannot be read. */
public class ParameterException extends RuntimeException {
    public ParameterException(String message) {
        super(message);
    }
}
