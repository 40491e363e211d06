// Stand-in for the IDE platform's account service types: the user's data, the service's configuration, login modes
// and the results of logins, licence lists and agreement acceptances, licences, and the listener of sign-in changes.
package com.intellij.ui;

import com.intellij.util.messages.Topic;
import java.time.Instant;
import java.util.List;

public interface JBAccountInfoService {
  record JBAData(String id, String loginName, String email, String presentableName) {
  }

  record JbaServiceConfiguration(String accountUrl, String authUrl, String serviceValue, List<JbaOAuthProvider> oAuthProviders) {
    public JbaServiceConfiguration(String accountUrl) {
      this(accountUrl, null, null, List.of());
    }
  }

  record JbaOAuthProvider(String id, String name, String iconUrl, String authUrl) {
  }

  enum LoginMode { AUTO, BROWSER }

  record LoginResult(JBAData user, String errorMessage) {
  }

  record LicenseListResult(List<String> licenses, String errorMessage) {
    public record LicenseList(List<JbaLicense> licenses) {
    }
  }

  record AgreementAcceptanceResult(boolean accepted, String errorMessage) {
  }

  enum LicenseKind { STANDARD, TRIAL, FREE }

  enum LicenseeType { INDIVIDUAL, COMPANY, STUDENT, CLASSROOM, OPENSOURCE, UNKNOWN }

  record JbaLicense(String licenseId, String productCode, LicenseKind kind, LicenseeType licenseeType, String licensedTo,
                    Instant expiresOn) {
  }

  interface AuthStateListener {
    Topic<AuthStateListener> TOPIC = new Topic<>(AuthStateListener.class);

    void authStateChanged(JBAData data);
  }
}
