// Stand-in for the platform's embedded browser application: no browser engine is had here.
package com.intellij.ui.jcef

object JBCefApp {
  @JvmStatic
  fun isSupported(): Boolean = false
}
