package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

/** The two pings the tab shows and delays. No file gives their texts, so each is described by its name. */
enum class PingKind {
    DIRECT,
    UI;

    val description: String get() = name
}
