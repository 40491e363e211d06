package com.jetbrains.rdserver.actions

/** The timestamps of one action update request. */
class ActionTimestampSet(val timestamps: List<ActionTimestamp<*>>)
