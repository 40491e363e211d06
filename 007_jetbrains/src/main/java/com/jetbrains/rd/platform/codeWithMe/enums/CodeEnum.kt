package com.jetbrains.rd.platform.codeWithMe.enums

/**
 * The codes EnumLookup finds by ordinal. No file of the project names the constants, so they stand here by their
 * ordinal only.
 */
enum class CodeEnum {
    CODE_0,
    CODE_1,
}
