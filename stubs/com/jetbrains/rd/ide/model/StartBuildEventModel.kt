// Stand-in for the remote-protocol framework's generated build model (rd.ide.model): a build that starts.
package com.jetbrains.rd.ide.model

class StartBuildEventModel(val buildDescriptor: BuildDescriptorModel, val consoleTextControlId: TextControlId?, buildId: Long, id: Long, parentId: Long?, time: Long, message: String) :
  BuildEventModel(buildId, id, parentId, time, message)
