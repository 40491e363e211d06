package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.platform.codeWithMe.controlCenter.ControlCenterSingleSideTabsCustomization
import com.jetbrains.rd.util.lifetime.Lifetime

/** A control center tab on one side of a session: shown where it is available, its control built for a lifetime. */
interface ConnectionConfigInternalWidgetCustomizationSingleSide : ControlCenterSingleSideTabsCustomization {
    fun isAvailable(project: Project): Boolean

    fun getControl(lifetime: Lifetime, project: Project): BeControl
}
