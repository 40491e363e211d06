package com.jetbrains.rdserver.clipboard

import com.jetbrains.rd.ide.model.RemoteFileAddress
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException

/**
 * The flavor of a list of [RemoteFileAddress] on the clipboard.
 */
val remoteFileListDataFlavor: DataFlavor = DataFlavor(
  DataFlavor.javaJVMLocalObjectMimeType + ";class=java.util.List", "Remote file list")

/**
 * Files of the other side of a split IDE, put on the clipboard.
 */
class RemoteFileListTransferable(private val files: List<RemoteFileAddress>) : Transferable {
  override fun getTransferDataFlavors(): Array<DataFlavor> = arrayOf(remoteFileListDataFlavor)

  override fun isDataFlavorSupported(flavor: DataFlavor): Boolean = flavor == remoteFileListDataFlavor

  override fun getTransferData(flavor: DataFlavor): Any {
    if (!isDataFlavorSupported(flavor)) throw UnsupportedFlavorException(flavor)
    return files
  }
}

/**
 * Offers the flavors of all its parts; a flavor is served by the first part that supports it.
 */
class CompoundTransferable(private vararg val parts: Transferable) : Transferable {
  override fun getTransferDataFlavors(): Array<DataFlavor> = parts.flatMap { it.transferDataFlavors.asList() }.distinct().toTypedArray()

  override fun isDataFlavorSupported(flavor: DataFlavor): Boolean = parts.any { it.isDataFlavorSupported(flavor) }

  override fun getTransferData(flavor: DataFlavor): Any =
    parts.firstOrNull { it.isDataFlavorSupported(flavor) }?.getTransferData(flavor) ?: throw UnsupportedFlavorException(flavor)
}
