package com.I.d.b.paidplugins;

import com.intellij.ide.BrowserUtil;
import com.intellij.ui.components.ActionLink;

/** A link that opens a help page in the browser. */
public final class HelpLink extends ActionLink {
  public HelpLink(String text, long seed, String url) {
    super(text, event -> BrowserUtil.browse(url));
    setExternalLinkIcon();
  }
}
