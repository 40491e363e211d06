// Stand-in for the licence-server protocol types (not served by a registry): only what the callers use.
package com.jetbrains.ls.responses;

/** A licence server's answer with licences (its parts are read through the hidden member lookup). */
public class ObtainTrialResponse extends AbstractResponse {
}
