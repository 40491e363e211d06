package com.intellij.ide.consent.ui;

/** The flow guard of the consent properties: it is never set, so every check reads it as absent. */
final class Guard {
    private static String token;

    private Guard() {
    }

    static String token() {
        return token;
    }
}
