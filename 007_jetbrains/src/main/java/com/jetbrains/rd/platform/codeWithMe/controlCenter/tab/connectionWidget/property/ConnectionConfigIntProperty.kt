package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import kotlin.reflect.KMutableProperty0

/** A whole-number connection setting, shown with [suffix] after it. */
class ConnectionConfigIntProperty(name: String, setting: KMutableProperty0<String>, val suffix: String) :
    ConnectionConfigProperty<Int>(name, setting)
