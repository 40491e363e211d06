// Stand-in for the remote-protocol framework's generated popup model (ide.model.popups): an intention's preview, as HTML.
package com.jetbrains.ide.model.popups

data class RdIntentionPreviewInfo(val html: String)
