package com.I.d.b.paidplugins

import com.I.d.b.eapfeedback.AuthManager
import com.I.d.b.eapfeedback.AuthState
import com.I.d.b.licensing.Key2
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutionException
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LicenseActionsTest {
    private val signedOut = object : AuthManager() {
        override fun getState() = AuthState.LOGGED_OUT
        override fun getUserId(): AccountUser? = null
        override fun signOut() {}
    }

    // a product without a licence: no licence handler of any kind
    private val unlicensed = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LicenseContext::class.java)) { _, method, _ ->
        if (method.name == "getHandlers") emptyList<Any>() else null
    } as LicenseContext

    @Test
    fun `with no licence the paid plug-in actions are refused`() {
        val actions = LicenseActions(signedOut, unlicensed, Key2.of("XX", 1))
        for (future in listOf(actions.buy(1L), actions.activateKey("KEY", 0, 0, 0), actions.getAccount(1L))) {
            val refusal = assertThrows(ExecutionException::class.java) { future.get() }
            assertTrue(refusal.cause is UnsupportedActionException)
        }
    }
}
