package com.jetbrains.rdserver.options

/** The backend's host of settings windows shown to a client. */
class BackendRemoteSettingsHost {
  companion object {
    /** Client property set (true) on the root pane of a window that hosts settings for a client. */
    const val SETTINGS_HOST_WINDOW_KEY: String = "BackendRemoteSettingsHost.settingsHostWindow"
  }
}
