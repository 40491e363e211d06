// Stand-in for the engine the bundled signature library's verifier runs over (the class is not in the project).
package com.jetbrains.codeWithMe.crypto.channel;

/** The engine handed to the verifier. */
public class ConnectionInfo {
    public ConnectionInfo() {
    }
}
