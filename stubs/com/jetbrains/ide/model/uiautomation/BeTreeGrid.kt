// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a tree of lines under an invisible root.
package com.jetbrains.ide.model.uiautomation

class BeTreeGrid : BeControl() {
  val fakeRoot: BeTreeGridLine = BeTreeGridLine()
  val configuration: BeTreeGridConfiguration = BeTreeGridConfiguration()
}
