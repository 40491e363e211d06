/*
 * Tests an application activity that shows notifications for plugin agreement updates. The
 * activity must refuse to be created in unit-test mode or in a headless environment. Once running,
 * it notifies the registered updates after five minutes and again each day. Virtual time from
 * runTest drives those waits, and the application flags are reset after each test.
 */
package com.melrarel.update

import com.intellij.ide.ApplicationActivity
import com.intellij.ide.gdpr.EndUserAgreement.PluginAgreementUpdateDescriptor
import com.intellij.notification.Notification
import com.intellij.notification.NotificationsManager
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.ExtensionNotApplicableException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

@OptIn(ExperimentalCoroutinesApi::class)
class EulaUpdateActivityTest {
  private val app = ApplicationManager.getApplication()

  // the host creates an application activity from the class name its descriptor gives
  private fun startActivity() = app.create("com.melrarel.update.EulaUpdateActivity", javaClass.classLoader) as ApplicationActivity

  /**
   * Counts the notifications whose text contains the product code, so each check adds one per
   * matching descriptor.
   */
  private fun shownFor(productCode: String) = NotificationsManager.getNotificationsManager()
    .getNotificationsOfType(Notification::class.java, null).count { it.content.contains(productCode) }

  @AfterEach
  fun resetApplication() {
    app.isUnitTestMode = false
    app.isHeadlessEnvironment = false
  }

  @Test
  fun `refuses to run in unit-test mode or a headless environment`() {
    // Each case resets the flags and sets only one of them, so each refusal is tested on its own.
    for (mode in listOf({ app.isUnitTestMode = true }, { app.isHeadlessEnvironment = true })) {
      resetApplication()
      mode()
      val error = assertThrows<IllegalStateException> { startActivity() }
      // The refusal reaches the test wrapped twice: ExtensionNotApplicableException is the cause
      // of the cause.
      assertInstanceOf(ExtensionNotApplicableException::class.java, error.cause?.cause)
    }
  }

  @Test
  fun `notifies the agreement updates it finds after five minutes and then daily`() = runTest {
    PluginAgreementUpdateDescriptor.register(PluginAgreementUpdateDescriptor("PTEST", "test-eula"))
    // Neither this descriptor without a product code nor the next one, whose second value is null,
    // may produce a notification.
    PluginAgreementUpdateDescriptor.register(PluginAgreementUpdateDescriptor(null, "no-product"))
    PluginAgreementUpdateDescriptor.register(PluginAgreementUpdateDescriptor("PNODOC", null))
    val activity = startActivity()
    // backgroundScope cancels the activity's endless daily loop when the test ends.
    backgroundScope.launch { activity.execute() }

    // advanceTimeBy runs only tasks due strictly before the new time, so the check due at exactly
    // five minutes waits for runCurrent.
    advanceTimeBy(5.minutes)
    assertEquals(0, shownFor("PTEST"))
    runCurrent()
    assertEquals(1, shownFor("PTEST"))
    assertEquals(0, shownFor("PNODOC"))
    assertEquals(0, NotificationsManager.getNotificationsManager().getNotificationsOfType(Notification::class.java, null)
      .count { it.title == "no-product" })

    // The same rule holds for the daily repeat: one more day and runCurrent bring the second
    // notification.
    advanceTimeBy(1.days)
    runCurrent()
    assertEquals(2, shownFor("PTEST"))
  }
}
