// Stand-in for the remote-protocol framework's generated lux model (rd.ide.model): the id of a client component placed in a panel.
package com.jetbrains.rd.ide.model

data class LxLocalComponentId(val id: Int)
