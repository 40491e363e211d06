// Stand-in for the remote-protocol framework's generated account model (rd.ide.model): the account user.
package com.jetbrains.rd.ide.model

data class JbaUserModel(val id: String, val loginName: String, val email: String?, val presentableName: String)
