// Stand-in for the IDE platform's cancellation of a running process.
package com.intellij.openapi.progress;

public class ProcessCanceledException extends RuntimeException {
}
