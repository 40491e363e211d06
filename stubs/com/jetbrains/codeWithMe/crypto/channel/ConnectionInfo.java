// Stand-in for the engine the bundled signature library's verifier runs over (the class is not in the project).
package com.jetbrains.codeWithMe.crypto.channel;

/** The engine handed to the verifier; also the flow tag the channel codec reads and clears. */
public class ConnectionInfo {
    private static volatile String tag;

    public ConnectionInfo() {
    }

    public static String tag() {
        return tag;
    }

    public static void updateTag(String value) {
        tag = value;
    }
}
