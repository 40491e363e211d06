// Stand-in for the IDE platform's content manager listener: told when a content is added.
package com.intellij.ui.content;

public interface ContentManagerListener {
  default void contentAdded(Content content) {
  }
}
