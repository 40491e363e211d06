// Stand-in for the remote-protocol framework's generated clipboard models (rd.ide.model).
package com.jetbrains.rd.ide.model

enum class SplitIde {
  Host,
  Client
}

data class RemoteFileAddress(val path: String, val origin: SplitIde)

data class ClipboardContent(val text: String, val remoteFiles: List<RemoteFileAddress>, val internal: Boolean)
