// Stand-in for the remote-protocol framework's generated account model (rd.ide.model): an agreement acceptance to record.
package com.jetbrains.rd.ide.model

data class RecordAgreementAcceptanceParams(val productCode: String, val documentName: String, val acceptedVersion: String)
