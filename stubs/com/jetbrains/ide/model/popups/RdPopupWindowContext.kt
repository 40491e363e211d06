// Stand-in for the remote-protocol framework's generated popup model (ide.model.popups): where a popup window is shown (base of the contexts).
package com.jetbrains.ide.model.popups

abstract class RdPopupWindowContext
