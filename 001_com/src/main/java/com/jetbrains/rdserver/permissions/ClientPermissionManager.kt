package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientProjectSession

/** What a client may do in a project: only a client in control of the project writes its files. */
class ClientPermissionManager(private val session: ClientProjectSession) {
  fun hasFileWriteAccess(): Boolean = session.isController

  companion object {
    fun getInstance(session: ClientProjectSession): ClientPermissionManager = ClientPermissionManager(session)
  }
}
