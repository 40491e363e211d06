// Stand-in for the IDE platform's factory of action presentations.
package com.intellij.openapi.actionSystem.impl;

public class PresentationFactory {
}
