// Stand-in for the IDE's protocol UI (rd.ui.bindable): the Swing view of a host control (here a plain panel).
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JPanel

fun BeControl.getView(lifetime: Lifetime): JComponent = JPanel().apply { name = this@getView.javaClass.simpleName }
