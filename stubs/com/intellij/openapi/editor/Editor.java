// Stand-in for the IDE platform's editor: a holder of user data.
package com.intellij.openapi.editor;

import com.intellij.openapi.util.UserDataHolder;

public interface Editor extends UserDataHolder {
}
