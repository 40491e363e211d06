// Stand-in for the IDE platform's target presentation: the text a documentation target is shown under.
package com.intellij.platform.backend.presentation

class TargetPresentation private constructor(val presentableText: String) {
  class Builder(private val text: String) {
    fun presentation(): TargetPresentation = TargetPresentation(text)
  }

  companion object {
    @JvmStatic
    fun builder(presentableText: String): Builder = Builder(presentableText)
  }
}
