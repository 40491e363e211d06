// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.responses;

/** A licence as a licence-server response carries it (its parts are read through the hidden member lookup). */
public class License {
}
