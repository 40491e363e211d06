// Stand-in for the remote-protocol framework's generated quick documentation model (rd.ide.model): an element's doc.
package com.jetbrains.rd.ide.model

data class QuickDocElementInfo(val descriptionHtml: String?)
