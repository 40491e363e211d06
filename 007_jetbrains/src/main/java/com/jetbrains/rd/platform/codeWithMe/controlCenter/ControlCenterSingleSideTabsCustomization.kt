/*
 * Declares an extension point for registering single-side variants of the control center tabs
 * customization.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.intellij.openapi.extensions.ExtensionPointName

interface ControlCenterSingleSideTabsCustomization : ControlCenterTabsCustomization{

  companion object{
    @JvmStatic
    val EP_NAME: ExtensionPointName<ControlCenterSingleSideTabsCustomization> = ExtensionPointName("")
  }
}
