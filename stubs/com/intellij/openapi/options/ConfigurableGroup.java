// Stand-in for the IDE platform's group of settings pages.
package com.intellij.openapi.options;

public interface ConfigurableGroup {
}
