// Stand-in for the IDE platform's consent options: the example host holds no consents.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public final class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();

  private ConsentOptions() {
  }

  public static ConsentOptions getInstance() {
    return INSTANCE;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> consent.getId().startsWith("eap");
  }

  /** The consents that meet the condition, and whether any needs confirming. */
  public Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> condition) {
    return new Pair<>(List.of(), false);
  }

  /** Records the user's answers; the example host keeps none. */
  public void setConsents(Collection<Consent> confirmedConsents) {
  }
}
