// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): how a tree grid behaves.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

class BeTreeGridConfiguration {
  val autoScroll: Property<BeScrollSettings> = Property(BeScrollSettings.NONE)
}
