package com.jetbrains.rdserver.editors

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import java.util.concurrent.ConcurrentHashMap

// The backend's editors shown on a client, each with the synchronizer that keeps it in step with the client's copy.
object BackendEditorHost {
  private val synchronizers = ConcurrentHashMap<Editor, BackendEditorSynchronizer>()

  fun getSynchronizer(editor: Editor): BackendEditorSynchronizer? = synchronizers[editor]

  fun bind(editor: Editor): BackendEditorSynchronizer = synchronizers.computeIfAbsent(editor) { BackendEditorSynchronizer() }

  fun unbind(editor: Editor) {
    synchronizers.remove(editor)
  }
}

// Counts the versions of an editor's document: each change the backend and the client exchange is one more.
class BackendEditorSynchronizer {
  @Volatile
  var version: Int = 0
    private set

  /** The id of the client's text control showing the editor, once bound to one. */
  @Volatile
  var textControlId: TextControlId? = null

  @Synchronized
  fun documentChanged() {
    version++
  }

  fun isVersionEqualTo(version: Int): Boolean = this.version == version
}
