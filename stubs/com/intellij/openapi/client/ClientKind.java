// Stand-in for the IDE platform's kinds of client sessions.
package com.intellij.openapi.client;

public enum ClientKind {
  LOCAL, REMOTE, ALL
}
