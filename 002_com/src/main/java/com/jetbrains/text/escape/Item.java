package com.jetbrains.text.escape;

/** A way to sign in to the account (a sign-in provider): its id, name, icon and sign-in address. */
public final class Item {
  private final String id;
  private final String name;
  private final String iconUrl;
  private final String authUrl;

  public Item(String id, String name, String iconUrl, String authUrl) {
    this.id = id;
    this.name = name;
    this.iconUrl = iconUrl;
    this.authUrl = authUrl;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public String getAuthUrl() {
    return authUrl;
  }
}
