// Stand-in for the embedded browser's (org.cef) string out-parameter.
package org.cef.misc;

public class StringRef {
  private String value;

  public void set(String value) {
    this.value = value;
  }
}
