package com.I.d.b.eapfeedback;

import com.intellij.ide.BrowserUtil;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens a link of the sign-in text in the browser. */
final class InfoLinkListener implements HyperlinkListener {
  private final LoginPanel panel;
  private final JEditorPane info;

  InfoLinkListener(LoginPanel panel, JEditorPane info) {
    this.panel = panel;
    this.info = info;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent event) {
    if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) BrowserUtil.browse(event.getDescription());
  }
}
