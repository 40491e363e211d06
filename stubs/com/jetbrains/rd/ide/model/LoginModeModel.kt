// Stand-in for the remote-protocol framework's generated account model (rd.ide.model): how to log in.
package com.jetbrains.rd.ide.model

enum class LoginModeModel { Auto, Browser }
