/*
 * Binds a remote install call to one plugin descriptor, to be run later by invoking the object.
 */
package com.jetbrains.thinclient.pluginsSync

import com.intellij.openapi.rd.util.ProgressCoroutineScope
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.PluginDescriptorModel

private class SuccessfullyInstalled(
    private val install: RdCall<PluginDescriptorModel, Boolean>,
    private val plugin: PluginDescriptorModel
) {
    /**
     * Suspends until the remote side returns its Boolean reply.
     */
    suspend operator fun invoke(scope: ProgressCoroutineScope): Boolean =
        install.startSuspending(plugin)
}
