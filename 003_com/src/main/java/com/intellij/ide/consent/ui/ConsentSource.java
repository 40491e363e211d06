package com.intellij.ide.consent.ui;

/** Where the consent screen is shown from: its title and the card it opens on. */
public enum ConsentSource {
  cwm;

  String getConsentAbout(String title, long key) {
    return title;
  }

  String getStage(ConsentSettings settings, long key) {
    return ConsentStrings.IS_LENGTH.name();
  }
}
