// Stand-in for the remote-protocol framework's generated breadcrumbs model (rd.ide.model): a crumbs request at an offset.
package com.jetbrains.rd.ide.model

data class CrumbSession(val offset: Int, val requestId: Int)
