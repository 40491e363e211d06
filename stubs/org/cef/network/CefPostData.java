// Stand-in for the embedded browser's (org.cef) request body: its elements' bytes in order.
package org.cef.network;

import java.util.ArrayList;
import java.util.List;

public class CefPostData {
  private final List<byte[]> elements = new ArrayList<>();

  public void addElement(byte[] bytes) {
    elements.add(bytes);
  }

  public List<byte[]> getElements() {
    return elements;
  }
}
