package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.diagnostic.logger

/** Opens a dialog of the running unattended host that an external command line names: `<command> <dialog>`. */
class ShowDialogStarter {
  suspend fun processExternalCommandLine(args: List<String>): CliResult = showRequestedDialog(args.getOrNull(1))

  /** Runs the action registered under [actionId]; an unknown id is logged. */
  internal fun invokeAction(actionId: String) {
    val actionManager = ActionManager.getInstance()
    val action = actionManager.getAction(actionId) ?: return logger<ShowDialogStarter>().warn("No action $actionId")
    actionManager.tryToExecute(action, "ShowDialogStarter")
  }
}
