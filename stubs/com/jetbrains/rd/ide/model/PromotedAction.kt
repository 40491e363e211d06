// Stand-in for the remote-protocol framework's generated actions model (rd.ide.model): an action the client shows first.
package com.jetbrains.rd.ide.model

data class PromotedAction(val id: String)
