package com.intellij.platform.vcs.backend.split.diff

import com.intellij.diff.chains.DiffRequestChain
import com.intellij.diff.chains.SimpleDiffRequestChain
import com.intellij.diff.editor.ChainDiffVirtualFile
import com.intellij.diff.editor.DiffEditorViewerFileEditor
import com.intellij.diff.editor.DiffViewerVirtualFile
import com.intellij.diff.editor.DiffVirtualFileWithProducers
import com.intellij.diff.editor.SimpleDiffVirtualFile
import com.intellij.diff.tools.util.side.OnesideTextDiffViewer
import com.intellij.diff.tools.util.side.TwosideTextDiffViewer
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorNavigatable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import com.intellij.openapi.vcs.changes.ChainBackedDiffPreviewProvider
import com.intellij.openapi.vcs.changes.ChangeViewDiffRequestProcessor
import com.intellij.openapi.vcs.changes.PreviewDiffVirtualFile
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.diffViewer.OneSideDiffViewerModel
import com.jetbrains.rd.ide.model.diffViewer.OneSideState
import com.jetbrains.rd.ide.model.diffViewer.TwoSideDiffViewerModel
import com.jetbrains.rd.ide.model.diffViewer.TwoSideState
import com.jetbrains.rd.util.string.IPrintable

fun createDiffNavigatable(
  project: Project,
  file: DiffViewerVirtualFile,
  editor: FileEditor,
): FileEditorNavigatable? {
  if (editor is DiffRequestRemoteEditor) {
    val handler = editor.handler ?: return null
    val model = handler.chainModel ?: return null
    val currentIndex = model.index.valueOrNull ?: return null
    val viewerModel = model.viewer.valueOrNull ?: return null
    val state: IPrintable? = when (viewerModel) {
      is OneSideDiffViewerModel -> viewerModel.state.valueOrNull
      is TwoSideDiffViewerModel -> viewerModel.state.valueOrNull
      else -> null
    }
    return BackendDiffFileEditorNavigatable(project, file, currentIndex, state)
  }
  else if (editor is DiffEditorViewerFileEditor) {
    val processor = editor.editorViewer as? ChangeViewDiffRequestProcessor ?: return null
    val changes = processor.iterateAllChanges()
    val currentIndex = changes.indexOf(processor.currentChange)
    val viewer = processor.activeViewer ?: return null
    val state: IPrintable? = when (viewer) {
      is OnesideTextDiffViewer -> OneSideState(viewer.editor.caretModel.offset)
      is TwosideTextDiffViewer -> TwoSideState(viewer.currentSide.index, viewer.currentEditor.caretModel.offset)
      else -> null
    }
    return BackendDiffFileEditorNavigatable(project, file, currentIndex, state)
  }
  else {
    return null
  }
}

internal fun canExtractRequestChain(file: VirtualFile): Boolean {
  return file is SimpleDiffVirtualFile ||
         file is ChainDiffVirtualFile ||
         file is DiffVirtualFileWithProducers ||
         file is PreviewDiffVirtualFile
}

internal fun extractRequestChain(file: VirtualFile): DiffRequestChain? {
  if (file is SimpleDiffVirtualFile) {
    return SimpleDiffRequestChain(file.request)
  }
  if (file is ChainDiffVirtualFile) {
    return file.chain
  }
  if (file is DiffVirtualFileWithProducers) {
    val producers = file.collectDiffProducers(false) ?: return null
    return SimpleDiffRequestChain.fromProducers(producers)
  }
  if (file is PreviewDiffVirtualFile) {
    val provider = file.provider as? ChainBackedDiffPreviewProvider ?: return null
    return provider.createDiffRequestChain()
  }
  return null
}

/**
 * Tries to cut off long titles
 */
fun getDiffEditorTabName(tabName: String): String {
  val limit = 30
  if (tabName.length < limit) {
    return tabName
  }

  val firstSpaceIndex = tabName.indexOf(' ')
  if (firstSpaceIndex in 1..<limit) {
    return tabName.substring(0, firstSpaceIndex)
  }

  return StringUtil.shortenTextWithEllipsis(tabName, limit, 0)
}
