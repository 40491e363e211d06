/*
 * Keeps, for each client session, a map from project and page id to the host settings page
 * registered under that pair. The session's helper is created on the first getInstance for it.
 * Lookups by id then return what register stored.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.project.Project
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/** The host settings pages of a session by project and id, as they were registered when the dialog was built. */
class ThinClientRemoteSettingsConfigurationGroupsHelper {
  /**
   * A null project key holds pages not tied to a project. A second page with the same project and
   * id replaces the first.
   */
  private val configurables = ConcurrentHashMap<Pair<Project?, String>, Configurable>()

  fun register(project: Project?, configurable: SearchableConfigurable) {
    configurables[project to configurable.getId()] = configurable
  }

  fun getConfigurableFromId(project: Project?, id: String): Configurable? = configurables[project to id]

  companion object {
    /**
     * The weak keys let a session's helper go once the session itself is no longer referenced.
     */
    private val helpers = Collections.synchronizedMap(WeakHashMap<ClientAppSession, ThinClientRemoteSettingsConfigurationGroupsHelper>())

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      helpers.getOrPut(session) { ThinClientRemoteSettingsConfigurationGroupsHelper() }
  }
}
