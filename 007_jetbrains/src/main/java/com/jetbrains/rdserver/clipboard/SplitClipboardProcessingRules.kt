/*
 * Converts between AWT clipboard Transferables and the ClipboardContent model shared by the split
 * IDE. Outgoing, the string-flavor text and a file list are packed with the internal flag.
 * Incoming, the text becomes a StringSelection, and only files whose origin matches the requested
 * side are attached beside it. Every flavor read goes through one EDT-marked helper that turns
 * unsupported or failing reads into null.
 */
package com.jetbrains.rdserver.clipboard

import com.intellij.idea.AppMode
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.rd.ide.model.ClipboardContent
import com.jetbrains.rd.ide.model.RemoteFileAddress
import com.jetbrains.rd.ide.model.SplitIde
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException

fun wrapClipboardTransferableIntoModel(content: Transferable?, internal: Boolean): ClipboardContent {
  // Missing or unreadable text becomes an empty string, so the model's text is never null.
  val text = extractTransferDataOfType<String>(content, DataFlavor.stringFlavor) ?: ""

  val remoteFiles = chooseUploadingCandidates(content)
  return ClipboardContent(text, remoteFiles, internal)
}

private fun chooseUploadingCandidates(content: Transferable?): List<RemoteFileAddress> {
  // Remote files put on the clipboard with the dedicated flavor take precedence.
  val remoteFiles = extractTransferDataOfType<List<RemoteFileAddress>>(content, remoteFileListDataFlavor)
                    ?: emptyList()

  // An empty remote list falls through to the local file list.
  if (remoteFiles.isNotEmpty()) {
    return remoteFiles
  }

  // Otherwise fall back to the local file list and address the files on this side.
  val files = extractTransferDataOfType<List<File>>(content, DataFlavor.javaFileListFlavor)
              ?: emptyList()

  return files.map { toRemoteFileAddress(it.absolutePath) }
}

fun toRemoteFileAddress(localFilePath: String): RemoteFileAddress {
  // The origin is the side running this code: Host in remote-dev host mode, otherwise Client.
  return RemoteFileAddress(localFilePath, if (AppMode.isRemoteDevHost()) SplitIde.Host else SplitIde.Client)
}

fun extractClipboardTransferableFromModel(model: ClipboardContent, acceptableOrigin: SplitIde): Transferable {
  val selection = StringSelection(model.text)

  val desiredFiles = model.remoteFiles.filter { file ->
    file.origin == acceptableOrigin
  }
  // When no file matches, for example all are Client while Host is asked for, only the text is
  // returned.
  return if (desiredFiles.isNotEmpty()) {
    CompoundTransferable(selection, RemoteFileListTransferable(desiredFiles) as Transferable)
  } else {
    selection
  }
}

@RequiresEdt
inline fun <reified T> extractTransferDataOfType(content: Transferable?, flavor: DataFlavor): T? {
  // Null content or an unsupported flavor returns null without calling getTransferData.
  return if (content?.isDataFlavorSupported(flavor) == true) {
    try {
      content.getTransferData(flavor) as? T
    } catch (exc: UnsupportedFlavorException) {
      null
    } catch (exc: IOException) {
      null
    }
  } else {
    null
  }
}
