// Stand-in for the IDE platform's data context: data an action reads, looked up by key.
package com.intellij.openapi.actionSystem;

public interface DataContext {
  Object getData(String dataId);
}
