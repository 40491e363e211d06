// Stand-in for the IDE platform's panel that shows loading until its content is there.
package com.intellij.ui.components;

import com.intellij.openapi.Disposable;

import javax.swing.JPanel;
import java.awt.LayoutManager;

public class JBLoadingPanel extends JPanel {
  private boolean loading;

  public JBLoadingPanel(LayoutManager manager, Disposable parent) {
    super(manager);
  }

  public void startLoading() {
    loading = true;
  }

  public void stopLoading() {
    loading = false;
  }

  public boolean isLoading() {
    return loading;
  }

  public JPanel getContentPanel() {
    return this;
  }
}
