// Stand-in for the protocol framework's bound model part (rd): knows its protocol once bound.
package com.jetbrains.rd.framework

interface IRdDynamic {
  val protocol: IProtocol?
}
