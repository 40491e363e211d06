// Stand-in for the remote-protocol framework's generated model (rd.ide.model): a project's id, its name here.
package com.jetbrains.rd.ide.model

data class RdProjectId(val value: String)
