// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.responses;

/** What a licence-server response asks the client to do (its values are read through the hidden member lookup). */
public final class Action {
    private Action() {
    }
}
