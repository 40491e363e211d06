/*
 * Checks the round trip between AWT clipboard Transferables and the ClipboardContent model. Files
 * on the local clipboard become RemoteFileAddress entries tagged with a SplitIde side, and
 * extracting with that side exposes them again under remoteFileListDataFlavor. Plain text keeps
 * only its string.
 */
package com.jetbrains.rd.platform.codeWithMe

import com.jetbrains.rd.ide.model.ClipboardContent
import com.jetbrains.rd.ide.model.RemoteFileAddress
import com.jetbrains.rd.ide.model.SplitIde
import com.jetbrains.rdserver.clipboard.extractClipboardTransferableFromModel
import com.jetbrains.rdserver.clipboard.remoteFileListDataFlavor
import com.jetbrains.rdserver.clipboard.wrapClipboardTransferableIntoModel
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import java.awt.datatransfer.Transferable
import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class ClipboardTest {
  /**
   * Offers only the Java file list flavor and returns the same list whatever flavor is asked for.
   */
  private class FilesTransferable(private val files: List<File>) : Transferable {
    override fun getTransferDataFlavors() = arrayOf(DataFlavor.javaFileListFlavor)
    override fun isDataFlavorSupported(flavor: DataFlavor) = flavor == DataFlavor.javaFileListFlavor
    override fun getTransferData(flavor: DataFlavor): Any = files
  }

  @Test
  fun `clipboard content goes to the model and back with the files of the accepted side`() {
    val local = wrapClipboardTransferableIntoModel(FilesTransferable(listOf(File("/tmp/a.txt"))), internal = true)
    // No string flavor is offered, so the text is empty; each file is tagged SplitIde.Client and
    // the flag follows internal.
    assertEquals(ClipboardContent("", listOf(RemoteFileAddress("/tmp/a.txt", SplitIde.Client)), true), local)

    val back = extractClipboardTransferableFromModel(local, SplitIde.Client)
    assertEquals(local.remoteFiles, back.getTransferData(remoteFileListDataFlavor))
    assertEquals(local, wrapClipboardTransferableIntoModel(back, internal = true))

    // Here the side given is Host while the files are tagged Client and the flag is false; the
    // result must not offer the remote file list.
    val textOnly = extractClipboardTransferableFromModel(ClipboardContent("hi", local.remoteFiles, false), SplitIde.Host)
    assertFalse(textOnly.isDataFlavorSupported(remoteFileListDataFlavor))
    // A plain StringSelection keeps its text and gives no files.
    assertEquals(ClipboardContent("hi", emptyList(), false), wrapClipboardTransferableIntoModel(StringSelection("hi"), internal = false))
  }
}
