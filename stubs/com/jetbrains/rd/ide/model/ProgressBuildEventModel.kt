// Stand-in for the remote-protocol framework's generated build model (rd.ide.model): progress of a step.
package com.jetbrains.rd.ide.model

class ProgressBuildEventModel(val total: Long, val progress: Long, val unit: String, buildId: Long, id: Long, parentId: Long?, time: Long, message: String) :
  BuildEventModel(buildId, id, parentId, time, message)
