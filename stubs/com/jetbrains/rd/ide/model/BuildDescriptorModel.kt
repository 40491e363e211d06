// Stand-in for the remote-protocol framework's generated build model (rd.ide.model): what a build is.
package com.jetbrains.rd.ide.model

data class BuildDescriptorModel(
  val id: Long,
  val title: String,
  val workingDir: String,
  val startTime: Long,
  val activateToolWindowWhenAdded: Boolean?,
  val activateToolWindowWhenFailed: Boolean?,
  val autoFocusContent: Boolean?,
)
