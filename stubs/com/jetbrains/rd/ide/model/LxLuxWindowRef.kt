// Stand-in for the remote-protocol framework's generated lux model (rd.ide.model): a window shown on the client, by its id.
package com.jetbrains.rd.ide.model

data class LxLuxWindowRef(val id: Int) : LxWindowRef()
