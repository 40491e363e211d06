// Stand-in for the protocol model of a diff request chain shown on a client: the current index and its viewer.
package com.jetbrains.rd.ide.model.diffViewer

import com.jetbrains.rd.util.reactive.OptProperty

class DiffRequestChainModel {
  val index = OptProperty<Int>()
  val viewer = OptProperty<DiffViewerModel>()
}
