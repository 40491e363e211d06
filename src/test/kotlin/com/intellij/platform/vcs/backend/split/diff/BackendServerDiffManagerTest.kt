package com.intellij.platform.vcs.backend.split.diff

import com.intellij.diff.DiffViewer
import com.intellij.diff.chains.DiffRequestChain
import com.intellij.diff.chains.DiffRequestProducer
import com.intellij.diff.chains.SimpleDiffRequestChain
import com.intellij.diff.editor.ChainDiffVirtualFile
import com.intellij.diff.editor.DiffEditorViewerFileEditor
import com.intellij.diff.editor.DiffViewerVirtualFile
import com.intellij.diff.editor.DiffVirtualFileWithProducers
import com.intellij.diff.editor.SimpleDiffVirtualFile
import com.intellij.diff.requests.DiffRequest
import com.intellij.diff.tools.util.side.OnesideTextDiffViewer
import com.intellij.diff.tools.util.side.TwosideTextDiffViewer
import com.intellij.diff.util.Side
import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vcs.changes.ChainBackedDiffPreviewProvider
import com.intellij.openapi.vcs.changes.ChangeViewDiffRequestProcessor
import com.intellij.openapi.vcs.changes.DiffPreviewProvider
import com.intellij.openapi.vcs.changes.PreviewDiffVirtualFile
import com.jetbrains.rd.ide.model.diffViewer.DiffRequestChainModel
import com.jetbrains.rd.ide.model.diffViewer.OneSideState
import com.jetbrains.rd.ide.model.diffViewer.TwoSideDiffViewerModel
import com.jetbrains.rd.ide.model.diffViewer.TwoSideState
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class BackendServerDiffManagerTest {
  private val project = Project("diff")
  private val request = object : DiffRequest() {}
  private val chain = object : DiffRequestChain {}

  private fun editorAt(offset: Int) = object : Editor {
    override fun getProject() = this@BackendServerDiffManagerTest.project
    override fun getCaretModel() = CaretModel { offset }
  }

  @Test
  fun `navigatable of a client's diff editor keeps its index and viewer state`() {
    val file = ChainDiffVirtualFile(chain, "changes")
    val editor = createDiffRequestRemoteEditor(file)!!
    assertSame(chain, editor.handler!!.chain)
    assertNull(createDiffNavigatable(project, file, editor), "no model bound yet")

    val model = DiffRequestChainModel()
    editor.handler!!.bind(model)
    model.index.set(2)
    assertNull(createDiffNavigatable(project, file, editor), "no viewer yet")
    val viewer = TwoSideDiffViewerModel()
    model.viewer.set(viewer)
    assertEquals(BackendDiffFileEditorNavigatable(project, file, 2, null), createDiffNavigatable(project, file, editor))
    viewer.state.set(TwoSideState(0, 17))
    assertEquals(BackendDiffFileEditorNavigatable(project, file, 2, TwoSideState(0, 17)), createDiffNavigatable(project, file, editor))
  }

  @Test
  fun `navigatable of a backend diff editor keeps the current change and caret`() {
    val changes = List(3) { object : ChangeViewDiffRequestProcessor.Wrapper {} }
    var viewer: DiffViewer = OnesideTextDiffViewer(editorAt(5))
    val processor = object : ChangeViewDiffRequestProcessor() {
      override fun iterateAllChanges() = changes
      override fun getCurrentChange() = changes[1]
      override fun getActiveViewer() = viewer
    }
    val file = SimpleDiffVirtualFile(request)
    val editor = DiffEditorViewerFileEditor(processor)
    assertEquals(BackendDiffFileEditorNavigatable(project, file, 1, OneSideState(5)), createDiffNavigatable(project, file, editor))

    viewer = TwosideTextDiffViewer(editorAt(3), editorAt(9)).apply { currentSide = Side.LEFT }
    assertEquals(BackendDiffFileEditorNavigatable(project, file, 1, TwoSideState(0, 3)), createDiffNavigatable(project, file, editor))
    assertNull(createDiffNavigatable(project, file, DiffEditorViewerFileEditor(object : com.intellij.diff.editor.DiffEditorViewer {})))
  }

  @Test
  fun `request chain is taken out of each kind of diff file`() {
    assertEquals(listOf(request), (extractRequestChain(SimpleDiffVirtualFile(request)) as SimpleDiffRequestChain).requests)
    assertSame(chain, extractRequestChain(ChainDiffVirtualFile(chain, "changes")))
    assertSame(chain, extractRequestChain(PreviewDiffVirtualFile(object : ChainBackedDiffPreviewProvider {
      override fun createDiffRequestChain() = chain
    })))
    val plainPreview = PreviewDiffVirtualFile(object : DiffPreviewProvider {})
    assertEquals(true, canExtractRequestChain(plainPreview))
    assertNull(extractRequestChain(plainPreview))

    val producer = object : DiffRequestProducer {}
    val withProducers = object : DiffViewerVirtualFile("producers"), DiffVirtualFileWithProducers {
      override fun collectDiffProducers(selectedOnly: Boolean) = listOf(producer)
    }
    assertEquals(true, canExtractRequestChain(withProducers))
    assertEquals(listOf(producer), (extractRequestChain(withProducers) as SimpleDiffRequestChain).requests)
    assertNotNull(createDiffRequestRemoteEditor(withProducers)?.handler)
  }

  @Test
  fun `long tab names are cut at the first word or shortened`() {
    assertEquals("Short title", getDiffEditorTabName("Short title"))
    assertEquals("Changes", getDiffEditorTabName("Changes between the local copy and the branch head"))
    val long = "x".repeat(40)
    val shortened = getDiffEditorTabName(long)
    assertEquals(30, shortened.length)
    assertEquals(true, shortened.endsWith("\u2026"))
  }
}
