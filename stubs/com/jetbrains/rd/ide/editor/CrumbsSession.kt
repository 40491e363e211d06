// Stand-in for the IDE's protocol editor helpers (rd.ide.editor): the breadcrumbs request property of a text control.
package com.jetbrains.rd.ide.editor

import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rd.util.reactive.IProperty

fun TextControlModel.getCrumbsSession(): IProperty<CrumbSession?>? = crumbsSession
