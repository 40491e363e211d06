package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManager
import com.jetbrains.rd.ide.model.BePopupsModel

/** The backend's end of one client session's popups (a session service): the balloons the client shows. */
class BackendPopupModelHost : Disposable {
  val uiModel: BePopupsModel = BePopupsModel()

  override fun dispose() {}

  companion object {
    fun getInstance(session: ClientAppSession): BackendPopupModelHost =
      (session as ComponentManager).getService(BackendPopupModelHost::class.java) ?: error("no popup host for ${session.name}")
  }
}
