// Stand-in for the remote-protocol framework's generated actions model (rd.ide.model): where an action goes in its group.
package com.jetbrains.rd.ide.model

data class ActionConstraintModel(val anchor: String, val relativeToActionId: String?)
