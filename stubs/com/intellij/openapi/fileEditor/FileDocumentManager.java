// Stand-in for the IDE platform's document manager: there are no open documents here, so saving them all does nothing.
package com.intellij.openapi.fileEditor;

public class FileDocumentManager {
  private static final FileDocumentManager INSTANCE = new FileDocumentManager();

  public static FileDocumentManager getInstance() {
    return INSTANCE;
  }

  public void saveAllDocuments() {
  }
}
