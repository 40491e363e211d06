// Stand-in for the remote-protocol framework's generated account model (rd.ide.model): an agreement acceptance's result.
package com.jetbrains.rd.ide.model

data class AgreementAcceptanceResultModel(val accepted: Boolean, val errorMessage: String?)
