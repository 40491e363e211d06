// Stand-in for the IDE platform's plug-ins settings page.
package com.intellij.ide.plugins;

import com.intellij.openapi.options.Configurable;

public class PluginManagerConfigurable implements Configurable {
}
