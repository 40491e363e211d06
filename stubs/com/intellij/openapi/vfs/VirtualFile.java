// Stand-in for the IDE platform's virtual file: a file of the IDE's file system by its path, named by its last part.
package com.intellij.openapi.vfs;

import java.util.Objects;

public class VirtualFile {
  private final String path;

  public VirtualFile(String path) {
    this.path = path;
  }

  public String path() {
    return path;
  }

  public String getName() {
    return path.substring(path.lastIndexOf('/') + 1);
  }

  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && Objects.equals(path, ((VirtualFile)o).path);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(path);
  }

  @Override
  public String toString() {
    return "VirtualFile[path=" + path + "]";
  }
}
