package com.jetbrains.thinclient.editors

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.project.Project
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** The client's start in a project: tells the user about the settings it imported from the host. */
class ThinClientStartupActivity {
  fun notifyAboutImportedConfigs(project: Project) {
    Notification("ThinClient", PlatformFrontendSplitBundle.message("thin.client.imported.configs.title"),
                 PlatformFrontendSplitBundle.message("thin.client.imported.configs"), NotificationType.INFORMATION).notify(project)
  }
}
