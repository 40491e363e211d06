// Stand-in for the IDE platform's action toolbar.
package com.intellij.openapi.actionSystem;

public interface ActionToolbar {
}
