/*
 * Maps an integer to the CodeEnum constant with that ordinal, or throws.
 */
package com.jetbrains.rd.platform.codeWithMe.enums

object EnumLookup {
    private val errorPrefix: String = ""

    fun findByOrdinal(code: Int): CodeEnum {
        return CodeEnum.values().let {
            // Linear scan; an unmatched code, such as a negative one, throws
            // IllegalStateException.
            it.firstOrNull { it.ordinal == code }
                ?: error(errorPrefix + code)
        }
    }
}
