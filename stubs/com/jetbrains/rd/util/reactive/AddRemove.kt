// Stand-in for the protocol framework's kind of a collection change (rd): an entry added or removed.
package com.jetbrains.rd.util.reactive

enum class AddRemove {
  Add,
  Remove
}
