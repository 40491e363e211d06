// Stand-in for the remote-protocol framework's generated build model (rd.ide.model): a build message.
package com.jetbrains.rd.ide.model

class MessageEventModel(val kind: MessageEventKind, val group: String, val navigatable: FilePositionModel?, val details: String?, buildId: Long, id: Long, parentId: Long?, time: Long, message: String) :
  BuildEventModel(buildId, id, parentId, time, message)
