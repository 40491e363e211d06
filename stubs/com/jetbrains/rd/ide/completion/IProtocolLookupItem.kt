// Stand-in for the remote-protocol framework's completion item that came over the protocol (rd.ide.completion).
package com.jetbrains.rd.ide.completion

interface IProtocolLookupItem
