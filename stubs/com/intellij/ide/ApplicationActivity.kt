// Stand-in for the IDE platform's application activity: work the host starts once the application is up.
package com.intellij.ide

interface ApplicationActivity {
  suspend fun execute()
}
