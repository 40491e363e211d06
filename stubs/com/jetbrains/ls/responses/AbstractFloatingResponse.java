// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.responses;

/** A floating-licence server's response with its outcome. */
public abstract class AbstractFloatingResponse extends AbstractResponse {
}
