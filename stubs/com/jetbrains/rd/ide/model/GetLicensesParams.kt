// Stand-in for the remote-protocol framework's generated account model (rd.ide.model): a licence list request.
package com.jetbrains.rd.ide.model

data class GetLicensesParams(val productCode: String)
