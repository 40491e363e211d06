// Stand-in for the remote-protocol framework's generated build model (rd.ide.model): any other build event.
package com.jetbrains.rd.ide.model

class PlainBuildEventModel(buildId: Long, id: Long, parentId: Long?, time: Long, message: String) :
  BuildEventModel(buildId, id, parentId, time, message)
