package com.intellij.ide.remote;

/** The machine's WMI properties that identify it. */
enum ReportItem {
  Identifier, SerialNumber
}
