// Stand-in for the IDE's protocol UI (rd.ui.bindable): a group whose children the host keeps changing.
package com.jetbrains.rd.ui.bindable.views.utils

import com.intellij.openapi.actionSystem.ActionGroup

abstract class LiveActionGroup : ActionGroup()
