package com.jetbrains.rdserver.lux.awt

import com.jetbrains.rdserver.lux.adapter.LuxPanelAdapter

/** A host window shown on a client through its adapter. */
interface LuxWindowWithAdapter {
  val adapter: LuxPanelAdapter
}
