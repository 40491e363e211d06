// Stand-in for the remote-protocol framework's generated action model (rd.ide.model): an action the host registered.
package com.jetbrains.rd.ide.model

open class ActionRegistrationModel(val id: String)
