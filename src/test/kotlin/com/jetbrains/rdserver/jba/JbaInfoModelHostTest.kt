/*
 * Checks that BackendJbaInfoModelHost mirrors the jbaInfoModel on a client session's protocol. The
 * session registers a Protocol whose scheduler runs each queued action at once. Because of that, a
 * value set on the model is visible on the host on the next line, with no waiting. The test checks
 * that the client's auth data is mapped into userData and idToken, and that a login is forwarded
 * to the client's performLogin handler.
 */
package com.jetbrains.rdserver.jba

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.ComponentManager
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.JbaAuthDataModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginResultModel
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdserver.core.getProtocol
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class JbaInfoModelHostTest {
  /**
   * The scheduler is always active and runs each action inline on the caller's thread, which keeps
   * every model change synchronous.
   */
  class Protocol : IProtocol(object : IScheduler {
    override val isActive = true
    override fun queue(action: () -> Unit) = action()
  })

  private class Session : ComponentManager(), ClientAppSession {
    override fun getName() = "client"
    override fun getClientId() = ClientId("client")
    override fun isOwner() = false
    override fun isRemote() = true
    override fun getProjectSessions() = emptyList<ClientProjectSession>()

    init {
      registerService(IProtocol::class.java.name, Protocol::class.java.name)
    }
  }

  @Test
  fun `the host shows the client's account data and forwards a login to the client`() {
    val session = Session()
    val model = session.getProtocol().jbaInfoModel
    val host = BackendJbaInfoModelHost(session)
    // Until the client sends auth data, the host has no user.
    assertNull(host.userData.value)

    val user = JbaUserModel("1", "jdoe", null, "J. Doe")
    model.jbaAuthData.set(JbaAuthDataModel(user, "token"))
    // The fields of JbaUserModel map in order onto JBAData, and the token becomes idToken.
    assertEquals(JBAccountInfoService.JBAData("1", "jdoe", null, "J. Doe"), host.userData.value)
    assertEquals("token", host.idToken.value)

    // The client side returns the user only for Browser mode, so a non-null user in the result
    // shows that BROWSER was forwarded as Browser.
    model.performLogin.set { _, params -> RdTask.fromResult(LoginResultModel(if (params.mode == LoginModeModel.Browser) user else null, null)) }
    val result = runBlocking { host.performLogin(JBAccountInfoService.LoginMode.BROWSER, null) }
    assertEquals("jdoe", result.user()?.loginName())
  }
}
