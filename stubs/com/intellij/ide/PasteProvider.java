// Stand-in for the IDE platform's PasteProvider: performs its edit action on the data of a context.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;

public interface PasteProvider {
  void performPaste(DataContext dataContext);
}
