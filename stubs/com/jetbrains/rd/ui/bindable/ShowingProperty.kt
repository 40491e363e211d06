// Stand-in for the UI binding helper (rd.ui.bindable): a component's showing state as a property.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import java.awt.Component
import java.awt.event.HierarchyEvent

fun Component.showingProperty(): IPropertyView<Boolean> {
  val property = Property(isShowing)
  addHierarchyListener { event ->
    if (event.changeFlags and HierarchyEvent.SHOWING_CHANGED.toLong() != 0L) property.set(isShowing)
  }
  return property
}
