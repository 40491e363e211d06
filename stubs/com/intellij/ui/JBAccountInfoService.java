// Stand-in for the IDE platform's account service types: the user's data, the service's configuration, login modes
// and the results of logins, licence lists and agreement acceptances.
package com.intellij.ui;

import java.util.List;

public interface JBAccountInfoService {
  record JBAData(String id, String loginName, String email, String presentableName) {
  }

  record JbaServiceConfiguration(String accountUrl) {
  }

  enum LoginMode { AUTO, BROWSER }

  record LoginResult(JBAData user, String errorMessage) {
  }

  record LicenseListResult(List<String> licenses, String errorMessage) {
  }

  record AgreementAcceptanceResult(boolean accepted, String errorMessage) {
  }
}
