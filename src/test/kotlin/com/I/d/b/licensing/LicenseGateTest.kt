package com.I.d.b.licensing

import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.PluginId
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.Date
import java.util.Optional
import javax.swing.SwingUtilities
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class LicenseGateTest {
    // the account settings stop at the hidden member lookup (see the last test), so the manager gets none
    private class Gate : LicenseManager(PluginScheduler(), Optional.empty<AccountManager>().orElse(null)) {
        fun check(handler: Handler<*>) = checkEntry(null, handler, null)
        fun refuse(key: Key2) = showMessage(key, "no licence")
    }

    @Test
    fun `with no licence the check is not valid and the refusal asks the host to exit`() {
        val previous = ApplicationManager.getApplication()
        val app = Application().apply { isHeadlessEnvironment = true }
        ApplicationManager.setApplication(app)
        try {
            val gate = Gate()
            assertEquals(Result.INVALID, gate.check(TicketClient()))
            gate.refuse(Key2.of("XX", 1))
            SwingUtilities.invokeAndWait {}
            assertEquals(1, app.exitRequests)
        } finally {
            ApplicationManager.setApplication(previous)
        }
    }

    @Test
    fun `a plug-in loaded while the IDE runs reaches the licence re-check`() {
        val plugin = object : IdeaPluginDescriptor {
            override fun getPluginId() = PluginId.getId("test.paid")
            override fun getName() = "Paid"
            override fun getProductCode() = "PTEST"
            override fun isEnabled() = true
        }
        val previous = ApplicationManager.getApplication()
        val app = Application()
        ApplicationManager.setApplication(app)
        try {
            val gate = Gate()
            gate.listenForPluginChanges(emptyList())
            // no entry can be made here (PersistentCache cannot load): an empty slot shows the re-check walking them
            gate.entries.add(null)
            val stop = assertThrows(NullPointerException::class.java) {
                app.messageBus.syncPublisher(DynamicPluginListener.TOPIC).pluginLoaded(plugin)
            }
            assertTrue(stop.stackTrace.any { it.methodName == "restartIfNeeded" })
        } finally {
            ApplicationManager.setApplication(previous)
        }
    }

    @Test
    fun `an entry is saved to its file and reading it back stops at the hidden member lookup`(@TempDir dir: Path) {
        val file = File(dir.toFile(), "XX").path
        val store = DiskEntryStore(Key2.of("XX", 1), Date(0), Date(0), null, file, file)
        assertFalse(store.exists2())
        store.save(CacheEntry.fromString("https://licence.example.test"))
        assertTrue(store.exists2())
        val bytes = Files.readAllBytes(Path.of(file))
        val text = String(bytes, 2, bytes.size - 2, Charsets.UTF_16LE)
        assertEquals("https://licence.example.test", text)
        assertNull(store.load())
        assertNull(store.readEntry())
    }

    @Test
    fun `a licence record from a made-up token is not made`() {
        val stop = assertThrows(UnsupportedOperationException::class.java) {
            LicenseRecord("made-up-token", "XX", Date(), Date())
        }
        assertTrue(stop.message!!.contains("-1812739247459553387"))
    }

    @Test
    fun `the cache and account settings whose keys were mended stop at the hidden member lookup`() {
        val cache = LicenseCache(Item(Key2.of("XX", 1), null, true, false), Date(0), Date(0), 0, null)
        // the cache class's own static set-up already stops at a lookup, before its Prefs keys are used
        val stop = assertThrows(ExceptionInInitializerError::class.java) { PersistentCache(cache, null) }
        assertTrue(stop.cause is UnsupportedOperationException && stop.cause!!.message!!.contains("953444241700681372"))
        assertThrows(UnsupportedOperationException::class.java) { AccountManager(Connection()) }
    }
}
