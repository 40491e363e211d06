package com.melrarel.update

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType

// An update of the agreement document a plug-in names, shown to the user as a notification.
// The callers pass keys of the project's hidden-string scheme; this class hides no string and leaves them unused.
internal class AgreementDocumentUpdate(private val productCode: String, key: Long, private val documentName: String) {
  fun notify(key: Long) {
    Notification(GROUP_ID, documentName, "$documentName of $productCode has been updated", NotificationType.INFORMATION).notify(null)
  }

  companion object {
    const val GROUP_ID = "Agreement updates"
  }
}
