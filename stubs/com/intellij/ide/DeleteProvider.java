// Stand-in for the IDE platform's DeleteProvider: performs its edit action on the data of a context.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;

public interface DeleteProvider {
  void deleteElement(DataContext dataContext);
}
