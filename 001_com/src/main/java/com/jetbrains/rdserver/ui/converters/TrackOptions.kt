package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import java.awt.Component

/**
 * How a conversion keeps the client and the component in sync: [componentChangeTrack] sends component changes to the
 * client, [modelChangeTrack] applies client changes to the component, between [beforeModelChange] and
 * [afterModelChange], to the component [modelChangeComponentProvider] gives if any.
 */
class TrackOptions(
  val session: ClientAppSession?,
  val componentChangeTrack: Boolean = true,
  val modelChangeTrack: Boolean = true,
  val conversionContext: BeConversionContext = BeConversionContext.DEFAULT,
  val beforeModelChange: (() -> Unit)? = null,
  val afterModelChange: (() -> Unit)? = null,
  val modelChangeComponentProvider: (() -> Component?)? = null,
)
