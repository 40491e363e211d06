// Stand-in for the IDE platform's marker of exceptions that steer control flow and are never logged.
package com.intellij.openapi.diagnostic;

public interface ControlFlowException {
}
