// Stand-in for the remote-protocol framework's generated account model (rd.ide.model): the account service's configuration.
package com.jetbrains.rd.ide.model

data class JbaServiceConfigurationModel(val accountUrl: String?)
