// Stand-in for the remote UI's icon helpers (rd.ui.icons): an icon as its protocol model.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import javax.swing.Icon

fun Icon.toModel(): IconModel = IconModel(iconWidth, iconHeight)
