/*
 * Bridges SSH agent requests from the remote backend to an SSH agent on the client side. When a
 * client session starts, handlers for identity and signing requests are registered on the
 * session's protocol model, and the forwarding flag is kept in step with the user's settings. Each
 * request first passes configureConnectionWithUserNotification, which either reuses saved valid
 * parameters or asks the user in a modal dialog, and then builds a connection through
 * createConnectionFromParams. That connection goes to the machine's local agent or to a lazily
 * created isolated agent holding one chosen key file. Failures become notifications plus empty or
 * failed results, not failed tasks.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.NlsContexts
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.environment.Environment
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists
import kotlinx.coroutines.CoroutineScope

/**
 * Registered as a ClientSessionListener; the coroutine scope is only handed to the authorization
 * dialog.
 */
class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {

    override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
        // Handlers run on a background scheduler tied to the session lifetime, so the blocking
        // dialog wait in configureConnectionWithUserNotification does not run on the protocol
        // thread.
        val scheduler = lifetime.createBackgroundScheduler(javaClass.name)
        val sshAgentProxyModel = session.protocol.sshAgentProxyModel

        // RD backend callbacks init
        sshAgentProxyModel.initCallbacks(scheduler)

        // Set current state
        val isEnabled = SshAgentForwardingSettings.getInstance().forwardingEnabled
        // Sends the current value once so the backend starts with the right state before any
        // change event arrives.
        sshAgentProxyModel.enabled.set(isEnabled)

        // Listen for state changes and propagate them to backend
        val projectDisposable = lifetime.createNestedDisposable()
        // The nested disposable ends the message bus subscription together with the session
        // lifetime, so a closed session no longer pushes values to its model.
        application.messageBus.connect(projectDisposable)
            .subscribe(SshAgentForwardingSettingsListener.TOPIC, object : SshAgentForwardingSettingsListener {
                override fun sshAgentForwardingChanged(isEnabled: Boolean) {
                    sshAgentProxyModel.enabled.set(isEnabled)
                }
            })
    }

    /**
     * Created on first use by a SpecifiedKey request and then shared by every later request. The
     * lambda passed to createConnector supplies the directory found by
     * MsysSshAgentBinariesLocator.
     */
    private val getIsolatedAgentConnector: IsolatedSshAgentConnector by lazy {
        val askPassSupport = IsolatedSshAgentConnector.createIdeaAskPassSupport()
        IsolatedSshAgentConnector.createConnector(askPassSupport) {
            val directory = MsysSshAgentBinariesLocator.getMsysSshAgentDirectory()
            directory.toFile()
        }
    }

    /**
     * Sets up both backend calls so that each always completes with a value. A missing connection
     * or any thrown error turns into an empty identity list or a FailureSignRequestResult.
     */
    private fun SshAgentProxyModel.initCallbacks(scheduler: IScheduler) {
        requestIdentities.set(null, scheduler) { lt, req ->
            val key = 116712224281249L.toInt()
            logger.trace { decryptString(-782962649, -782962057, key) }
            // A null connection covers three cases: forwarding is off, the user declined, or no
            // agent could be reached. In all of them the backend gets an empty list.
            val connection = configureConnectionWithUserNotification(decryptString(-782962652, -782990186, key), requesterProcess = req.requesterProcess) ?: return@set RdTask.fromResult(emptyList())
            try {
                RdTask.fromResult(connection.requestIdentities(req))
            } catch (t: Throwable) {
                // Catches Throwable so that agent or I/O errors never fail the RD task. The user
                // sees a warning, and the backend sees no identities.
                notify(PlatformFrontendSplitBundle.message(decryptString(-782962651, -782964491, key), t.message ?: decryptString(-782962648, 782963676, key)), notificationType = NotificationType.WARNING)
                logger.warn(decryptString(-782962662, 782965679, key), t)
                RdTask.fromResult(emptyList())
            }
        }

        signRequest.set(null, scheduler) { lt, req ->
            val key = 139024495246017L.toInt()
            logger.trace { decryptString(-698820487, 698828190, key) + req }
            // Same gate as identity requests: nothing is signed unless forwarding is enabled and
            // the parameters are valid or the user accepts.
            val connection = configureConnectionWithUserNotification(decryptString(-698820482, -698841574, key), requesterProcess = req.requesterProcess) ?: return@set RdTask.fromResult(FailureSignRequestResult())
            try {
                val result = connection.sign(req)
                logger.trace { decryptString(-698820481, -698839926, key) }
                RdTask.fromResult(result)
            } catch (t: Throwable) {
                // A signing error shows a warning and returns FailureSignRequestResult rather than
                // rethrowing.
                notify(PlatformFrontendSplitBundle.message(decryptString(-698820484, -698815135, key), t.message ?: decryptString(-698820536, 698825660, key)), notificationType = NotificationType.WARNING)
                logger.warn(decryptString(-698820483, 698831045, key), t)
                RdTask.fromResult(FailureSignRequestResult())
            }
        }
    }

    /**
     * Uses the connector factory of SshConnectionService. The pair's first element builds the
     * AgentProxy, and the second is only written to the trace log.
     */
    private fun getSshAgentConnection(): SshAgentConnection? {
        val key = 91276475599649L.toInt()
        val connector = SshConnectionService.getInstance().agentProxyConnectorFactory.get()
        if (connector != null) {
            logger.trace { decryptString(169355707, -169368942, key) + connector.second }
            return SshAgentConnectionOverProxy(AgentProxy(connector.first))
        } else {
            logger.debug { decryptString(169355704, 169364205, key) }
            // Without a connector the user gets an informational notice and null is returned.
            // Callers treat that the same as a refused request.
            notify(PlatformFrontendSplitBundle.message(decryptString(169355705, 169365421, key)),
                   notificationType = NotificationType.INFORMATION)
            return null
        }
    }

    /**
     * The order of checks matters. Disabled forwarding returns at once without a dialog. Saved
     * parameters that pass isConnectionParametersValid skip the dialog entirely. Only otherwise is
     * the user asked.
     */
    private fun configureConnectionWithUserNotification(operationComment: String,
                                                        requesterProcess: SshRequesterProcessInfo): SshAgentConnection? {
        val key = 24819582143787L.toInt()
        val sshAgentForwardingSettings = SshAgentForwardingSettings.getInstance()
        if (!sshAgentForwardingSettings.forwardingEnabled) {
            logger.trace { decryptString(1033842615, -1033856728, key) }
            return null
        }
        var isAccepted = false
        val session = Environment.getInstance().getCurrentSession()
        // The current session is only looked up for tracing and does not affect the result.
        if (session == null) logger.trace { decryptString(1033842616, 1033846420, key) }

        // A fresh AuthDialogState is used when none was saved. The dialog edits this object in
        // place through applyChangesToState.
        val authState = sshAgentForwardingSettings.lastDialogAuthState ?: AuthDialogState()
        val connectionParameters = sshAgentForwardingSettings.connectionParams
        if (connectionParameters != null && isConnectionParametersValid(connectionParameters)) {
            logger.trace { decryptString(1033842617, -1033860793, key) + connectionParameters }
            return createConnectionFromParams(connectionParameters)
        } else {
            logger.trace { decryptString(1033842618, -1033853988, key) }
        }

        // invokeAndWait blocks this background thread until the modal dialog closes, so the
        // request waits for the user's answer.
        application.invokeAndWait {
            val authRequestDialog = SshAuthRequestDialog(coroutineScope, authState, requesterProcess)
            val code = authRequestDialog.show()
            // Only exit code 0 counts as acceptance. Any other code, such as a cancelled dialog,
            // rejects the request.
            isAccepted = code == 0

            if (isAccepted) {
                authRequestDialog.applyChangesToState()
            }
        }

        if (!isAccepted) {
            logger.debug { "$operationComment${decryptString(1033842619, -1033857120, key)}" }
            return null
        }

        // Saving the edited state lets the next dialog open with the user's last choices.
        sshAgentForwardingSettings.lastDialogAuthState = authState
        when (authState.accessType) {
            // Session-wide approval stores the parameters in currentSessionParams. Per-request
            // approval stores nothing beyond lastDialogAuthState.
            ProvideAccessType.AllowForSession -> {
                sshAgentForwardingSettings.currentSessionParams = authState.connectionParams
            }
            ProvideAccessType.AllowForThisRequest -> {
                logger.trace { decryptString(1033842620, -1033833570, key) }
            }
        }

        return createConnectionFromParams(authState.connectionParams)
    }

    /**
     * Returns null rather than throwing. Every failure is logged and shown as an informational
     * notification.
     */
    private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
        val key = 83220675829511L.toInt()
        return when (connectionParams.forwardingType) {
            ForwardingType.SpecifiedKey -> {
                try {
                    // Load the selected key into the isolated agent
                    val connector = getIsolatedAgentConnector
                    // Clearing first leaves only the selected key in the shared isolated agent, so
                    // a key loaded by an earlier request with other parameters cannot be used.
                    connector.clearKeys()
                    connector.addSshKey(File(connectionParams.resolvedKeyPath))
                    SshAgentConnectionOverProxy(AgentProxy(connector))
                } catch (t: Throwable) {
                    logger.warn(decryptString(-1389511284, 1389504181, key), t)
                    notify(PlatformFrontendSplitBundle.message(decryptString(-1389511283, 1389511600, key), t.message ?: decryptString(-1389511282, 1389518458, key)),
                           notificationType = NotificationType.INFORMATION)
                    return null
                }
            }
            ForwardingType.LocalAgent -> {
                try {
                    // Use the agent connection provided by the ssh service
                    getSshAgentConnection() ?: return null
                } catch (t: Throwable) {
                    logger.warn(decryptString(-1389511279, -1389511386, key), t)
                    notify(PlatformFrontendSplitBundle.message(decryptString(-1389511278, -1389500653, key), t.message ?: decryptString(-1389511277, 1389524429, key)),
                           notificationType = NotificationType.INFORMATION)
                    return null
                }
            }
        }
    }

    /**
     * The notification is posted without a project, so it is not tied to any project window.
     */
    private fun notify(message: @NlsContexts.NotificationContent String, notificationType: NotificationType) {
        val key = 46057465414249L.toInt()
        Notification(decryptString(1763844321, -1763849827, key),
                     PlatformFrontendSplitBundle.message(decryptString(1763844326, -1763857205, key)),
                     message,
                     notificationType
        ).notify(null)
    }

    /**
     * Only SpecifiedKey parameters are checked; LocalAgent parameters always pass. For example, a
     * filePath of "   " becomes null through nullize(true), so autodetectedKeyPath is used. If
     * that is also blank, or names no existing path, the saved parameters are rejected and the
     * dialog is shown instead.
     */
    private fun isConnectionParametersValid(connectionParams: ConnectionParams): Boolean {
        val key = 43934846622904L.toInt()
        if (logger.isTraceEnabled) logger.trace(decryptString(-1626161610, -1626158207, key) + connectionParams)
        if (connectionParams.forwardingType == ForwardingType.SpecifiedKey) {
            val filePath = (connectionParams.filePath.nullize(true) ?: connectionParams.autodetectedKeyPath)
            if (filePath.isNullOrBlank()) {
                if (logger.isTraceEnabled) logger.trace(decryptString(-1626161611, 1626164842, key) + connectionParams)
                return false
            }
            if (Path.of(filePath).notExists()) {
                if (logger.isTraceEnabled) logger.trace(decryptString(-1626161605, -1626148979, key) + filePath)
                return false
            }
        }
        if (logger.isTraceEnabled) logger.trace(decryptString(-1626161606, -1626167200, key))
        return true
    }

    companion object {
        // Substitution table used by the string decryption below
        private val decryptionSeeds = intArrayOf(
            120, 237, 110, 196, 69, 188, 224, 151, 4, 221,
            175, 143, 66, 73, 56, 88, 18, 81, 105, 16,
            75, 10, 122, 3, 42, 30, 127, 210, 63, 179,
            253, 54, 183, 255, 38, 148, 209, 156, 84, 213,
            82, 161, 65, 212, 14, 39, 208, 108, 60, 25,
            206, 152, 200, 191, 94, 115, 92, 216, 77, 15,
            107, 174, 155, 134, 31, 9, 32, 111, 61, 125,
            180, 102, 6, 153, 227, 36, 103, 194, 44, 160,
            140, 226, 159, 64, 207, 252, 230, 242, 233, 181,
            113, 118, 164, 142, 176, 1, 49, 149, 106, 239,
            114, 104, 55, 41, 244, 85, 192, 99, 232, 53,
            12, 79, 197, 204, 67, 187, 177, 71, 189, 50,
            162, 205, 211, 29, 132, 193, 89, 190, 144, 218,
            33, 158, 97, 220, 74, 19, 45, 141, 95, 133,
            87, 101, 96, 247, 167, 129, 59, 70, 146, 62,
            116, 34, 83, 52, 185, 43, 182, 178, 11, 37,
            121, 166, 238, 245, 46, 123, 109, 128, 21, 138,
            248, 2, 0, 130, 214, 47, 223, 68, 20, 8,
            13, 195, 250, 131, 241, 234, 215, 86, 112, 48,
            236, 126, 199, 235, 147, 22, 186, 7, 136, 172,
            249, 72, 90, 198, 17, 51, 154, 228, 139, 251,
            119, 100, 124, 98, 217, 219, 229, 80, 35, 243,
            173, 222, 137, 231, 157, 202, 203, 117, 58, 93,
            23, 254, 57, 135, 163, 24, 201, 168, 5, 184,
            28, 91, 40, 145, 78, 165, 246, 169, 27, 225,
            76, 150, 26, 170, 171, 240
        )
        /**
         * Companion properties initialize in declaration order. The seed table and both string
         * arrays must be ready before decryptString is first called, three lines below.
         */
        private val encryptedStrings: Array<String?> = unpackEncryptedStrings()
        /**
         * Holds one cached result per index, filled lazily by decryptString.
         */
        private val decryptedStrings = arrayOfNulls<String>(43)
        /**
         * Depends on encryptedStrings and decryptedStrings above already being set. Moving this
         * line above them would make decryptString read uninitialized arrays.
         */
        private val notificationGroupId = decryptString(-23793169, 23816734, 65678663701341L.toInt())
        private val unknownError = decryptString(-23793172, -23810893, 65678663701341L.toInt())
        private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

        // Splits the two length-prefixed string pools and unmasks every entry with its pool's key
        private fun unpackEncryptedStrings(): Array<String?> {
            // Each character is XORed with the pool key combined with one of these seven masks,
            // chosen by its position in the chunk modulo 7.
            val poolMasks = intArrayOf(8, 38, 98, 40, 27, 123, 126)
            val strings = arrayOfNulls<String>(43)
            var count = 0
            // Entries from both pools go into one array in order, so the second pool's indices
            // continue after the first pool's.
            for ((pool, poolKey) in listOf("" to 42, "" to 113)) {
                // the packed table is not in the project: unpacking stops on empty data
                if (pool.isEmpty()) break
                var offset = 0
                // Only the first chunk has a fixed length of 14. Each following chunk's length is
                // read from the single character just before it, which is then skipped.
                var chunkLength = 14
                while (true) {
                    val chars = pool.substring(offset, offset + chunkLength).toCharArray()
                    for (i in chars.indices) {
                        chars[i] = (chars[i].code xor (poolKey xor poolMasks[i % 7])).toChar()
                    }
                    strings[count++] = String(chars).intern()
                    offset += chunkLength
                    // Stops once the offset reaches the end of the pool, so the last chunk must
                    // end exactly there.
                    if (offset >= pool.length) break
                    chunkLength = pool[offset].code
                    offset++
                }
            }
            return strings
        }

        // Decrypts a table entry once and caches the result
        private fun decryptString(id: Int, salt: Int, key: Int): String {
            // Only the low 16 bits of the combined XOR select the table slot. An index outside the
            // array is treated like a missing entry.
            val index = (id xor key xor 0xffffa29b.toInt()) and 0xffff
            // the string table is not in the project: an entry it lacks reads as empty
            if (encryptedStrings.getOrNull(index) == null) return ""
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The low byte of the entry's first character picks the seed, so different entries
                // start from different keys even when their salt and key are the same.
                val seed = decryptionSeeds[chars[0].code and 0xff]
                val mixed = salt xor key
                // Subtracting the seed and adding 256 when negative keeps the start key in 0..255.
                // For example, a low byte of 16 with a seed of 200 gives -184, which becomes 72.
                var evenKey = (mixed and 0xff) - seed
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The odd-position key comes the same way from bits 8 to 15 of salt xor key.
                var oddKey = ((mixed and 0xffff) ushr 8) - seed
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // The key rotates right by three within eight bits and then mixes in the
                        // character just decoded, so each output depends on all earlier
                        // same-parity characters. For example, a key of 152 rotates to 19 before
                        // that XOR.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Caching makes later calls with the same index return the stored string without
                // decoding again.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
