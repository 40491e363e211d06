// Stand-in for the embedded browser's (org.cef) request: URL, method, headers and body.
package org.cef.network;

import java.util.Map;

/**
 * Unlike JCEF's abstract, natively backed CefRequest, built here with fixed fields.
 */
public class CefRequest {
  private final String url;
  private final String method;
  private final Map<String, String> headers;
  private final CefPostData postData;

  public CefRequest(String url, String method, Map<String, String> headers, CefPostData postData) {
    this.url = url;
    this.method = method;
    this.headers = headers;
    this.postData = postData;
  }

  public String getURL() {
    return url;
  }

  public String getMethod() {
    return method;
  }

  public void getHeaderMap(Map<String, String> headerMap) {
    headerMap.putAll(headers);
  }

  public CefPostData getPostData() {
    return postData;
  }
}
