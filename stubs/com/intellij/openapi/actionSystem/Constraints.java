// Stand-in for the IDE platform's constraints of an action in a group: where it goes relative to another.
package com.intellij.openapi.actionSystem;

public record Constraints(String anchor, String relativeToActionId) {
}
