// Stand-in for the IDE platform's UI helpers: mnemonics marked with '&' or '_' before a letter.
package com.intellij.util.ui;

public final class UIUtil {
  private UIUtil() {
  }

  public static java.awt.Color getListBackground() {
    return javax.swing.UIManager.getColor("List.background");
  }

  public static java.awt.Color getListBackground(boolean selected, boolean focused) {
    return javax.swing.UIManager.getColor(selected ? "List.selectionBackground" : "List.background");
  }

  public static java.awt.Color getListForeground(boolean selected, boolean focused) {
    return javax.swing.UIManager.getColor(selected ? "List.selectionForeground" : "List.foreground");
  }

  /** The light theme is the only one here. */
  public static boolean isUnderDarcula() {
    return false;
  }

  /** A CSS body rule with the font's family and size and the given colours. */
  public static String getCssFontDeclaration(java.awt.Font font, java.awt.Color foreground, java.awt.Color linkForeground, String liImg) {
    return "<style>body {font-family: '" + font.getFamily() + "'; font-size: " + font.getSize() + "pt;"
           + (foreground == null ? "" : " color: #" + Integer.toHexString(foreground.getRGB() & 0xFFFFFF)) + "}"
           + (linkForeground == null ? "" : " a {color: #" + Integer.toHexString(linkForeground.getRGB() & 0xFFFFFF) + "}") + "</style>";
  }

  /** The font itself: fallback fonts for missing glyphs are the JDK's own. */
  public static java.awt.Font getFontWithFallback(java.awt.Font font) {
    return font;
  }

  public static void setCursor(java.awt.Component component, java.awt.Cursor cursor) {
    component.setCursor(cursor);
  }

  public static void setFosterParent(javax.swing.JComponent component, java.awt.Component parent) {
    component.putClientProperty("UIUtil.fosterParent", parent);
  }

  public static void setFosterParent(java.awt.Window window, java.awt.Component parent) {
    if (window instanceof javax.swing.RootPaneContainer container) setFosterParent(container.getRootPane(), parent);
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run(); else javax.swing.SwingUtilities.invokeLater(runnable);
  }

  /** The index the mnemonic will have once the marker is removed; -1 without one. */
  public static int getDisplayMnemonicIndex(String text) {
    int index = mnemonicMarker(text);
    return index < 0 ? -1 : index;
  }

  public static String removeMnemonic(String text) {
    int index = mnemonicMarker(text);
    return index < 0 ? text : text.substring(0, index) + text.substring(index + 1);
  }

  private static int mnemonicMarker(String text) {
    for (int i = 0; i + 1 < text.length(); i++) {
      char c = text.charAt(i);
      if ((c == '&' || c == '_') && Character.isLetterOrDigit(text.charAt(i + 1))) return i;
    }
    return -1;
  }
}
