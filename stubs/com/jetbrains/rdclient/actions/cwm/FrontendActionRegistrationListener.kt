// Stand-in for the IDE's client side (rdclient.actions.cwm): told after the host registered actions on the client.
package com.jetbrains.rdclient.actions.cwm

import com.jetbrains.rd.ide.model.ActionRegistrationModel

interface FrontendActionRegistrationListener {
  fun afterActionRegistration(models: List<ActionRegistrationModel>)
}
