// Stand-in for the remote-protocol framework's generated build model (rd.ide.model): a place in a file.
package com.jetbrains.rd.ide.model

data class FilePositionModel(val path: String, val line: Int, val column: Int)
