// Stand-in for the IDE platform's action places: popup places end in "Popup".
package com.intellij.openapi.actionSystem;

public final class ActionPlaces {
  private ActionPlaces() {
  }

  public static boolean isPopupPlace(String place) {
    return place.endsWith("Popup");
  }
}
