package com.intellij.cwm.plugin.session

import com.intellij.cwm.plugin.connection.SessionHandle
import com.intellij.util.messages.Topic

/** Told when a host session ends, with the reason. */
interface CodeWithMeSessionListener {
  fun sessionEnded(reason: String, session: SessionHandle)

  companion object {
    @JvmField
    val TOPIC: Topic<CodeWithMeSessionListener> = Topic(CodeWithMeSessionListener::class.java)
  }
}
