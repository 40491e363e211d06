// Stand-in for the IDE platform's protocol dispatcher: a protocol scheduler with a background scheduler beside it.
package com.jetbrains.rd.platform.protocol

import com.jetbrains.rd.util.reactive.IScheduler

class RdDispatcher(val scheduler: IScheduler, val backgroundScheduler: IScheduler)
