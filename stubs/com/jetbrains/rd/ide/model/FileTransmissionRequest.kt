// Stand-in for the generated protocol model of a file transmission request: the file's name and a unique id.
package com.jetbrains.rd.ide.model

data class FileTransmissionRequest(val name: String, val uuid: String)
