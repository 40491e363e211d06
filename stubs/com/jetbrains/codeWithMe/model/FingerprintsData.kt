// Stand-in for the remote-protocol framework's generated diagnostics model (codeWithMe.model): project fingerprints.
package com.jetbrains.codeWithMe.model

data class FingerprintsData(val fingerprints: List<String>)
