package com.jetbrains.thinclient.unattendedHost.controlCenter

import java.awt.Color

/** The host's status as the host label shows it: a text and its color. */
data class StatusLabelUpdate(val text: String, val color: Color?)
