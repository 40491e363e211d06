// Stand-in for the remote-protocol framework's generated actions model (rd.ide.model): the timestamps of an action update request, by name.
package com.jetbrains.rd.ide.model

data class ActionTimestampSetModel(val timestamps: Map<String, Any>)
