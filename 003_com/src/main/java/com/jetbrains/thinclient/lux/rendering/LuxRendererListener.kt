package com.jetbrains.thinclient.lux.rendering

/** Told after a frame of the host is drawn into a panel. */
interface LuxRendererListener {
  fun frameRendered(width: Int, height: Int)
}
