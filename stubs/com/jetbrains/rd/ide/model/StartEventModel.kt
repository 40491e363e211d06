// Stand-in for the remote-protocol framework's generated build model (rd.ide.model): a step that starts.
package com.jetbrains.rd.ide.model

class StartEventModel(buildId: Long, id: Long, parentId: Long?, time: Long, message: String) :
  BuildEventModel(buildId, id, parentId, time, message)
