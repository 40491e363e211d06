package com.melrarel.update

import com.intellij.ide.ApplicationActivity
import com.intellij.ide.gdpr.EndUserAgreement
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.extensions.ExtensionNotApplicableException
import com.melrarel.agreement.EndUserAgreementUpdater
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

private class EulaUpdateActivity : ApplicationActivity {
  init {
    val app = ApplicationManager.getApplication()
    if (app.isUnitTestMode || app.isHeadlessEnvironment) {
      throw ExtensionNotApplicableException.create()
    }
  }

  override suspend fun execute() {
    // show update after 5 minutes and then repeat daily
    delay(5.minutes)
    while (true) {
      runCatching {
        notifyAgreementUpdates(0x3984f7f6ce4dL xor 0x19b9b0afffa7L)
      }.getOrLogException(logger)
      delay(1.days)
    }
  }

  private fun notifyAgreementUpdates(key: Long) {
    val updateKey = key xor 0x7dbb06408ae8L
    val notifyKey = key xor 0x73a3594aa2a0L

    for (descriptor in EndUserAgreement.PluginAgreementUpdateDescriptor.getDescriptors()) {
      val productCode = descriptor.productCode
      if (productCode == null) {
        continue
      }

      val documentName = descriptor.documentName ?: continue
      EndUserAgreementUpdater(productCode, updateKey, documentName).updateAgreement(notifyKey)
    }
  }
}

private val logger = Logger.getInstance(EulaUpdateActivity::class.java)
