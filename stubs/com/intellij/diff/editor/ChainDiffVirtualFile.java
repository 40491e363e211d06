// Stand-in for the IDE platform's diff file of a request chain.
package com.intellij.diff.editor;

import com.intellij.diff.chains.DiffRequestChain;

public class ChainDiffVirtualFile extends DiffViewerVirtualFile {
  private final DiffRequestChain chain;

  public ChainDiffVirtualFile(DiffRequestChain chain, String name) {
    super(name);
    this.chain = chain;
  }

  public DiffRequestChain getChain() {
    return chain;
  }
}
