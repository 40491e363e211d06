// Stand-in for the IDE platform's theme constants: the status bar widget border names.
package com.intellij.util.ui;

public final class JBUI {
  private JBUI() {
  }

  /** A scaled size. */
  public record Value(float getFloat) {
    public int get() {
      return (int) getFloat;
    }
  }

  /** Sizes are not scaled here. */
  public static int scale(int size) {
    return size;
  }

  public static JBInsets insets(int top, int left, int bottom, int right) {
    return new JBInsets(top, left, bottom, right);
  }

  public static JBInsets insets(int topBottom, int leftRight) {
    return new JBInsets(topBottom, leftRight, topBottom, leftRight);
  }

  public static JBInsets insetsTop(int top) {
    return new JBInsets(top, 0, 0, 0);
  }

  public static JBInsets insetsBottom(int bottom) {
    return new JBInsets(0, 0, bottom, 0);
  }

  public static JBInsets emptyInsets() {
    return JBInsets.emptyInsets();
  }

  public static java.awt.Dimension size(int width, int height) {
    return new java.awt.Dimension(width, height);
  }

  public static final class Panels {
    public static javax.swing.JPanel simplePanel(java.awt.Component center) {
      javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
      panel.add(center, java.awt.BorderLayout.CENTER);
      return panel;
    }

    public static com.intellij.util.ui.components.BorderLayoutPanel simplePanel() {
      return new com.intellij.util.ui.components.BorderLayoutPanel();
    }
  }

  public static final class Borders {
    private Borders() {
    }

    public static JBEmptyBorder empty(int top, int left, int bottom, int right) {
      return new JBEmptyBorder(top, left, bottom, right);
    }

    public static JBEmptyBorder empty(int topBottom, int leftRight) {
      return new JBEmptyBorder(topBottom, leftRight, topBottom, leftRight);
    }

    public static JBEmptyBorder empty() {
      return new JBEmptyBorder(0, 0, 0, 0);
    }

    public static JBEmptyBorder empty(int offset) {
      return new JBEmptyBorder(offset, offset, offset, offset);
    }

    public static JBEmptyBorder empty(java.awt.Insets insets) {
      return new JBEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
    }

    public static JBEmptyBorder emptyTop(int top) {
      return new JBEmptyBorder(top, 0, 0, 0);
    }

    public static JBEmptyBorder emptyRight(int right) {
      return new JBEmptyBorder(0, 0, 0, right);
    }

    public static javax.swing.border.Border customLine(java.awt.Color color, int top, int left, int bottom, int right) {
      return javax.swing.BorderFactory.createMatteBorder(top, left, bottom, right, color);
    }

    public static javax.swing.border.Border customLine(java.awt.Color color) {
      return customLine(color, 1, 1, 1, 1);
    }
  }

  public static final class CurrentTheme {
    public static final class Popup {
      public static final class Selection {
        public static final Value ARC = new Value(8f);
        public static final Value LEFT_RIGHT_INSET = new Value(8f);
      }
    }

    public static final class LicenseDialog {
      public static final class LicenseList {
        public static java.awt.Color getLicenseIdColor() {
          return java.awt.Color.GRAY;
        }

        public static java.awt.Color getLicenseDetailsColor() {
          return java.awt.Color.GRAY;
        }

        public static java.awt.Color getSeparatorColor() {
          return java.awt.Color.LIGHT_GRAY;
        }
      }

      public static final class LicenseServer {
        public static java.awt.Color getSeparatorColor() {
          return java.awt.Color.LIGHT_GRAY;
        }
      }

      public static java.awt.Color getWaitingLabelColor() {
        return java.awt.Color.GRAY;
      }

      public static java.awt.Color getTermsAndConditionsForeground() {
        return java.awt.Color.GRAY;
      }
    }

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
