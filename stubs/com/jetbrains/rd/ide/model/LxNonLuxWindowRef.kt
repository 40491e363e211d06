// Stand-in for the remote-protocol framework's generated lux model (rd.ide.model): a window not shown on the client.
package com.jetbrains.rd.ide.model

class LxNonLuxWindowRef : LxWindowRef()
