// Stand-in for the IDE platform's session of one action update pass.
package com.intellij.openapi.actionSystem.impl;

public interface SuspendingUpdateSession {
}
