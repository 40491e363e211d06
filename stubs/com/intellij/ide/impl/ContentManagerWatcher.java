// Stand-in for the IDE platform's content manager watcher: keeps a tool window's availability in step with its
// contents (nothing to keep in step with in the stand-in platform).
package com.intellij.ide.impl;

import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.content.ContentManager;

public final class ContentManagerWatcher {
  private ContentManagerWatcher() {
  }

  public static void watchContentManager(ToolWindow toolWindow, ContentManager contentManager) {
  }
}
