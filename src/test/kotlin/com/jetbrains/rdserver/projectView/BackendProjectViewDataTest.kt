/*
 * Checks what BackendProjectViewDataProvider gives to a client's actions. data() builds a
 * DataSnapshot that always holds a project session and, when given, a project view selection. It
 * passes the snapshot to the provider and returns the sink the provider wrote into, which the
 * tests then read key by key. The selection holds a single node wrapping /src/Main.kt. The tests
 * compare a controller session with a guest session, and a matching project with another project
 * or no selection.
 */
package com.jetbrains.rdserver.projectView

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.projectView.providers.BackendProjectViewDataProvider
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class BackendProjectViewDataTest {
  private val project = Project("views")
  private val appSession = RemoteAppSessionImpl(ClientId("client-11"))
  private val guest = RemoteProjectSessionImpl(project, appSession)
  /**
   * Reports isController as true. The guest session built from RemoteProjectSessionImpl gets no
   * edit providers in the second test.
   */
  private val controller = object : ClientProjectSession {
    override fun getProject(): Project = this@BackendProjectViewDataTest.project
    override fun getClientId(): ClientId = appSession.clientId
    override fun getAppSession(): RemoteAppSessionImpl = this@BackendProjectViewDataTest.appSession
    override fun isController(): Boolean = true
  }

  /**
   * /src is the directory that contains the file, and it becomes the paste target and the IDE
   * view's directory.
   */
  private val directory = object : PsiDirectory {
    override fun getVirtualFile() = VirtualFile("/src")
  }
  private val file = object : PsiFile {
    override fun getProject() = this@BackendProjectViewDataTest.project
    override fun getVirtualFile() = VirtualFile("/src/Main.kt")
    override fun getContainingDirectory() = directory
  }
  /**
   * An empty anonymous subclass whose value is file, in project.
   */
  private val node = object : ProjectViewNode<PsiFileSystemItem>(project, file) {}

  /**
   * The snapshot is keyed by key name, and the selection entry is dropped when selection is null,
   * which is how the last check passes no selection.
   */
  private fun data(session: ClientProjectSession, selection: BackendProjectViewSelection?) = DataSink().also {
    val values = listOfNotNull(BackendDataKeys.PROJECT_SESSION.name to session,
                               selection?.let { s -> BackendDataKeys.PROJECT_VIEW_SELECTION.name to s }).toMap()
    // The provider writes into the new sink, which also then returns.
    BackendProjectViewDataProvider().dataSnapshot(it, DataSnapshot(values))
  }

  @Test
  fun `a client's project view selection gives its actions the selected files, elements and target directory`() {
    val sink = data(controller, BackendProjectViewSelection(RdProjectId("views"), listOf(node)))
    // The single file and the file array both come from the node's virtual file.
    assertEquals(VirtualFile("/src/Main.kt"), sink.read(CommonDataKeys.VIRTUAL_FILE))
    assertArrayEquals(arrayOf(VirtualFile("/src/Main.kt")), sink.read(PlatformDataKeys.VIRTUAL_FILE_ARRAY))
    assertEquals(file, sink.read(LangDataKeys.PSI_ELEMENT))
    // The paste target is the directory that contains the selected file, not the file itself.
    assertEquals(directory, sink.read(LangDataKeys.PASTE_TARGET_PSI_ELEMENT))
    assertArrayEquals(arrayOf(directory), sink.read(LangDataKeys.IDE_VIEW)!!.directories)
    assertArrayEquals(arrayOf(node), sink.read(CommonDataKeys.NAVIGATABLE_ARRAY))
    assertNotNull(sink.read(PlatformDataKeys.COPY_PROVIDER))
    assertNotNull(sink.read(PlatformDataKeys.DELETE_ELEMENT_PROVIDER))
  }

  @Test
  fun `a guest without write access gets no edit providers, and a selection of another project or none gives nothing`() {
    // The guest still gets the selected element; only the copy, paste and delete providers are
    // withheld.
    val guestData = data(guest, BackendProjectViewSelection(RdProjectId("views"), listOf(node)))
    assertEquals(file, guestData.read(LangDataKeys.PSI_ELEMENT))
    assertNull(guestData.read(PlatformDataKeys.COPY_PROVIDER))
    assertNull(guestData.read(PlatformDataKeys.PASTE_PROVIDER))
    assertNull(guestData.read(PlatformDataKeys.DELETE_ELEMENT_PROVIDER))

    // The selection names project "other" instead of "views", so no file comes back.
    assertNull(data(controller, BackendProjectViewSelection(RdProjectId("other"), listOf(node))).read(CommonDataKeys.VIRTUAL_FILE))
    assertNull(data(controller, null).read(PlatformDataKeys.COPY_PROVIDER))
  }
}
