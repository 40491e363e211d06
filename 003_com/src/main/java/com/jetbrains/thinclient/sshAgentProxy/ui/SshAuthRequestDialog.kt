/*
 * Builds a confirm dialog from the last saved choice: the process that asked, a key path field and
 * a for-session checkbox. show returns the user's answer. applyChangesToState then writes the
 * fields back into the shared AuthDialogState, so the next dialog starts from them.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import javax.swing.BoxLayout
import javax.swing.JCheckBox
import javax.swing.JLabel
import javax.swing.JOptionPane
import javax.swing.JPanel
import javax.swing.JTextField
import kotlinx.coroutines.CoroutineScope

/** Asks the user whether the host may use the local ssh-agent (or one key) for the process that asked. */
class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val state: AuthDialogState,
  private val requesterProcess: SshRequesterProcessInfo,
) {
  /**
   * Checked when the previous choice granted access for the whole session.
   */
  private val forSession = JCheckBox(PlatformFrontendSplitBundle.message("ssh.agent.auth.dialog.for.session"),
                                     state.accessType == ProvideAccessType.AllowForSession)
  /**
   * Prefilled with the file path the user last typed. The autodetected key path is not shown here.
   */
  private val keyPath = JTextField(state.connectionParams.filePath.orEmpty(), 30)

  /** 0 when the user grants access. */
  fun show(): Int {
    val panel = JPanel().apply {
      layout = BoxLayout(this, BoxLayout.Y_AXIS)
      // Names the requester by its command line, falls back to its process id, and shows an empty
      // name when neither is known.
      add(JLabel(PlatformFrontendSplitBundle.message("ssh.agent.auth.dialog.requester",
                                                     requesterProcess.commandLine ?: requesterProcess.processId ?: "")))
      add(JLabel(PlatformFrontendSplitBundle.message("ssh.agent.auth.dialog.key.path")))
      add(keyPath)
      add(forSession)
    }
    // Returns the JOptionPane result: OK_OPTION is 0, while Cancel or closing the dialog gives a
    // nonzero value.
    return JOptionPane.showConfirmDialog(null, panel, PlatformFrontendSplitBundle.message("ssh.agent.auth.dialog.title"),
                                         JOptionPane.OK_CANCEL_OPTION)
  }

  /** An empty key path forwards the local agent; a path forwards that key alone. */
  fun applyChangesToState() {
    state.accessType = if (forSession.isSelected) ProvideAccessType.AllowForSession else ProvideAccessType.AllowForThisRequest
    // Trimming makes a field holding only spaces count as empty. For example, "  /keys/id  "
    // becomes SpecifiedKey with "/keys/id".
    val path = keyPath.text.trim()
    // copy keeps the autodetected key path, so resolvedKeyPath can still fall back to it when no
    // file path is set.
    state.connectionParams = state.connectionParams.copy(
      forwardingType = if (path.isEmpty()) ForwardingType.LocalAgent else ForwardingType.SpecifiedKey,
      filePath = path.ifEmpty { null })
  }
}
