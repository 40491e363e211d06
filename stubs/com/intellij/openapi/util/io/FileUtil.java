// Stand-in for the IDE platform's file helpers: temporary files, safe file names.
package com.intellij.openapi.util.io;

import java.io.File;
import java.io.IOException;

public class FileUtil extends FileUtilRt {
  public static File createTempFile(String prefix, String suffix, boolean deleteOnExit) throws IOException {
    File file = File.createTempFile(prefix.length() < 3 ? (prefix + "___").substring(0, 3) : prefix, suffix);
    if (deleteOnExit) file.deleteOnExit();
    return file;
  }

  /** Deletes the file or the folder with its content; true if nothing is left. */
  public static boolean delete(File file) {
    File[] children = file.listFiles();
    if (children != null) for (File child : children) delete(child);
    return file.delete() || !file.exists();
  }

  public static String sanitizeFileName(String name) {
    return name.replaceAll("[^\\w.-]", "_");
  }
}
