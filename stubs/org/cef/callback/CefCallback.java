// Stand-in for the embedded browser's (org.cef) callback that resumes a request.
package org.cef.callback;

public interface CefCallback {
  void Continue();
}
