package com.intellij.platform.vcs.backend.split.diff

import com.intellij.diff.chains.DiffRequestChain
import com.intellij.diff.editor.DiffViewerVirtualFile
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorNavigatable
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.diffViewer.DiffRequestChainModel
import com.jetbrains.rd.util.string.IPrintable

// The backend's side of a diff chain shown on a client: the protocol model the client steps through the chain with.
class DiffRequestRemoteEditorHandler(val chain: DiffRequestChain) {
  @Volatile
  var chainModel: DiffRequestChainModel? = null
    private set

  fun bind(model: DiffRequestChainModel) {
    chainModel = model
  }

  fun unbind() {
    chainModel = null
  }
}

// The file editor of a diff file shown on a client: the client draws the diff, the backend keeps its handler.
class DiffRequestRemoteEditor(val file: DiffViewerVirtualFile, val handler: DiffRequestRemoteEditorHandler?) : FileEditor

// A remote editor for the diff files whose request chain the backend can take out; null for the others.
fun createDiffRequestRemoteEditor(file: DiffViewerVirtualFile): DiffRequestRemoteEditor? {
  if (!canExtractRequestChain(file)) return null
  return DiffRequestRemoteEditor(file, extractRequestChain(file)?.let(::DiffRequestRemoteEditorHandler))
}

// A diff file reopened at the change it showed and the caret state of its viewer.
data class BackendDiffFileEditorNavigatable(
  val project: Project,
  private val file: VirtualFile,
  val index: Int,
  val state: IPrintable?,
) : FileEditorNavigatable {
  override fun getFile(): VirtualFile = file
}
