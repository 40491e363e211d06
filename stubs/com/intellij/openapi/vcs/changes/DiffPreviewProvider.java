// Stand-in for the IDE platform's diff preview provider: what a diff preview file shows.
package com.intellij.openapi.vcs.changes;

public interface DiffPreviewProvider {
}
