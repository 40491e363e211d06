// Stand-in for the IDE platform's data-sharing consent: an id, a name and whether it is accepted.
package com.intellij.ide.gdpr;

public final class Consent {
  private final String id;
  private final String name;
  private final boolean accepted;

  public Consent(String id, String name, boolean accepted) {
    this.id = id;
    this.name = name;
    this.accepted = accepted;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public boolean isAccepted() {
    return accepted;
  }
}
