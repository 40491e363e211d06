package com.intellij.ide.consent.ui;

import com.intellij.ide.BrowserUtil;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens a link of the consent screen's text in the browser. */
final class HyperlinkHandler implements HyperlinkListener {
  private final ConsentDialogPanel panel;
  private final JEditorPane pane;

  HyperlinkHandler(ConsentDialogPanel panel, JEditorPane pane) {
    this.panel = panel;
    this.pane = pane;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent event) {
    if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      BrowserUtil.browse(event.getDescription());
    }
  }
}
