// Stand-in for the generated protocol model of a numbered piece of forwarded-port traffic.
package com.jetbrains.codeWithMe.model

class DebugTrafficInfo(val counter: Int, val bytes: ByteArray)
