// Stand-in for the remote-protocol framework's generated popup model (rd.ide.model): a balloon's title.
package com.jetbrains.rd.ide.model

data class BeBalloonSettings(val title: String?)
