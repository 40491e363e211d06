// Stand-in for the remote-protocol framework's generated lux model (rd.ide.model): the project frame as a window reference.
package com.jetbrains.rd.ide.model

class LxIdeFrameRef : LxWindowRef()
