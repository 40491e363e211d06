// Stand-in for the platform's reader of remote-development switches set in the operating system's registry: this
// machine sets none, so each switch reads as its default.
package com.intellij.remoteDev

class OsRegistryConfigProvider(private val configName: String) {
  fun `is`(key: String, defaultValue: Boolean): Boolean = defaultValue
}
