// Stand-in for the IDE platform's CutProvider: performs its edit action on the data of a context.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;

public interface CutProvider {
  void performCut(DataContext dataContext);
}
