// Stand-in for the remote-protocol framework's generated model (rd.ide.model): one node of the local changes tree as
// sent to the client.
package com.jetbrains.rd.ide.model

data class RdLocalChangesItem(
  val children: List<Int>,
  val text: String,
  val icon: IconModel?,
  val isHelperNode: Boolean,
  val backgroundColor: Int?,
)
