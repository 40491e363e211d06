// Stand-in for the remote-protocol framework's generated quick documentation model (rd.ide.model): a doc session on
// the host, its first element and the call that follows a link.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

class QuickDocSession(val initialInfo: QuickDocElementInfo?) {
  val fetchInfoByLink = RdCall<String, QuickDocElementInfo>()
}
