// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): an icon (its tooltip is the control's).
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

class BeIcon(val icon: Property<Icon?>) : BeControl()
