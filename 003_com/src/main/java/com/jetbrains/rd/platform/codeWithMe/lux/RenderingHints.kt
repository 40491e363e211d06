/*
 * Maps AWT text antialiasing and fractional metrics hints to protocol values and back; the mapping
 * loses detail, so a round trip may give another hint.
 */
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.codeWithMe.model.TextAntialiasing
import java.awt.RenderingHints

/** An AWT text antialiasing hint in the protocol's terms. */
fun Any.textAntiAliasingHintToLx(): TextAntialiasing = when (this) {
  // DEFAULT reads as Off and comes back as OFF.
  RenderingHints.VALUE_TEXT_ANTIALIAS_OFF, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT -> TextAntialiasing.Off
  // GASP reads as Gray and comes back as ON; anything else, every LCD order included, reads as Lcd
  // and comes back as HRGB.
  RenderingHints.VALUE_TEXT_ANTIALIAS_ON, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP -> TextAntialiasing.Gray
  else -> TextAntialiasing.Lcd
}

fun TextAntialiasing.toAwtHint(): Any = when (this) {
  TextAntialiasing.Off -> RenderingHints.VALUE_TEXT_ANTIALIAS_OFF
  TextAntialiasing.Gray -> RenderingHints.VALUE_TEXT_ANTIALIAS_ON
  TextAntialiasing.Lcd -> RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB
}

/**
 * Null or any value but ON reads as disabled.
 */
fun Any?.fractionalMetricsEnabled(): Boolean = this == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun Boolean.fractionalMetricsAwtHint(): Any =
  if (this) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
