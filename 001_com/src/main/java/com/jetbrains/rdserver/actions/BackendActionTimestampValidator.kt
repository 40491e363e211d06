/*
 * Extension point for checking a requested ActionTimestampSet against the actual one for a session
 * and action id, returning a TimestampUpgradeResult or null.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.ExtensionPointName

interface BackendActionTimestampValidator {
  companion object {
    val EP: ExtensionPointName<BackendActionTimestampValidator> = ExtensionPointName("")
  }

  fun validate(session: ClientAppSession, actionId: String, requestSet: ActionTimestampSet,
               actualSet: ActionTimestampSet): TimestampUpgradeResult?

}
