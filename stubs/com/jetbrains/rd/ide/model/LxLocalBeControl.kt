// Stand-in for the remote-protocol framework's generated lux model (rd.ide.model): a client control placed in a panel.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl

class LxLocalBeControl(val control: BeControl) : LxLocalComponent()
