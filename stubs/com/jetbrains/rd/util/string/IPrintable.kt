// Stand-in for the protocol framework's printable values (rd): protocol data that prints itself.
package com.jetbrains.rd.util.string

interface IPrintable
