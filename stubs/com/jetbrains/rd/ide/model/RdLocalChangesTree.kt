// Stand-in for the remote-protocol framework's generated model (rd.ide.model): the local changes tree as sent to the
// client (items by node id, and the root ids).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap

class RdLocalChangesTree {
  val nodes = ViewableMap<Int, RdLocalChangesItem>()
  val roots = Property<List<Int>>(emptyList())
}
