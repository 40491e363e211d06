/*
 * Creates a test file of the requested size through the transfer simulation and returns it to the
 * caller.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulation
import java.io.File
import kotlinx.coroutines.CoroutineScope

class GenerateTransferFile(private val fileSize: Long) {
  suspend operator fun invoke(scope: CoroutineScope): File {
    return FileTransferSimulation.generateTestFile(fileSize)
  }
}
