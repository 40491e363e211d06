// Stand-in for the IDE platform's diff preview provider that gives its diffs as a request chain.
package com.intellij.openapi.vcs.changes;

import com.intellij.diff.chains.DiffRequestChain;

public interface ChainBackedDiffPreviewProvider extends DiffPreviewProvider {
  DiffRequestChain createDiffRequestChain();
}
