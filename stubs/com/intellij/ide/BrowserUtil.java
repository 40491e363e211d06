// Stand-in for the IDE platform's browser launcher: no browser is opened here, the address goes to the log.
package com.intellij.ide;

import com.intellij.openapi.diagnostic.Logger;

public final class BrowserUtil {
  private static final Logger LOG = Logger.getInstance(BrowserUtil.class);

  private BrowserUtil() {
  }

  public static void browse(String url) {
    LOG.info("browse " + url);
  }
}
