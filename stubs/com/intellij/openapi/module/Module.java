// Stand-in for the IDE platform's module: a part of a project, by its module file.
package com.intellij.openapi.module;

public record Module(String moduleFilePath) {
}
