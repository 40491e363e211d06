// Stand-in for the IDE platform's diff viewer: the tool showing one diff request.
package com.intellij.diff;

public interface DiffViewer {
}
