// Stand-in for the IDE's client side (rdclient.actions.cwm): told after the host registered actions on the client.
package com.jetbrains.rdclient.actions.cwm

import com.intellij.util.messages.Topic
import com.jetbrains.rd.ide.model.ActionRegistrationModel

interface FrontendActionRegistrationListener {
  fun afterActionRegistration(models: List<ActionRegistrationModel>)

  companion object {
    @JvmField
    val TOPIC: Topic<FrontendActionRegistrationListener> = Topic(FrontendActionRegistrationListener::class.java)
  }
}
