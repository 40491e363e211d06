/*
 * Converts account data between the protocol's models and the platform's account service types:
 * each fromModel builds the platform value field by field, and toModel maps the login mode back to
 * the protocol.
 */
package com.jetbrains.rd.platform.codeWithMe.jba

import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaServiceConfigurationModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginResultModel

// Account values between the platform's types and the protocol's models.

fun JbaUserModel.fromModel(): JBAccountInfoService.JBAData = JBAccountInfoService.JBAData(id, loginName, email, presentableName)

fun JbaServiceConfigurationModel.fromModel(): JBAccountInfoService.JbaServiceConfiguration = JBAccountInfoService.JbaServiceConfiguration(accountUrl)

/**
 * A result without a user keeps a null user; one with a user goes through the user conversion
 * above.
 */
fun LoginResultModel.fromModel(): JBAccountInfoService.LoginResult = JBAccountInfoService.LoginResult(user?.fromModel(), errorMessage)

fun LicenseListResultModel.fromModel(): JBAccountInfoService.LicenseListResult = JBAccountInfoService.LicenseListResult(licenses, errorMessage)

fun AgreementAcceptanceResultModel.fromModel(): JBAccountInfoService.AgreementAcceptanceResult =
  JBAccountInfoService.AgreementAcceptanceResult(accepted, errorMessage)

/**
 * The when lists every login mode, so a mode added to the platform enum fails to compile until it
 * is mapped here.
 */
fun JBAccountInfoService.LoginMode.toModel(): LoginModeModel = when (this) {
  JBAccountInfoService.LoginMode.AUTO -> LoginModeModel.Auto
  JBAccountInfoService.LoginMode.BROWSER -> LoginModeModel.Browser
}
