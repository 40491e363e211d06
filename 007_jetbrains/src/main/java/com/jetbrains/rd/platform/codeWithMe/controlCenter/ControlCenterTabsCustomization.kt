package com.jetbrains.rd.platform.codeWithMe.controlCenter

/**
 * Customizes the tabs of the session control center; the single-side kind applies on one side of a session only.
 */
interface ControlCenterTabsCustomization
