// Stand-in for the IDE platform's virtual file: a named file of the IDE's file system.
package com.intellij.openapi.vfs;

public abstract class VirtualFile {
  public abstract String getName();
}
