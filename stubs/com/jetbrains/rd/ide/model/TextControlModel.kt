// Stand-in for the remote-protocol framework's generated editor model (rd.ide.model): one editor's text control.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

class TextControlModel {
  val crumbsSession = Property<CrumbSession?>(null)
}
