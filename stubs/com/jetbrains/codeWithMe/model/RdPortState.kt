// Stand-in for the generated protocol model of a forwarded port's state: the address it listens on, if any.
package com.jetbrains.codeWithMe.model

import java.net.InetSocketAddress

data class RdPortState(val socketAddress: InetSocketAddress?)
