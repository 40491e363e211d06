// Stand-in for the IDE platform's UI settings change listener.
package com.intellij.ide.ui

import com.intellij.util.messages.Topic

fun interface UISettingsListener {
  fun uiSettingsChanged()

  companion object {
    @JvmField
    val TOPIC: Topic<UISettingsListener> = Topic(UISettingsListener::class.java)
  }
}
