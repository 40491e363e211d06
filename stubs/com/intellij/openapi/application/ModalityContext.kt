// Stand-in for the IDE platform's top-level form of ModalityState.asContextElement().
package com.intellij.openapi.application

import kotlin.coroutines.CoroutineContext

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun ModalityState.asContextElement(): CoroutineContext = asContextElement()
