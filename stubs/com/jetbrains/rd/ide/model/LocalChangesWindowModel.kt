// Stand-in for the remote-protocol framework's generated model (rd.ide.model): a client's local changes window (its
// title, its tree of changes, and the call asking to show the diff of a node).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

class LocalChangesWindowModel {
  val title = Property("")
  val tree = RdLocalChangesTree()
  val showDiff = RdCall<Int, Unit>()
}
