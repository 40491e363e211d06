package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.editor.impl.view.FontLayoutService

/** The font layout of windows shown on a client: the platform's one, kept as the delegate. */
class LuxFontLayoutService(val delegate: FontLayoutService) : FontLayoutService()
