// Stand-in for the remote-protocol framework's generated popup model (ide.model.popups): a popup shown where the client shows popups by default.
package com.jetbrains.ide.model.popups

class RdDefaultPopupWindowContext : RdPopupWindowContext()
