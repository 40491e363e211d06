// Stand-in for the remote-protocol framework's generated quick documentation model (rd.ide.model): the host's call
// that starts a doc session; one model per protocol.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

class QuickDocHostModel {
  val startQuickDocSession = RdCall<SessionRequest, QuickDocSession>()
}

val IProtocol.quickDocHostModel: QuickDocHostModel get() = getOrCreateExtension(QuickDocHostModel::class.java) { QuickDocHostModel() }
