// Stand-in for the IDE platform's SVG loader: no SVG renderer is in the project, every load fails.
package com.intellij.util;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class SVGLoader {
  private SVGLoader() {
  }

  public static Image load(URL url, float scale) throws IOException {
    throw new IOException("SVG images are not drawn here: " + url);
  }

  public static Image load(InputStream stream, float scale) throws IOException {
    throw new IOException("SVG images are not drawn here");
  }
}
