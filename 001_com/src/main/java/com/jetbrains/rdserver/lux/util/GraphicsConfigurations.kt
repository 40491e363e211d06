/*
 * Turns a client screen's model into an AWT graphics configuration with the model's scale and
 * converted bounds.
 */
package com.jetbrains.rdserver.lux.util

import com.jetbrains.rd.ide.model.LxGraphicsConfiguration
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import java.awt.GraphicsConfiguration

fun fromModel(model: LxGraphicsConfiguration): GraphicsConfiguration = LuxGraphicsConfiguration(model.scale, model.bounds.fromLx())
