// Stand-in for the IDE platform's client id: the name of one connected client.
package com.intellij.codeWithMe

data class ClientId(val value: String)
