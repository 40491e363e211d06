/*
 * Extension point for building an ActionTimestampSet either from a DataContext or from an
 * ActionTimestampSetModel; each implementation supplies both conversions.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.ActionTimestampSetModel

interface BackendActionTimestampProvider {
  companion object {
    val EP: ExtensionPointName<BackendActionTimestampProvider> = ExtensionPointName("")
  }

  fun createSet(dataContext: DataContext): ActionTimestampSet
  fun createSet(setModel: ActionTimestampSetModel): ActionTimestampSet
}
