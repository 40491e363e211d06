/*
 * Deletes the wrapped transfer file when invoked.
 */
package com.jetbrains.thinclient.actions.internal

import java.io.File
import kotlinx.coroutines.CoroutineScope

class DeleteTransferFile(
  private val file: File
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // The Boolean result is discarded, so a failed delete goes unreported.
    file.delete()
  }
}
