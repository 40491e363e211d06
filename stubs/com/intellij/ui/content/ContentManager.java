// Stand-in for the IDE platform's content manager: the tabs of a tool window.
package com.intellij.ui.content;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

public interface ContentManager extends Disposable {
  JComponent getComponent();

  void addContent(Content content);

  Content getSelectedContent();

  void addContentManagerListener(ContentManagerListener listener);
}
