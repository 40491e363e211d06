// Stand-in for the IDE platform's virtual file: a file by its path.
package com.intellij.openapi.vfs;

public record VirtualFile(String path) {
}
