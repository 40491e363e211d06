// Stand-in for the remote-protocol framework's generated build model (rd.ide.model): a build that ends.
package com.jetbrains.rd.ide.model

class FinishBuildEventModel(val result: BuildResultKindModel, buildId: Long, id: Long, parentId: Long?, time: Long, message: String) :
  BuildEventModel(buildId, id, parentId, time, message)
