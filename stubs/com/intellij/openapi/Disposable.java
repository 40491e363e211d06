// Stand-in for the IDE platform's Disposable: a part that is released when its owner goes.
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}
