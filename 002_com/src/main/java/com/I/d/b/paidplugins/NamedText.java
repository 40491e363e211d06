package com.I.d.b.paidplugins;

import com.I.d.b.licensing.NotificationAction;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** A notification action that opens its address in the browser. */
final class NamedText implements NotificationAction {
  private final String title;
  private final String url;

  NamedText(String title, String url) {
    this.title = title;
    this.url = url;
  }

  @Override
  public AnAction toAction() {
    return new AnAction(title) {
      @Override
      public void actionPerformed(AnActionEvent e) {
        BrowserUtil.browse(url);
      }
    };
  }
}
