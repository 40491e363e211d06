/*
 * Wraps the session protocol's JbaInfoModel. Two reactive views derive the user data and id token
 * from the model's jbaAuthData property. The suspend methods convert platform arguments into model
 * parameter objects, start the matching remote call, and map each reply back with fromModel.
 * Callers obtain the per-session instance through getInstance.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.serviceNotFoundError
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.JbaInfoModel
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.getProtocol

/**
 * Backend side of the [JbaInfoModel]: forwards JetBrains Account requests over the session's protocol
 * and exposes the auth data published in the model.
 */
class BackendJbaInfoModelHost(private val session: ClientAppSession) {

  /**
   * Reads the model from the session protocol on every call instead of caching it in a field.
   */
  private fun getJbaInfoModel(): JbaInfoModel {
    return session.getProtocol().jbaInfoModel
  }

  /**
   * Null auth data, or auth data without a user, maps to null. Otherwise the model user is
   * converted with fromModel.
   */
  val userData: IPropertyView<JBAccountInfoService.JBAData?> =
    getJbaInfoModel().jbaAuthData map {
      it?.jbaUser?.fromModel()
    }

  val idToken: IPropertyView<String?> =
    getJbaInfoModel().jbaAuthData.map { it?.idToken }

  /**
   * startSuspending suspends the caller until the remote call replies.
   */
  suspend fun getServiceConfiguration(): JBAccountInfoService.JbaServiceConfiguration =
    getJbaInfoModel().getServiceConfiguration.startSuspending(Unit).fromModel()

  suspend fun performLogin(
    loginMode: JBAccountInfoService.LoginMode,
    authProviderId: String?
  ): JBAccountInfoService.LoginResult =
    getJbaInfoModel().performLogin.startSuspending(LoginParams(loginMode.toModel(), authProviderId)).fromModel()

  suspend fun getAvailableLicenses(
    productCode: String,
  ): JBAccountInfoService.LicenseListResult =
    getJbaInfoModel().getAvailableLicenses.startSuspending(GetLicensesParams(productCode)).fromModel()


  /**
   * The argument order is swapped here: IssueTrialLicenseParams takes consentOptions first and
   * productCode second.
   */
  suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>): JBAccountInfoService.LicenseListResult =
    getJbaInfoModel().issueTrialLicense.startSuspending(IssueTrialLicenseParams(consentOptions, productCode)).fromModel()

  /**
   * acceptedVersion is sent in its toString form because the model parameter holds a string.
   */
  suspend fun recordAgreementAcceptance(
    productCode: String,
    documentName: String,
    acceptedVersion: Version
  ): JBAccountInfoService.AgreementAcceptanceResult =
    getJbaInfoModel().recordAgreementAcceptance.startSuspending(
      RecordAgreementAcceptanceParams(productCode, documentName, acceptedVersion.toString())
    ).fromModel()

  companion object {
    // Casts the session to ComponentManager to look up the per-session service. If the service is
    // not registered, this throws serviceNotFoundError instead of returning null.
    fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost = (session as ComponentManager).getService(
      BackendJbaInfoModelHost::class.java
    ) ?: throw serviceNotFoundError(session, BackendJbaInfoModelHost::class.java)
  }
}
