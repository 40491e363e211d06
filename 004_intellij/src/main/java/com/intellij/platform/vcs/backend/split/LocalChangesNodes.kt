package com.intellij.platform.vcs.backend.split

import com.intellij.openapi.project.Project
import com.intellij.openapi.vcs.changes.ui.ChangesBrowserNode
import com.jetbrains.rd.ide.model.IconModel

/** How a node of the local changes tree looks on the client. */
internal data class NodePresentation(
  val text: String,
  val icon: IconModel?,
  val isHelperNode: Boolean,
  val backgroundColor: Int?,
)

/** A node of the local changes tree as sent to the client: its id, its look and its children. */
internal class Node(var nodeId: Int, val presentation: NodePresentation) {
  val children = mutableListOf<Node>()

  override fun toString(): String = "Node($nodeId, ${presentation.text})"
}

/** Renders changes tree nodes of [project] for the client; a group tag (a node holding only its text) is a helper node. */
internal class NodeModelRenderer(private val project: Project) {
  fun render(node: ChangesBrowserNode<*>): NodePresentation =
    NodePresentation(node.textPresentation, null, node.userObject is String, null)
}

internal fun ChangesBrowserNode<*>.toPresentationModel(renderer: NodeModelRenderer): NodePresentation = renderer.render(this)

/**
 * Gives the nodes of [newRoots] that stand where an old node stood, look the same and have the same children ids the
 * old node's id, so the client keeps them. Children are matched first (each old node is taken once).
 */
internal fun List<Node>.tryReuseOldIds(newRoots: List<Node>) {
  val unused = toMutableList()
  for (node in newRoots) {
    val old = unused.firstOrNull { it.presentation == node.presentation } ?: continue
    unused.remove(old)
    old.children.tryReuseOldIds(node.children)
    if (old.children.map { it.nodeId } == node.children.map { it.nodeId }) node.nodeId = old.nodeId
  }
}

/** Gives each leaf of [newRoots] still under a new id the id of an old leaf that looks the same and is not in use. */
internal fun List<Node>.tryReuseOldLeafNodes(newRoots: List<Node>) {
  val usedIds = newRoots.flatten().map { it.nodeId }.toMutableSet()
  val oldLeaves = flatten().filter { it.children.isEmpty() && it.nodeId !in usedIds }.toMutableList()
  val oldIds = flatten().map { it.nodeId }.toSet()
  for (leaf in newRoots.flatten().filter { it.children.isEmpty() && it.nodeId !in oldIds }) {
    val old = oldLeaves.firstOrNull { it.presentation == leaf.presentation } ?: continue
    oldLeaves.remove(old)
    leaf.nodeId = old.nodeId
  }
}

private fun List<Node>.flatten(): List<Node> = flatMap { listOf(it) + it.children.flatten() }
