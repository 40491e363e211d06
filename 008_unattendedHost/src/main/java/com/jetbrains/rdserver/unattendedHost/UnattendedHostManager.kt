package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.startup.FirstAvailableServerPort
import com.jetbrains.rdserver.startup.FixedServerPort
import com.jetbrains.rdserver.startup.ServerPort
import java.net.InetAddress

/** The unattended (headless, remotely controlled) host's mode, the address it is reached at and its controlling client. */
@Service
class UnattendedHostManager {
  @Volatile
  var isUnattendedMode: Boolean = false
    private set

  private var address: InetAddress? = null
  private var port: ServerPort? = null

  /** The session of the client that controls this host, once one is connected. */
  @Volatile
  var controllerSession: ClientAppSession? = null

  fun setUnattendedMode(value: Boolean) {
    isUnattendedMode = value
  }

  /** Takes the address ([host], or loopback) and port the host is to be reached at. */
  fun initUnattendedMode(host: InetAddress?, port: ServerPort) {
    address = host ?: InetAddress.getLoopbackAddress()
    this.port = port
  }

  /** The link a client connects to this host with; null before [initUnattendedMode]. */
  fun remoteDevDirectLink(): String? {
    val host = address ?: return null
    val portNumber = when (val p = port) {
      is FixedServerPort -> p.port
      is FirstAvailableServerPort -> p.startPort
      null -> return null
    }
    return "tcp://" + host.hostAddress + ":" + portNumber
  }

  /** The first client to join while none controls the host controls it, with the host's windows, until its session ends. */
  class ControllerListener : RemoteClientSessionListener {
    override fun beforeAppSessionInitialized(lifetime: LifetimeDefinition, appSession: RemoteAppSessionImpl) {
      val manager = getInstance()
      if (manager.controllerSession != null) return
      manager.controllerSession = appSession
      lifetime.onTermination { manager.controllerSession = null }
      LuxHostConnection(lifetime, appSession, true)
    }
  }

  companion object {
    /** Whether a new host trusts every project it opens: the system property remote.dev.trust.projects. */
    val shouldTrustAllProjects: Boolean get() = java.lang.Boolean.getBoolean("remote.dev.trust.projects")

    fun getInstance(): UnattendedHostManager = service()

    /** true/false, also written 1/0; null for anything else. */
    fun toBooleanWithNumerics(value: String?): Boolean? = when (value?.trim()?.lowercase()) {
      "true", "1" -> true
      "false", "0" -> false
      else -> null
    }
  }
}

/** The session of the client controlling the unattended host. */
fun getControllerSession(application: Application): ClientAppSession =
  application.getService(UnattendedHostManager::class.java)?.controllerSession ?: error("no client controls the host")
