// Stand-in for the IDE platform's ActionCallback: the result of an asynchronous request (only the done one is used).
package com.intellij.openapi.util;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback();
}
