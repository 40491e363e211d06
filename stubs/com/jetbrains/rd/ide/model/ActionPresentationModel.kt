// Stand-in for the remote-protocol framework's generated actions model (rd.ide.model): an action's presentation as the client shows it.
package com.jetbrains.rd.ide.model

data class ActionPresentationModel(val text: String?)
