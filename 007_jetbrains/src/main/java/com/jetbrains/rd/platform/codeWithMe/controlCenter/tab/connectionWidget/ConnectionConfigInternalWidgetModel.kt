package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.components.service
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigProperty
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit

/**
 * What the connection configuration tab shows and edits: whether the configuration is in force (kept in the
 * [ConnectionConfigurationWidgetService]), the ping delays and connection settings stored in [componentState], and the
 * ping, transport and wire texts that the side owning the connection keeps up to date.
 */
abstract class ConnectionConfigInternalWidgetModel(
    val componentState: ConnectionConfigInternalWidgetState,
    val delayPingDirectProperty: ConnectionConfigDurationProperty,
    val delayPingUiProperty: ConnectionConfigDurationProperty,
    val connectionConfigProperties: List<ConnectionConfigProperty<*>>,
) {
    val enabledProperty: Property<Boolean?> = Property(service<ConnectionConfigurationWidgetService>().isEnabled)
    val pingsDirectProperty: Property<String> = Property("")
    val pingUiProperty: Property<String> = Property("")
    val transportSpeedStateProperty: Property<String> = Property("")
    val wireConnectionStateProperty: Property<String> = Property("")

    init {
        enabledProperty.change.advise(Lifetime.Eternal) { service<ConnectionConfigurationWidgetService>().isEnabled = it == true }
    }

    /** Keeps the transport and wire texts up to date while [lifetime] lives. */
    abstract fun subscribeOnProxyState(lifetime: Lifetime)

    /** Keeps the ping texts up to date while [lifetime] lives. */
    abstract fun startWireStatsUpdater(lifetime: Lifetime)

    /** Puts every stored setting back to its default and shows it. */
    fun resetConfiguration() {
        componentState.__getProperties().forEach { it.resetToDefault() }
        (connectionConfigProperties + delayPingDirectProperty + delayPingUiProperty).forEach { it.reload() }
    }

    companion object {
        val durationUnitValues: List<DurationUnit> = DurationUnit.entries
    }
}
