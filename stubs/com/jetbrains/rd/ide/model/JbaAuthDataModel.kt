// Stand-in for the remote-protocol framework's generated account model (rd.ide.model): the signed-in user and its token.
package com.jetbrains.rd.ide.model

data class JbaAuthDataModel(val jbaUser: JbaUserModel?, val idToken: String?)
