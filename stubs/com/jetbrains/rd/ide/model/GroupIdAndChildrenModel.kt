// Stand-in for the remote-protocol framework's generated actions model (rd.ide.model): a group's id with its updated children and their constraints.
package com.jetbrains.rd.ide.model

data class GroupIdAndChildrenModel(
  val id: String,
  val children: List<ActionRegistrationModel>,
  val constraints: List<ActionConstraintModel?>,
)
