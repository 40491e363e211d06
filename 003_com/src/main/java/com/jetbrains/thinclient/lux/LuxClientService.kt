package com.jetbrains.thinclient.lux

import com.jetbrains.rd.platform.codeWithMe.stats.wire.WireStats

/** The client's lux panels service: the wire statistics, when they are gathered. */
class LuxClientService {
  @Volatile
  var wireStats: WireStats? = null

  companion object {
    private val instance = LuxClientService()

    fun getInstance(): LuxClientService = instance
  }
}
