/*
 * Shows the error dialogs a guest gets when its session ends, all with the same title. Each public
 * method gives its own bundle key. A message passed in replaces that key's text, and onClose runs
 * once the dialog call returns.
 */
package com.intellij.cwm.frontend.notifications

import com.intellij.openapi.ui.Messages
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** The dialogs a guest sees when its session ends; closing one runs onClose. */
object GuestNotifications {
  /**
   * A non-null message is shown as given. Only a null message makes the text come from messageKey.
   */
  private fun show(messageKey: String, message: String?, onClose: (() -> Unit)?) {
    Messages.showErrorDialog(message ?: PlatformFrontendSplitBundle.message(messageKey), PlatformFrontendSplitBundle.message("guest.session.ended.title"))
    // Runs after showErrorDialog returns, so only once the user has closed the dialog.
    onClose?.invoke()
  }

  fun showGuestLimitReachedDialog(onClose: (() -> Unit)? = null) = show("guest.limit.reached", null, onClose)

  fun showNoRetriesLeftDialog(onClose: (() -> Unit)? = null) = show("guest.no.retries.left", null, onClose)

  /**
   * The message here cannot be null, so the bundle text for this key is never shown.
   */
  fun showSessionNotFoundDialog(message: String, onClose: (() -> Unit)? = null) = show("guest.session.not.found", message, onClose)

  /**
   * A null message shows the bundle text for a declined connection.
   */
  fun showCwmConnectionDeclinedDialog(message: String?, onClose: (() -> Unit)? = null) = show("guest.connection.declined", message, onClose)

  fun showFreeSessionEndedDialog(onClose: (() -> Unit)? = null) = show("guest.free.session.ended", null, onClose)

  fun showKickedByHostDialog(onClose: (() -> Unit)? = null) = show("guest.kicked.by.host", null, onClose)

  fun showSessionEndedByHostDialog(message: String?, onClose: (() -> Unit)? = null) = show("guest.session.ended.by.host", message, onClose)

  fun showCwmHostExitingDialog(message: String?, onClose: (() -> Unit)? = null) = show("guest.host.exiting", message, onClose)

  /**
   * The message here cannot be null, so the bundle text for this key is never shown.
   */
  fun showCwmErrorDialog(message: String, onClose: (() -> Unit)? = null) = show("guest.error", message, onClose)
}
