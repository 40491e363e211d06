// Stand-in for the remote-protocol framework's generated build model (rd.ide.model): output of a build.
package com.jetbrains.rd.ide.model

class OutputBuildEventModel(val isStdOut: Boolean, buildId: Long, id: Long, parentId: Long?, time: Long, message: String) :
  BuildEventModel(buildId, id, parentId, time, message)
