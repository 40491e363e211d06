// Stand-in for the remote-protocol framework's generated settings model (codeWithMe.model): the host's settings pages
// shown on the client, their content and top components, and the signals that apply and reset them.
package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import java.util.concurrent.ConcurrentHashMap

class ConfigurableInfo(val id: String, val displayName: String, val description: String? = null, val parentId: String? = null,
                       val children: List<Any>? = null, val isTopComponentProvider: Boolean = false, val weight: Int = 0,
                       val projectId: RdProjectId? = null)

class ConfigurableChild(val id: String, val displayName: String)

open class ConfigurableComponentContent

class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()

class EmptyConfigurableComponentContent : ConfigurableComponentContent()

class ConfigurableComponent {
  val content = OptProperty<ConfigurableComponentContent>()
}

class TopComponentControllerModel {
  val topLeftComponent = Property<BeControl?>(null)
  val showProgress = Property(false)
  val showProject = Property(false)
}

class TopComponentModel {
  val topComponent = OptProperty<BeControl>()
  val topComponentControllerModel = OptProperty<TopComponentControllerModel>()
}

class ConfigurableModel(val id: String) {
  val isModified = Property(false)
  val contentComponent = Property<ConfigurableComponent?>(null)
  val topComponentModel = Property<TopComponentModel?>(null)
  val checkIsModified = Signal<Unit>()
  val apply = Signal<Unit>()
  val reset = Signal<Unit>()
}

class RemoteSettingsSession {
  val configurablesModels: MutableMap<String, ConfigurableModel> = ConcurrentHashMap()
}
