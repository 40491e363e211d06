// Stand-in for the remote-protocol framework's generated actions model (rd.ide.model): an action as registered on the client: its id, text and whether it is a group.
package com.jetbrains.rd.ide.model

data class ActionRegistrationModel(val id: String, val text: String?, val isGroup: Boolean)
