// Stand-in for the remote-protocol framework's generated popup model (rd.ide.model): the balloons a client shows, by id.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rd.util.reactive.ViewableMap

class BePopupsModel {
  val beBalloons: IMutableViewableMap<Int, BeBalloon> = ViewableMap()
}
