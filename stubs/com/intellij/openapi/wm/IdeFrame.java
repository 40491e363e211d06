// Stand-in for the IDE platform's project frame interface.
package com.intellij.openapi.wm;

public interface IdeFrame {
}
