// Stand-in for the IDE platform's diff request chain: the diffs a viewer steps through.
package com.intellij.diff.chains;

public interface DiffRequestChain {
}
