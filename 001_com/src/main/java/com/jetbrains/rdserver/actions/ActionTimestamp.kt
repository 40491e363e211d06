package com.jetbrains.rdserver.actions

/** A piece of the state an action update was asked in, sent to the client as [model]; [data] is what it stands for now. */
abstract class ActionTimestamp<M : Any>(val key: ActionTimestampKey<*, M>, val model: M) {
  abstract val data: Any?
}
