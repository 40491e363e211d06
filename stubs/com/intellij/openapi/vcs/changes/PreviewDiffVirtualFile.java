// Stand-in for the IDE platform's diff preview file: the diffs its provider gives.
package com.intellij.openapi.vcs.changes;

import com.intellij.diff.editor.DiffViewerVirtualFile;

public class PreviewDiffVirtualFile extends DiffViewerVirtualFile {
  private final DiffPreviewProvider provider;

  public PreviewDiffVirtualFile(DiffPreviewProvider provider) {
    super("Diff Preview");
    this.provider = provider;
  }

  public DiffPreviewProvider getProvider() {
    return provider;
  }
}
