// Stand-in for the remote-protocol framework's generated model (rd.ide.model): an icon as sent to the client.
package com.jetbrains.rd.ide.model

class IconModel(val width: Int, val height: Int)
