// Stand-in for the IDE platform's diff file of one request.
package com.intellij.diff.editor;

import com.intellij.diff.requests.DiffRequest;

public class SimpleDiffVirtualFile extends DiffViewerVirtualFile {
  private final DiffRequest request;

  public SimpleDiffVirtualFile(DiffRequest request) {
    super("Diff");
    this.request = request;
  }

  public DiffRequest getRequest() {
    return request;
  }
}
