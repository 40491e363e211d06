package com.jetbrains.rd.platform.codeWithMe.cef

import org.cef.network.CefPostData

/** The request body's bytes, its elements one after another; null when there is no body. */
fun CefPostData?.asByteArray(): ByteArray? =
  this?.elements?.fold(ByteArray(0)) { bytes, element -> bytes + element }
