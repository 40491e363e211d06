// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.requests;

/** A request to the licence server; its fields are set only through the hidden member lookup. */
public abstract class AbstractRequest {
}
