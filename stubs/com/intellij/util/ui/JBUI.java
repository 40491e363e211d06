// Stand-in for the IDE platform's theme constants: the status bar widget border names.
package com.intellij.util.ui;

public final class JBUI {
  private JBUI() {
  }

  /** A scaled size. */
  public record Value(float getFloat) {
  }

  /**
   * Returned unscaled, while the platform's size multiplies both sides by the UI scale factor.
   */
  public static java.awt.Dimension size(int width, int height) {
    return new java.awt.Dimension(width, height);
  }

  public static final class Panels {
    public static javax.swing.JPanel simplePanel(java.awt.Component center) {
      javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
      panel.add(center, java.awt.BorderLayout.CENTER);
      return panel;
    }
  }

  public static final class Borders {
    private Borders() {
    }

    /**
     * Unscaled too, unlike the platform's empty border, which scales each inset.
     */
    public static javax.swing.border.Border empty(int top, int left, int bottom, int right) {
      return javax.swing.BorderFactory.createEmptyBorder(top, left, bottom, right);
    }

    public static javax.swing.border.Border emptyTop(int top) {
      return javax.swing.BorderFactory.createEmptyBorder(top, 0, 0, 0);
    }
  }

  public static final class CurrentTheme {
    public static final class MainToolbar {
      public static final class Dropdown {
        public static java.awt.Insets borderInsets() {
          return new java.awt.Insets(3, 8, 3, 8);
        }
      }

      public static final class Button {
        /** The arc of a hovered button. */
        public static Value hoverArc() {
          return new Value(8f);
        }
      }
    }

    public static final class StatusBar {
      public static final class Widget {
        public static String borderName() {
          return "StatusBar.Widget.border";
        }

        public static String iconBorderName() {
          return "StatusBar.Widget.iconBorder";
        }
      }
    }
  }
}
