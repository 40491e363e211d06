// Stand-in for the IDE platform's dialog wrapper: the dialog's content goes into a Swing dialog window; no one is
// there to answer it, so show() ends it as cancelled.
package com.intellij.openapi.ui;

import com.intellij.openapi.diagnostic.Logger;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;

public abstract class DialogWrapper {
  private static final Logger LOG = Logger.getInstance(DialogWrapper.class);
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private final JPanel contentPanel = new JPanel(new BorderLayout());
  private JDialog window;
  private int exitCode = CANCEL_EXIT_CODE;
  private String title;

  protected DialogWrapper(boolean canBeParent) {
  }

  protected void init() {
    JComponent center = createCenterPanel();
    if (center != null) contentPanel.add(center, BorderLayout.CENTER);
  }

  protected abstract JComponent createCenterPanel();

  public void show() {
    LOG.info(title + " (closed)");
    doCancelAction();
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void close(int exitCode) {
    this.exitCode = exitCode;
    if (window != null) window.dispose();
  }

  public int getExitCode() {
    return exitCode;
  }

  public JPanel getContentPanel() {
    return contentPanel;
  }

  public Window getWindow() {
    return dialog();
  }

  public JRootPane getRootPane() {
    return dialog().getRootPane();
  }

  public void setTitle(String title) {
    this.title = title;
    dialog().setTitle(title);
  }

  public void setSize(int width, int height) {
    dialog().setSize(width, height);
  }

  public Dimension getSize() {
    return dialog().getSize();
  }

  public Dimension getPreferredSize() {
    return dialog().getPreferredSize();
  }

  public void setResizable(boolean resizable) {
    dialog().setResizable(resizable);
  }

  public void setModal(boolean modal) {
    dialog().setModal(modal);
  }

  public void pack() {
    dialog().pack();
  }

  private JDialog dialog() {
    if (window == null) {
      window = new JDialog((Frame) null);
      window.setContentPane(contentPanel);
    }
    return window;
  }
}
