// Stand-in for the embedded browser's (org.cef) response: status, MIME type and headers.
package org.cef.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A plain field holder, unlike JCEF's abstract, natively backed CefResponse.
 */
public class CefResponse {
  private int status;
  private String mimeType;
  private final Map<String, String> headers = new LinkedHashMap<>();

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getMimeType() {
    return mimeType;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public void setHeaderByName(String name, String value, boolean overwrite) {
    if (overwrite || !headers.containsKey(name)) headers.put(name, value);
  }
}
