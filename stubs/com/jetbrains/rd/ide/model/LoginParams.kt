// Stand-in for the remote-protocol framework's generated account model (rd.ide.model): a login request.
package com.jetbrains.rd.ide.model

data class LoginParams(val mode: LoginModeModel, val authProviderId: String?)
