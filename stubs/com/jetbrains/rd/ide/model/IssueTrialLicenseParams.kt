// Stand-in for the remote-protocol framework's generated account model (rd.ide.model): a trial request.
package com.jetbrains.rd.ide.model

data class IssueTrialLicenseParams(val consentOptions: List<String>, val productCode: String)
