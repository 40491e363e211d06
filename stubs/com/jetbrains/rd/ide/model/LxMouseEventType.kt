// Stand-in for the remote-protocol framework's generated lux model (rd.ide.model): the kinds of a client's mouse event.
package com.jetbrains.rd.ide.model

enum class LxMouseEventType { Pressed, Released, Clicked, Moved, Dragged, Entered, Exited }
