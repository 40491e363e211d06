// Stand-in for the protocol model of a diff viewer shown on a client.
package com.jetbrains.rd.ide.model.diffViewer

abstract class DiffViewerModel
