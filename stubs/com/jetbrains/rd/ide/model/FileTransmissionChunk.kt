// Stand-in for the generated protocol model of a piece of a transmitted file.
package com.jetbrains.rd.ide.model

class FileTransmissionChunk(val bytes: ByteArray, val eof: Boolean, val error: String?)
