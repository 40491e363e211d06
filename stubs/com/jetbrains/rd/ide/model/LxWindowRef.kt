// Stand-in for the remote-protocol framework's generated lux model (rd.ide.model): a reference to a host window.
package com.jetbrains.rd.ide.model

abstract class LxWindowRef
