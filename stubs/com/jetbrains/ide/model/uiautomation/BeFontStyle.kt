// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a text's font style.
package com.jetbrains.ide.model.uiautomation

enum class BeFontStyle { MONOSPACE }
