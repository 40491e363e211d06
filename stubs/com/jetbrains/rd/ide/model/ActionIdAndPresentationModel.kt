// Stand-in for the remote-protocol framework's generated actions model (rd.ide.model): an action's id with its updated presentation.
package com.jetbrains.rd.ide.model

data class ActionIdAndPresentationModel(val id: String, val presentation: ActionPresentationModel)
