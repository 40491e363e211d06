// Stand-in for the IDE platform's archive writer: a zip file that entries are added to.
package com.intellij.util.io;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class Compressor implements Closeable {
  public abstract void addFile(String entryName, byte[] content) throws IOException;

  public static class Zip extends Compressor {
    private final ZipOutputStream out;

    public Zip(File file) throws IOException {
      out = new ZipOutputStream(new FileOutputStream(file));
    }

    @Override
    public void addFile(String entryName, byte[] content) throws IOException {
      // The name goes in as given, while the platform turns backslashes into slashes and trims
      // slashes first.
      out.putNextEntry(new ZipEntry(entryName));
      out.write(content);
      out.closeEntry();
    }

    @Override
    public void close() throws IOException {
      out.close();
    }
  }
}
