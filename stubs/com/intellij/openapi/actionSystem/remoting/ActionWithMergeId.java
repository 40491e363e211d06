// Stand-in for the IDE platform's action whose backend and frontend copies share an id.
package com.intellij.openapi.actionSystem.remoting;

public interface ActionWithMergeId {
  String getMergeId();
}
