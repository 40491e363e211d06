// Stand-in for the protocol model of a two-sided diff viewer.
package com.jetbrains.rd.ide.model.diffViewer

import com.jetbrains.rd.util.reactive.OptProperty

class TwoSideDiffViewerModel : DiffViewerModel() {
  val state = OptProperty<TwoSideState>()
}
