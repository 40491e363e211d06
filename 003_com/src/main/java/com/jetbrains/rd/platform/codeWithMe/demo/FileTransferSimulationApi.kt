package com.jetbrains.rd.platform.codeWithMe.demo

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** Starts simulated transfers of test files; each one made is kept in [transfers]. */
class FileTransferSimulationApi {
  class Transfer(val toHost: Boolean, val fileName: String, val file: File)

  val transfers = CopyOnWriteArrayList<Transfer>()

  fun launchTransfer(toHost: Boolean, fileName: String, fileSize: Long): Transfer =
    Transfer(toHost, fileName, FileTransferSimulation.generateTestFile(fileSize)).also { transfers += it }

  companion object {
    private val instance = FileTransferSimulationApi()

    fun getInstance(): FileTransferSimulationApi = instance
  }
}
