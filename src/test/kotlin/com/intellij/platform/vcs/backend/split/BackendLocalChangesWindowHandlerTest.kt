/*
 * Tests how a backend handler mirrors a project's local changes into a window model. Change lists,
 * changes and a helper node for unversioned files become tree nodes with numeric ids; a
 * change-list event rebuilds the tree, keeping the ids of nodes that still exist; and a diff
 * request by id shows that node's change. Once the handler's lifetime ends, events no longer
 * rebuild the tree.
 */
package com.intellij.platform.vcs.backend.split

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.vcs.changes.Change
import com.intellij.openapi.vcs.changes.ChangeListManagerImpl
import com.intellij.openapi.vcs.changes.LocalChangeList
import com.intellij.openapi.vcs.changes.actions.diff.ShowDiffAction
import com.jetbrains.rd.ide.model.LocalChangesWindowModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendLocalChangesWindowHandlerTest {
  private val project = Project("changes")
  private val session = object : ClientProjectSession {
    override fun getProject() = this@BackendLocalChangesWindowHandlerTest.project
    override fun getClientId() = ClientId("guest")
    override fun getAppSession(): ClientAppSession = error("not used")
  }
  private val a = Change("src/A.kt")
  private val b = Change("src/B.kt")
  private val changes = mutableListOf(a, b)
  private val manager = ChangeListManagerImpl.getInstanceImpl(project).apply {
    changeLists.add(LocalChangeList("Changes", changes))
    unversionedFilesPaths.add("notes.txt")
  }
  private val model = LocalChangesWindowModel()

  /**
   * Finds the one node whose text equals text; fails when none or several match.
   */
  private fun idOf(text: String) = model.tree.nodes.keys.single { model.tree.nodes[it]!!.text == text }

  /**
   * Rebuilds happen later than the event, so this polls every 20 ms until the roots differ from
   * before or waitMs has passed, and returns whether they changed.
   */
  private fun rebuilt(before: List<Int>, waitMs: Long = 5000): Boolean {
    val deadline = System.currentTimeMillis() + waitMs
    while (model.tree.roots.value == before && System.currentTimeMillis() < deadline) Thread.sleep(20)
    return model.tree.roots.value != before
  }

  @Test
  fun `changes tree goes to the model as nodes whose ids survive updates, and a change node shows its diff`() {
    val lifetime = LifetimeDefinition()
    val handler = BackendLocalChangesWindowHandler(session, lifetime, model)

    val list = model.tree.nodes[idOf("Changes")]!!
    assertEquals(listOf(idOf("src/A.kt"), idOf("src/B.kt")), list.children)
    // The roots are the change list and the unversioned tag, in that order.
    assertEquals(listOf(idOf("Changes"), idOf("unversioned")), model.tree.roots.value)
    assertTrue(model.tree.nodes[idOf("unversioned")]!!.isHelperNode)
    assertEquals("", model.title.value) // its content name and bundle key are hidden strings: they read as ""

    // Records every id before a third change is added.
    val (oldList, oldA, oldB, oldTag) = listOf("Changes", "src/A.kt", "src/B.kt", "unversioned").map(::idOf)
    changes.add(Change("src/C.kt"))
    val roots = model.tree.roots.value
    manager.fireChangeListsChanged()
    assertTrue(rebuilt(roots))
    assertEquals(oldA, idOf("src/A.kt"))
    assertEquals(oldB, idOf("src/B.kt"))
    assertEquals(oldTag, idOf("unversioned"))
    // The list node gets a new id although its text is unchanged, while the changes and the tag
    // keep theirs.
    assertNotEquals(oldList, idOf("Changes"))
    assertEquals(listOf(oldA, oldB, idOf("src/C.kt")), model.tree.nodes[idOf("Changes")]!!.children)
    assertEquals(6, model.tree.nodes.keys.size) // the old list node is gone: list, 3 changes, tag, 1 file

    // B's id from before the update still finds B, so ids survive a rebuild.
    model.showDiff.sync(oldB)
    assertEquals(listOf(b), ShowDiffAction.lastShown)
    lifetime.terminate()
  }

  @Test
  fun `a node without a change shows no diff, and after the window's lifetime changes no longer rebuild it`() {
    val lifetime = LifetimeDefinition()
    val handler = BackendLocalChangesWindowHandler(session, lifetime, model)
    ShowDiffAction.lastShown = emptyList()

    // The unversioned tag resolves to no node the handler can show.
    assertNull(handler.getNodeById(idOf("unversioned")))
    model.showDiff.sync(idOf("unversioned"))
    model.showDiff.sync(idOf("Changes"))
    // An id that exists nowhere, -1, shows nothing either.
    model.showDiff.sync(-1)
    assertEquals(emptyList<Change>(), ShowDiffAction.lastShown)

    lifetime.terminate()
    val roots = model.tree.roots.value
    // A rebuild now would give the list a new node id and change the roots, so roots unchanged
    // after a second show the handler stopped.
    changes.clear()
    manager.fireChangeListsChanged()
    assertTrue(!rebuilt(roots, 1000)) // the queue would run after 300 ms
  }
}
