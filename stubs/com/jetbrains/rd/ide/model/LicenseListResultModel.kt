// Stand-in for the remote-protocol framework's generated account model (rd.ide.model): licences found, or why none.
package com.jetbrains.rd.ide.model

data class LicenseListResultModel(val licenses: List<String>, val errorMessage: String?)
