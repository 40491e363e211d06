// Stand-in for the protocol framework's background scheduler (rd.framework): one thread, stopped with the lifetime.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.SingleThreadScheduler

fun Lifetime.createBackgroundScheduler(name: String): IScheduler = SingleThreadScheduler(this, name)
