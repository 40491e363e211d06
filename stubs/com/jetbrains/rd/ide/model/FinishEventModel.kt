// Stand-in for the remote-protocol framework's generated build model (rd.ide.model): a step that ends.
package com.jetbrains.rd.ide.model

class FinishEventModel(val result: BuildResultKindModel, buildId: Long, id: Long, parentId: Long?, time: Long, message: String) :
  BuildEventModel(buildId, id, parentId, time, message)
