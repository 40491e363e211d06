// Stand-in for the remote-protocol framework's generated breadcrumbs model (rd.ide.model): an action of a crumb.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

class CrumbAction(val name: String) {
  val actionExecute = RdCall<CrumbActionEvent, Unit>()
}
