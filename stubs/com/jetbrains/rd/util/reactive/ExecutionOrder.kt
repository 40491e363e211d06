// Stand-in for the protocol framework's execution order of a scheduler (rd).
package com.jetbrains.rd.util.reactive

enum class ExecutionOrder { Sequential, OutOfOrder, Unknown }
