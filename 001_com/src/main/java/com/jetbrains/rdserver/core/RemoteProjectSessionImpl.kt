/*
 * Ties a remote client to one project; its client id and app session both come from the app
 * session it was built with.
 */
package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project

/** A remote client's session in one project. */
class RemoteProjectSessionImpl(private val project: Project, private val appSession: RemoteAppSessionImpl) : ClientProjectSession {
  override fun getProject(): Project = project

  override fun getClientId(): ClientId = appSession.clientId

  override fun getAppSession(): ClientAppSession = appSession
}
