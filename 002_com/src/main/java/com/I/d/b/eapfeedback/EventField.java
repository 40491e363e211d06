package com.I.d.b.eapfeedback;

/** Where the sign-in screen is shown from: its title and the card it opens on. */
public enum EventField {
  SimpleLoginContext,
  ManualLoginContext,
  EAPContext;

  String title(String userName, long key) {
    return userName;
  }

  String initialCard(AuthManager manager, long key) {
    return manager.getState().name();
  }
}
