// Stand-in for the IDE's client side (rdclient.protocol): lets protocol messages through under a modal dialog.
package com.jetbrains.rdclient.protocol

class IPermittedModalities {
  fun allowPumpProtocolUnderCurrentModality() {}

  companion object {
    private val instance = IPermittedModalities()

    fun getInstance(): IPermittedModalities = instance
  }
}
