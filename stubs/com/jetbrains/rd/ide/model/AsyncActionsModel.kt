// Stand-in for the remote-protocol framework's generated actions model (rd.ide.model): the actions registered on the client and the promoted ones.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

class AsyncActionsModel {
  val registerActions: Signal<List<ActionRegistrationModel>> = Signal()
  val promotedActions: Property<List<PromotedAction>> = Property(emptyList())
}
