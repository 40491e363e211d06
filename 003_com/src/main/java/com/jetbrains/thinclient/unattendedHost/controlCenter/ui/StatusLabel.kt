package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import java.awt.Color
import javax.swing.JLabel

/** The host's status beside its name, in the status color. */
open class StatusLabel : JLabel() {
  fun updateStatus(status: String, color: Color?) {
    text = status
    foreground = color
  }
}
