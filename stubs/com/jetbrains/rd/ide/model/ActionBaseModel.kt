// Stand-in for the remote-protocol framework's generated action model (rd.ide.model): a plain action or group of the host.
package com.jetbrains.rd.ide.model

class ActionBaseModel(id: String, text: String? = null, isGroup: Boolean = false) : ActionRegistrationModel(id, text, isGroup)
