// Stand-in for the IDE platform's remote UI transfer marks: components and editors marked as well convertible to a
// client control, or as not to be converted under window remoting.
package com.intellij.ui;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Key;

import javax.swing.JComponent;

public final class RemoteTransferUIManager {
  private static final String WELL_BE_CONTROLIZABLE = "RemoteTransferUIManager.wellBeControlizable";
  private static final String FORBID_IN_LUX = "RemoteTransferUIManager.forbidBeControlizationInLux";
  private static final Key<Boolean> EDITOR_FORBID_IN_LUX = Key.create(FORBID_IN_LUX);

  public static void setWellBeControlizable(JComponent component) {
    component.putClientProperty(WELL_BE_CONTROLIZABLE, true);
  }

  public static boolean isWellBeControlizable(JComponent component) {
    return Boolean.TRUE.equals(component.getClientProperty(WELL_BE_CONTROLIZABLE));
  }

  public static void forbidBeControlizationInLux(JComponent component) {
    component.putClientProperty(FORBID_IN_LUX, true);
  }

  public static void forbidBeControlizationInLux(Editor editor) {
    editor.putUserData(EDITOR_FORBID_IN_LUX, true);
  }

  public static boolean isBeControlizationForbiddenInLux(JComponent component) {
    return Boolean.TRUE.equals(component.getClientProperty(FORBID_IN_LUX));
  }

  public static boolean isBeControlizationForbiddenInLux(Editor editor) {
    return Boolean.TRUE.equals(editor.getUserData(EDITOR_FORBID_IN_LUX));
  }
}
