/*
 * Binds a remote uninstall call to one plugin descriptor, to be run later by invoking the object.
 */
package com.jetbrains.thinclient.pluginsSync

import com.intellij.openapi.rd.util.ProgressCoroutineScope
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.PluginDescriptorModel

private class SuccessfullyUninstalled(private val uninstall: RdCall<PluginDescriptorModel, Boolean>, private val plugin: PluginDescriptorModel) {
    suspend operator fun invoke(scope: ProgressCoroutineScope): Boolean {
        // Sends the stored descriptor and suspends for the remote Boolean reply.
        return uninstall.startSuspending(plugin)
    }
}
