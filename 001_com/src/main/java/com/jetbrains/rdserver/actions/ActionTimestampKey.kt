package com.jetbrains.rdserver.actions

/** The name an action timestamp of type [T] (sent as [M]) is kept under. */
data class ActionTimestampKey<T : ActionTimestamp<M>, M : Any>(val name: String)
