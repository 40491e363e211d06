// Stand-in for the IDE platform's CopyProvider: performs its edit action on the data of a context.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;

public interface CopyProvider {
  void performCopy(DataContext dataContext);
}
