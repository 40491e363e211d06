// Stand-in for the IDE platform's application activity: run by the host once the application has started.
package com.intellij.ide

interface ApplicationActivity {
  suspend fun execute()
}
