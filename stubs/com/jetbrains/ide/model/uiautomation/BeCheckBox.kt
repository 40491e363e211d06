// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a check box bound to a property (null: neither state).
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty

class BeCheckBox(val text: String, val checked: IProperty<Boolean?>) : BeControl()
