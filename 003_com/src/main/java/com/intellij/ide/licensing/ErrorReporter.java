package com.intellij.ide.licensing;

/** Reports a licence error to the user. */
public interface ErrorReporter {
}
