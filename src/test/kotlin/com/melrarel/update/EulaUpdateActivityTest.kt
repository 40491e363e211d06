package com.melrarel.update

import com.intellij.ide.ApplicationActivity
import com.intellij.ide.gdpr.EndUserAgreement.PluginAgreementUpdateDescriptor
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.ExtensionNotApplicableException
import com.melrarel.agreement.EndUserAgreementUpdater
import java.util.logging.Handler
import java.util.logging.LogRecord
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

@OptIn(ExperimentalCoroutinesApi::class)
class EulaUpdateActivityTest {
  private val app = ApplicationManager.getApplication()

  // the host creates an application activity from the class name its descriptor gives
  private fun startActivity() = app.create("com.melrarel.update.EulaUpdateActivity", javaClass.classLoader) as ApplicationActivity

  @AfterEach
  fun resetApplication() {
    app.isUnitTestMode = false
    app.isHeadlessEnvironment = false
  }

  @Test
  fun `refuses to run in unit-test mode or a headless environment`() {
    for (mode in listOf({ app.isUnitTestMode = true }, { app.isHeadlessEnvironment = true })) {
      resetApplication()
      mode()
      val error = assertThrows<IllegalStateException> { startActivity() }
      assertInstanceOf(ExtensionNotApplicableException::class.java, error.cause?.cause)
    }
  }

  @Test
  fun `hands each plug-in agreement to the agreement updater after five minutes and then daily`() = runTest {
    val stops = mutableListOf<Throwable>()
    val log = java.util.logging.Logger.getLogger("#com.melrarel.update.EulaUpdateActivity")
    val handler = object : Handler() {
      override fun publish(record: LogRecord) { record.thrown?.let(stops::add) }
      override fun flush() {}
      override fun close() {}
    }
    log.addHandler(handler)
    PluginAgreementUpdateDescriptor.register(PluginAgreementUpdateDescriptor(null, "no-product"))
    PluginAgreementUpdateDescriptor.register(PluginAgreementUpdateDescriptor("PNODOC", null))
    PluginAgreementUpdateDescriptor.register(PluginAgreementUpdateDescriptor("PTEST", "test-eula"))
    val activity = startActivity()
    backgroundScope.launch { activity.execute() }

    advanceTimeBy(5.minutes)
    assertEquals(0, stops.size)
    runCurrent()
    // the updater's release-date format is a hidden string (empty here): it stops there, before asking for the agreement
    assertInstanceOf(NumberFormatException::class.java, stops.single())
    assertTrue(stops.single().stackTrace.any { it.className == EndUserAgreementUpdater::class.java.name })

    advanceTimeBy(1.days)
    runCurrent()
    assertEquals(2, stops.size)
    log.removeHandler(handler)
  }
}
