// Stand-in for the remote-protocol framework's generated plugin model (rd.ide.model): a plug-in to sync.
package com.jetbrains.rd.ide.model

data class PluginDescriptorModel(val id: String, val version: String)
