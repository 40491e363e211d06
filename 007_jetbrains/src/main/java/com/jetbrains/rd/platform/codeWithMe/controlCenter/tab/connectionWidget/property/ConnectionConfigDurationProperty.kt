/*
 * Adds a stored unit to the text setting and keeps it in sync the same way. A change of unit
 * counts as a change of the setting.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.reflect.KMutableProperty0
import kotlin.time.Duration
import kotlin.time.DurationUnit

/** A duration setting: its amount as text and its [unit], each stored. */
class ConnectionConfigDurationProperty(
    name: String,
    setting: KMutableProperty0<String>,
    private val unitSetting: KMutableProperty0<DurationUnit>,
) : ConnectionConfigProperty<Duration>(name, setting) {
    val unit: Property<DurationUnit> = Property(unitSetting.get())

    init {
        // Writes each unit choice to the stored setting at once, and Eternal keeps this link for
        // the object's whole life.
        unit.change.advise(Lifetime.Eternal) { unitSetting.set(it) }
    }

    override fun subscribeOnChange(lifetime: Lifetime, handler: (IProperty<String>) -> Unit) {
        super.subscribeOnChange(lifetime, handler)
        // A unit change on its own also calls handler with the unchanged amount, since 5 seconds
        // and 5 milliseconds differ.
        unit.change.advise(lifetime) { handler(value) }
    }

    override fun reload() {
        super.reload()
        // Also restores the unit, which the base reload leaves alone.
        unit.set(unitSetting.get())
    }
}
