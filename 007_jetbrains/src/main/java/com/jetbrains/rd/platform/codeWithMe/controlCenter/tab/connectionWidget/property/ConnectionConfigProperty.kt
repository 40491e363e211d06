package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.reflect.KMutableProperty0

/** A connection setting of type [T] shown as text: [value] edits the stored [setting]. */
abstract class ConnectionConfigProperty<T>(val name: String, private val setting: KMutableProperty0<String>) {
    val value: Property<String> = Property(setting.get())

    init {
        value.change.advise(Lifetime.Eternal) { setting.set(it) }
    }

    /** Hands [value] to [handler] on each change of the setting while [lifetime] lives. */
    open fun subscribeOnChange(lifetime: Lifetime, handler: (IProperty<String>) -> Unit) {
        value.change.advise(lifetime) { handler(value) }
    }

    /** Shows the stored setting again (after a reset). */
    open fun reload() {
        value.set(setting.get())
    }
}
