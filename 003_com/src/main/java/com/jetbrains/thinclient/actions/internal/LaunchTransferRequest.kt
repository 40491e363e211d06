/*
 * Starts a simulated transfer of the named file and size through the shared simulation service.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import kotlinx.coroutines.CoroutineScope

class LaunchTransferRequest(
  private val fileName: String,
  private val fileSize: Long
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // The service instance is fetched anew on each invocation.
    FileTransferSimulationApi.getInstance().launchTransfer(
      false,
      fileName,
      fileSize
    )
  }
}
