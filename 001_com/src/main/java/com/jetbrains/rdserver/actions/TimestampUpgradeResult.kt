package com.jetbrains.rdserver.actions

/** A validator's answer to a request made with outdated timestamps: the set to run the action with instead. */
class TimestampUpgradeResult(val upgradedSet: ActionTimestampSet)
