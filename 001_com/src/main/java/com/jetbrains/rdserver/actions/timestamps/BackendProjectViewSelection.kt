package com.jetbrains.rdserver.actions.timestamps

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.RdProjectId

/** The nodes a client selected in its project view of [projectId]. */
class BackendProjectViewSelection(val projectId: RdProjectId, private val nodes: List<AbstractTreeNode<*>>) {
  /** The selected nodes, for a session in the selection's project; none for a session elsewhere. */
  fun getNodes(session: ClientProjectSession): List<AbstractTreeNode<*>> =
    if (session.project.name == projectId.value) nodes else emptyList()
}
