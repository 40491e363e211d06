package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import javax.swing.Timer

/** Runs [listener] when the screens or their scales change, checked every two seconds while [lifetime] lives. */
fun addDisplayChangeListener(lifetime: Lifetime, listener: () -> Unit) {
  if (GraphicsEnvironment.isHeadless()) return
  fun displays() = GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices.map { it.iDstring to it.defaultConfiguration.defaultTransform }
  var last = displays()
  val timer = Timer(2000) {
    val now = displays()
    if (now != last) {
      last = now
      listener()
    }
  }
  timer.start()
  lifetime.onTermination { timer.stop() }
}

@JvmName("addDisplayChangeListenerOf")
fun Lifetime.addDisplayChangeListener(listener: () -> Unit) = addDisplayChangeListener(this, listener)
