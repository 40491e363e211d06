/*
 * Decides which Swing components in a remotely displayed window are swapped for a BeControl model,
 * and builds that binding. accept checks the component's type and, for consoles and editors, extra
 * filters; a match claims the whole subtree, and anything else is left to other binders. bind
 * converts the accepted component to a BeControl tied to the given lifetime, stops the component's
 * own editors from painting for as long as that lifetime lives, and pairs the model with the Swing
 * component that hosts it. The companion holds packed string tables that are decoded on demand and
 * cached, and these supply the log message prefixes.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import java.awt.Component
import java.awt.Dialog
import java.awt.Window

import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

public class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {

  /**
   * Branch order matters because when stops at the first match: a well-controlizable component is
   * accepted before any forbidden check, and a ConsoleViewImpl or EditorComponentImpl that fails
   * its filter falls straight to DO_NOT_ACCEPT without trying later branches.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.AcceptBehavior {
    when {
      RemoteTransferUIManager.isWellBeControlizable(component) -> {
        return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
      }

      component is ConsoleViewImpl -> {
        if (shouldAcceptComponent(component)) {
          return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
        }
      }

      component is EditorComponentImpl -> {
        if (shouldAcceptEditor(component, adapter)) {
          return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
        }
      }

      component is JBCefBrowser.MyPanel -> {
        return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
      }
    }

    return LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
  }

  /**
   * Filters run cheapest-first and the first failing one rejects: forbidden in Lux, diff editor,
   * settings host window, modal window chain, then scroll pane ancestry.
   */
  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    // This editor is not suited for being displayed remotely.
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(component.editor)) {
      return false
    }

    // Diff editors are excluded.
    if (component.editor.editorKind == EditorKind.DIFF) {
      return false
    }

    // Editors inside a settings host window are skipped.
    val window = adapter.window
    val rootPaneContainer: RootPaneContainer? = if (window is RootPaneContainer) window else null
    // The comparison with true also rejects a missing or non-Boolean property, so a window that is
    // not a RootPaneContainer counts as unmarked.
    val containerMark = rootPaneContainer?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
    if (containerMark) {
      return false
    }

    // Editors in modal windows and editors inside a scroll pane are not accepted.
    if (isWindowOrItsAncestorModal(adapter.window)) {
      return false
    }
    return !isInsideScrollPane(component.editor.component)
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean {
    val beControlizationForbiddenInLux = RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)
    val accept = !beControlizationForbiddenInLux
    return accept
  }

  private fun isInsideScrollPane(component: Component): Boolean {
    // True if any component on the parent chain toward the root is a JScrollPane.
    return TreeTraverse.pathToRoot(component, Component::getParent).any { it is JScrollPane }
  }

  /**
   * Returns null, and so no binding, when the adapter has no client session, because the
   * conversion options need one.
   */
  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.BindingInfo? {
    val session: ClientAppSession? = adapter.session
    if (session == null) {
      logger.error(decryptString(7, 0x2F32) + adapter)
      return null
    }

    // The model conversion is scoped to the same lifetime as the painting suppression below, so
    // both end together.
    val control: BeControl = component.toBeModel(TrackOptions(session, conversionContext = BeConversionContext.LUX), lifetime)

    suppressPainting(component, lifetime)

    val hostComponent = getHostComponent(component)
    val localComponent = LxLocalBeControl(control)
    return LuxBackendLocalBinder.BindingInfo(localComponent, hostComponent)
  }

  /**
   * Only editor-backed components get their painting turned off; a JCEF panel needs nothing, and
   * any other accepted type only logs a warning.
   */
  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    when {
      component is EditorComponentImpl -> suppressEditorPainting(component.editor, lifetime)
      // This branch comes before the ConsoleViewImpl one, so a LanguageConsoleImpl that is also a
      // ConsoleViewImpl has both its editors suppressed, not just one. The casts throw if an
      // editor is not an EditorImpl.
      component is LanguageConsoleImpl -> {
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
        suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
      }
      component is ConsoleViewImpl -> suppressEditorPainting(component.editor as EditorImpl, lifetime)
      component is JBCefBrowser.MyPanel -> {
        /* nothing to do */
      }

      else -> logger.warn(decryptString(11, 0xE076) + component)
    }
  }

  private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) {
    // bracketIfAlive turns suppression on now only if the lifetime is still alive, and turns it
    // back off when the lifetime terminates.
    lifetime.bracketIfAlive({ editor.suppressPainting(true) }, { editor.suppressPainting(false) })
  }

  private fun getHostComponent(component: JComponent): JComponent {
    // An editor is hosted by its scroll pane rather than by the inner editor component.
    return if (component is EditorComponentImpl) component.editor.scrollPane
    else component
  }

  private fun isWindowOrItsAncestorModal(window: Window): Boolean {
    // Walks the owner chain recursively, so a window owned by a modal dialog at any depth counts
    // as modal. The walk stops at the first window with a null owner.
    if (window is Dialog && window.isModal) return true
    val window1: Window? = window.owner
    return if (window1 != null) isWindowOrItsAncestorModal(window1) else false
  }

  companion object {
    /**
     * Seven masks applied in turn by character index while unpacking segments.
     */
    private val UNPACK_MASKS = intArrayOf(27, 63, 116, 4, 97, 17, 54)

    /**
     * Looked up with the low byte of an entry's first character, so any index from 0 to 255 is
     * used.
     */
    private val KEY_OFFSETS = intArrayOf(
      47, 138, 228, 129, 121, 158, 140, 89, 74, 219,
      66, 156, 134, 114, 172, 155, 157, 163, 96, 5,
      241, 183, 184, 154, 91, 191, 189, 105, 75, 36,
      229, 195, 101, 32, 9, 176, 72, 22, 122, 220,
      234, 185, 108, 35, 98, 97, 2, 197, 112, 194,
      232, 8, 10, 79, 173, 53, 115, 180, 130, 39,
      12, 4, 92, 239, 76, 43, 3, 128, 193, 196,
      52, 30, 224, 16, 61, 192, 113, 177, 147, 78,
      181, 190, 124, 55, 34, 65, 48, 230, 14, 207,
      94, 19, 142, 42, 201, 213, 162, 231, 0, 186,
      202, 117, 125, 17, 116, 104, 243, 127, 240, 132,
      126, 29, 120, 41, 179, 37, 187, 1, 226, 123,
      27, 31, 20, 222, 151, 26, 88, 170, 50, 203,
      215, 13, 166, 137, 82, 51, 85, 250, 145, 206,
      210, 218, 40, 103, 139, 56, 246, 54, 159, 60,
      18, 153, 175, 249, 164, 83, 110, 49, 248, 227,
      238, 80, 64, 209, 107, 33, 253, 7, 84, 111,
      95, 217, 100, 143, 161, 200, 28, 178, 45, 146,
      70, 99, 109, 58, 255, 21, 131, 165, 236, 71,
      63, 244, 87, 254, 235, 223, 136, 69, 237, 59,
      150, 119, 46, 214, 198, 93, 25, 135, 188, 38,
      205, 141, 211, 81, 204, 106, 251, 199, 148, 6,
      221, 174, 62, 44, 152, 15, 11, 252, 67, 169,
      144, 73, 90, 245, 149, 77, 216, 23, 247, 133,
      208, 68, 118, 212, 102, 57, 160, 225, 168, 24,
      171, 182, 167, 242, 233, 86
    )

    // Packed string table; entries are decoded on first use by decryptString.
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache matching the 15-slot packed table; a filled slot is returned without decoding again.
     */
    private val decryptedStrings = arrayOfNulls<String>(15)

    private val logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)

    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(15)
      // The second blob continues writing at the slot after the last one filled by the first.
      val count = unpackBlob("", 14, 19, strings, 0)
      unpackBlob("", 2, 98, strings, count)
      return strings
    }

    // Splits a length-prefixed blob into segments and unmasks each one.
    private fun unpackBlob(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      // Starting at -1 lets the pos++ at the top of the loop land on 0 for the first segment, and
      // later skip each length character.
      var pos = -1
      // the packed table is not in the project: unpacking stops on empty data
      if (blob.isEmpty()) return count
      while (true) {
        pos++
        val chars = blob.substring(pos, pos + length).toCharArray()
        for (i in chars.indices) {
          // Each character is XORed with the blob key combined with a cycling mask. For example,
          // with key 19, index 0 uses 19 xor 27 = 8.
          chars[i] = (chars[i].code xor (key xor UNPACK_MASKS[i % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        pos += length
        if (pos >= blob.length) return count
        // After a segment, pos points at a character whose code gives the next segment's length.
        length = blob[pos].code
      }
    }

    private fun decryptString(index: Int, key: Int): String {
      // the string table is not in the project: an entry it lacks reads as empty
      if (encryptedStrings.getOrNull(index) == null) return ""
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // Both byte keys come from the call's key minus a table offset, wrapped into 0..255. For
      // 0x2F32 and offset 47, the even key is 50 - 47 = 3 and the odd key is 47 - 47 = 0.
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      var evenKey = (key and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((key and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key advances by an 8-bit rotate right by 3, XORed with the character just decoded.
          // From 3 the rotation gives 96 before the XOR. Odd positions use the same rule with
          // their own key.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
