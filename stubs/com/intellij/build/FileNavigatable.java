// Stand-in for the IDE platform's build view (com.intellij.build): navigation to a place in a file.
package com.intellij.build;

import com.intellij.pom.Navigatable;

public class FileNavigatable implements Navigatable {
  private final FilePosition filePosition;

  public FileNavigatable(FilePosition filePosition) {
    this.filePosition = filePosition;
  }

  public FilePosition getFileDescriptor() {
    return filePosition;
  }
}
