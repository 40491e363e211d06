package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManager
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.lifetime.Lifetime

/** The backend's end of one client session's diagnostics (a session service): asks the client for its logs. */
class BackendDiagnosticsHost {
  /** The diagnostics model's call the client answers with the log archive it offers for transmission, if any. */
  val getLogCall: RdCall<Unit, LogFileData?> = RdCall()

  suspend fun getLog(): LogFileData? = getLogCall.startSuspending(Lifetime.Eternal, Unit)

  companion object {
    fun getInstance(session: ClientAppSession): BackendDiagnosticsHost =
      (session as ComponentManager).getService(BackendDiagnosticsHost::class.java) ?: error("no diagnostics host for ${session.name}")
  }
}
