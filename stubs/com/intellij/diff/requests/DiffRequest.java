// Stand-in for the IDE platform's diff request: what a diff viewer shows.
package com.intellij.diff.requests;

public abstract class DiffRequest {
}
