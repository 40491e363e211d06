// Stand-in for the remote-protocol framework's generated build model (rd.ide.model): an event of a build.
package com.jetbrains.rd.ide.model

abstract class BuildEventModel(val buildId: Long, val id: Long, val parentId: Long?, val time: Long, val message: String)
