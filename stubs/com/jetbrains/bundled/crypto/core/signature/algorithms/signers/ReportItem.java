// Stand-in for the signature library bundled with the licensing code (not served by a registry): only what the callers use.
package com.jetbrains.bundled.crypto.core.signature.algorithms.signers;

import com.jetbrains.codeWithMe.crypto.channel.ConnectionInfo;

/** The verifier built over an engine; its members are reached only through the hidden member lookup. */
public class ReportItem {
    public ReportItem(ConnectionInfo engine, long key) {
    }
}
