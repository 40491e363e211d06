// Stand-in for the remote-protocol framework's generated quick documentation model (rd.ide.model): doc at an offset.
package com.jetbrains.rd.ide.model

data class SessionRequest(val editorId: TextControlId, val offset: Int)
