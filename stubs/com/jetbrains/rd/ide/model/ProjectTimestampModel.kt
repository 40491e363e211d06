// Stand-in for the remote-protocol framework's generated actions model (rd.ide.model): the project an action update was asked in.
package com.jetbrains.rd.ide.model

data class ProjectTimestampModel(val projectId: RdProjectId)
