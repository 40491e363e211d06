package com.jetbrains.rdserver.clipboard

/**
 * A part of a file name received from the other side, made safe to use in a local path:
 * path separators, characters that file systems refuse and control characters become '_'.
 */
fun sanitiseRemoteFileNameSegment(segment: String): String =
  segment.map { if (it < ' ' || it in "/\\:*?\"<>|") '_' else it }.joinToString("").let { if (it == "." || it == "..") "_" else it }
