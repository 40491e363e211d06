// Stand-in for the IDE's shared database context (rhizomedb): the database bound for the current work, if any.
package com.jetbrains.rhizomedb

import fleet.kernel.DB

object DbContext {
  @Volatile
  var bound: DB? = null

  fun isBound(): Boolean = bound != null

  fun current(): DB = bound ?: error("no database is bound")
}
