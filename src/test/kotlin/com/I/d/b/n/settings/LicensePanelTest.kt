package com.I.d.b.n.settings

import com.I.d.b.licensing.CacheEntry2
import com.I.d.b.paidplugins.ComponentContext
import com.I.d.b.paidplugins.LicenseContext2
import com.lorvovel.ui.ConnectionState
import com.lorvovel.ui.Values
import java.awt.BorderLayout
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage
import javax.swing.SwingUtilities
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LicensePanelTest {
    private class Screen : ConnectionState() {
        override fun openUrl(seed: Long) {}
        override fun openLink(seed: Long) {}
        override fun showPanel(keyHigh: Int, keyMiddle: Int, keyLow: Short) {}
        override fun select(keyHigh: Int, keyMiddle: Int, entry: CacheEntry2?, keyLow: Short) {}
        override fun connect() {}
        override fun refresh(seed: Long): CompletionStage<Void> = CompletableFuture.completedFuture(null)
        override fun reset(seed: Long) {}
    }

    @Test
    fun `the licence page opens and, with no licence, stops at the hidden constraint of its unlicensed content`() {
        SwingUtilities.invokeAndWait {
            val screen = Screen()
            val texts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LicenseContext2::class.java)) { _, _, _ -> "" } as LicenseContext2
            val panel = LicensePanel(object : ComponentContext {}, screen, texts, 1L)
            panel.setSize(600, 400)
            panel.doLayout()
            assertTrue(panel.layout is BorderLayout)
            assertEquals(BasePanel2.getSideMargin(), panel.insets.left)
            // no licence: the footer with the buy and sign-in links is made, then added under a hidden
            // BorderLayout constraint that reads as empty, which Swing refuses
            val stop = assertThrows(IllegalArgumentException::class.java) {
                screen.setValue(0L, ConnectionState.LICENSE_EVENT, Values.of(emptyList<CacheEntry2>()))
            }
            assertTrue(stop.message!!.contains("unknown constraint"))
        }
    }
}
