// Stand-in for the remote-protocol framework's generated account model (rd.ide.model): a login's result.
package com.jetbrains.rd.ide.model

data class LoginResultModel(val user: JbaUserModel?, val errorMessage: String?)
