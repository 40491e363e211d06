// Stand-in for the IDE platform's telemetry scope: names a group of meters.
package com.intellij.platform.diagnostic.telemetry

class Scope(val name: String)
