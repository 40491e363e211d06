// Stand-in for the protocol framework's protocol (rd): the model's scheduler.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.reactive.IScheduler

interface IProtocol {
  val scheduler: IScheduler
}
