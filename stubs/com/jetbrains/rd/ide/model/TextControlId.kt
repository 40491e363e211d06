// Stand-in for the remote-protocol framework's generated build model (rd.ide.model): the id of the console control showing a build's output.
package com.jetbrains.rd.ide.model

data class TextControlId(val id: String)
