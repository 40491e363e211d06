// Stand-in for the protocol framework's printing helper (rd): a value's text.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = toString()
