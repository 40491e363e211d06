// Stand-in for the protocol model of a one-sided diff viewer.
package com.jetbrains.rd.ide.model.diffViewer

import com.jetbrains.rd.util.reactive.OptProperty

class OneSideDiffViewerModel : DiffViewerModel() {
  val state = OptProperty<OneSideState>()
}
