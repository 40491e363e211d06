/*
 * Bridges a Swing/AWT Window to a remote LxPanel model. Values the client sends (position, size,
 * visibility, events, graphics configuration, repaint requests) are applied to the window through
 * the receive* methods, and the send* and setVisible methods write local changes back into the
 * model. bindTo attaches a graphics adapter from a host connection, and painting, font metrics and
 * colors go through that adapter only while it exists. The reenterLock flag stops a change that
 * was just received from being echoed back, and the layout flag holds back repaints and queued
 * actions until notifyLayoutFinish runs.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE") // sun.awt.AWTAccessor: exported to the tests in the surefire argLine

package com.jetbrains.rdserver.lux.adapter

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.platform.impl.toolkit.IdeGraphicsEnvironment
import com.intellij.platform.impl.toolkit.IdeKeyboardFocusManagerPeer
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.lux.util.fromModel
import com.jetbrains.rdserver.unattendedHost.UnattendedHostEventHelper
import java.awt.Color
import java.awt.Component
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Image
import java.awt.KeyboardFocusManager
import java.awt.Window
import java.awt.event.ComponentEvent
import java.awt.event.FocusEvent
import java.awt.event.MouseEvent
import java.awt.image.BufferedImage
import java.awt.image.ColorModel
import java.util.function.Consumer
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import sun.awt.AWTAccessor

/**
 * Subclasses can override runWithKeyEventCatching, receiveSize, sendSizeToClientIfNeeded and
 * adjustWindowSizeIfNeeded. Everything the constructor subscribes to lives on a lifetime nested in
 * outerLifetime, so ending outerLifetime ends all of it.
 */
abstract class LuxComponentAdapter protected constructor(
  outerLifetime: Lifetime,
  protected val model: LxPanel,
  val window: Window,
) {

  protected val logger: Logger = Logger.getInstance(LuxComponentAdapter::class.java)
  /**
   * A second logger, named by a decryptString prefix plus the class name. When its trace level is
   * on, a Throwable is logged at binding, sizing, positioning and visibility changes, so the
   * calling stack is recorded.
   */
  protected val paranoidLogger: Logger = Logger.getInstance(
    decryptString(-1865650380 - 306, -1865650380 - 4523, 8630454955680L.toInt()) + LuxComponentAdapter::class.java.name)

  /**
   * True between notifyLayoutStarts and notifyLayoutFinish. During that time repaint() does
   * nothing and runOrQueueAfterLayout defers its work.
   */
  private var isInLayout: Boolean = false
  /**
   * notifyLayoutFinish runs these in insertion order and then clears the list. isInLayout is
   * already false when they run, so an action that calls runOrQueueAfterLayout runs its runnable
   * at once instead of adding to the list during iteration.
   */
  private val afterLayoutActions = mutableListOf<() -> Unit>()

  /**
   * Set while a receive or send method is changing the window or the model, so a nested call
   * caused by listeners returns early. It is a plain flag, not a counter: every guarded block
   * resets it to false in finally.
   */
  internal var reenterLock: Boolean = false

  /** The focused component of the window, where text input goes (the client's input-location model is not here). */
  internal var inputComponent: Component? = null

  /**
   * Terminating this lifetime also calls dispose, through the onTermination handler registered in
   * init.
   */
  val lifetime = outerLifetime.createNested()
  val disposable = lifetime.createNestedDisposable()

  /**
   * The intersection of this adapter's lifetime and the bound connection's lifetime. When it
   * terminates, the termination block in bindTo clears graphicsAdapter and this field, so unbind
   * only needs to terminate it.
   */
  private var bindingLifetime: LifetimeDefinition? = null
  /**
   * Non-null exactly while bound. isBound, session, imageProxy, graphics, painting and the font
   * and color setters all read it and fall back or do nothing when it is null.
   */
  private var graphicsAdapter: LuxGraphicsAdapter? = null

  // drag event should use the corresponding original event as source
  private var lastMousePressedEvent: MouseEvent? = null
  /**
   * Assigned in init from LuxHostService.register, before any model subscription is made.
   */
  val luxId: Int

  companion object {
    /**
     * Shared by every adapter instance and increased by one for each addLocalComponent call, so
     * ids differ across adapters, not only within one.
     */
    private var localComponentCounter: Int = 0

    /**
     * Filled once by the companion init. decryptedStrings has the same 52 slots and caches each
     * decoded entry on first use.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // Holds at most 52 pieces, which matches the size of decryptedStrings.
      val pieces = arrayOfNulls<String>(52)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // The first piece is 13 chars long. After that, the length of each piece is read from the
      // char that follows the previous piece.
      var pieceLength = 13
      var position = -1
      var pieceKey = 19
      var secondBlob = false
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (blob.isEmpty()) break
        position++
        val chars = blob.substring(position, position + pieceLength).toCharArray()
        var j = 0
        do {
          val mask = when (j % 7) {
            0 -> 69
            1 -> 108
            2 -> 115
            3 -> 87
            4 -> 65
            5 -> 17
            else -> 73
          }
          // Each char is XORed with pieceKey XORed with one of seven masks, chosen cyclically by j
          // % 7.
          chars[j] = (chars[j].code xor (pieceKey xor mask)).toChar()
          j++
        } while (j < chars.size)
        pieces[count++] = String(chars).intern()
        position += pieceLength
        // Any data left over means another piece follows, and the char at position gives its
        // length.
        if (position < blobLength) {
          pieceLength = blob[position].code
          continue
        }
        // The second blob ends the loop. After the first blob, the code switches to the second
        // blob with pieceKey 44.
        if (secondBlob) {
          break
        }
        blob = ""
        blobLength = blob.length
        pieceLength = 13
        position = -1
        pieceKey = 44
        secondBlob = true
      }
      encryptedStrings = pieces
      decryptedStrings = arrayOfNulls(52)
    }

    // Decodes and caches the string table entry selected by the given numbers
    private fun decryptString(index: Int, seed: Int, salt: Int): String {
      // The table slot is the low 16 bits of index XOR salt XOR a fixed constant, so callers pick
      // an entry through the three numbers rather than through a direct index.
      val slot = (index xor salt xor 0xffffc0a6.toInt()) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encryptedStrings.getOrNull(slot) == null) return ""
      // Decoding happens at most once per slot. Later calls return the cached, interned string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // A per-entry offset is chosen from the low byte of the entry's first char through a fixed
        // 256-way table.
        val offset = when (chars[0].code and 0xff) {
          0 -> 203; 1 -> 184; 2 -> 183; 3 -> 22; 4 -> 42; 5 -> 82; 6 -> 114; 7 -> 85
          8 -> 33; 9 -> 34; 10 -> 235; 11 -> 23; 12 -> 95; 13 -> 110; 14 -> 172; 15 -> 200
          16 -> 49; 17 -> 53; 18 -> 111; 19 -> 237; 20 -> 239; 21 -> 16; 22 -> 44; 23 -> 64
          24 -> 146; 25 -> 182; 26 -> 143; 27 -> 145; 28 -> 83; 29 -> 55; 30 -> 242; 31 -> 90
          32 -> 248; 33 -> 153; 34 -> 3; 35 -> 78; 36 -> 171; 37 -> 2; 38 -> 29; 39 -> 229
          40 -> 156; 41 -> 195; 42 -> 133; 43 -> 128; 44 -> 11; 45 -> 201; 46 -> 228; 47 -> 35
          48 -> 17; 49 -> 77; 50 -> 37; 51 -> 191; 52 -> 132; 53 -> 45; 54 -> 166; 55 -> 113
          56 -> 151; 57 -> 91; 58 -> 63; 59 -> 92; 60 -> 97; 61 -> 202; 62 -> 69; 63 -> 88
          64 -> 155; 65 -> 56; 66 -> 222; 67 -> 214; 68 -> 103; 69 -> 112; 70 -> 220; 71 -> 240
          72 -> 84; 73 -> 197; 74 -> 129; 75 -> 21; 76 -> 149; 77 -> 60; 78 -> 250; 79 -> 86
          80 -> 51; 81 -> 189; 82 -> 116; 83 -> 67; 84 -> 120; 85 -> 107; 86 -> 208; 87 -> 14
          88 -> 13; 89 -> 89; 90 -> 68; 91 -> 131; 92 -> 9; 93 -> 80; 94 -> 0; 95 -> 25
          96 -> 188; 97 -> 72; 98 -> 130; 99 -> 190; 100 -> 106; 101 -> 244; 102 -> 98; 103 -> 210
          104 -> 159; 105 -> 104; 106 -> 59; 107 -> 100; 108 -> 96; 109 -> 152; 110 -> 209; 111 -> 206
          112 -> 233; 113 -> 194; 114 -> 108; 115 -> 198; 116 -> 76; 117 -> 54; 118 -> 234; 119 -> 71
          120 -> 87; 121 -> 5; 122 -> 160; 123 -> 238; 124 -> 241; 125 -> 219; 126 -> 61; 127 -> 74
          128 -> 125; 129 -> 20; 130 -> 18; 131 -> 123; 132 -> 212; 133 -> 186; 134 -> 213; 135 -> 101
          136 -> 161; 137 -> 66; 138 -> 249; 139 -> 255; 140 -> 52; 141 -> 211; 142 -> 232; 143 -> 251
          144 -> 115; 145 -> 170; 146 -> 7; 147 -> 168; 148 -> 207; 149 -> 38; 150 -> 196; 151 -> 1
          152 -> 79; 153 -> 221; 154 -> 50; 155 -> 24; 156 -> 162; 157 -> 62; 158 -> 94; 159 -> 135
          160 -> 122; 161 -> 174; 162 -> 199; 163 -> 139; 164 -> 28; 165 -> 215; 166 -> 192; 167 -> 65
          168 -> 40; 169 -> 227; 170 -> 252; 171 -> 75; 172 -> 178; 173 -> 30; 174 -> 217; 175 -> 102
          176 -> 4; 177 -> 136; 178 -> 216; 179 -> 205; 180 -> 99; 181 -> 15; 182 -> 181; 183 -> 231
          184 -> 226; 185 -> 176; 186 -> 247; 187 -> 36; 188 -> 105; 189 -> 12; 190 -> 157; 191 -> 6
          192 -> 57; 193 -> 93; 194 -> 134; 195 -> 175; 196 -> 150; 197 -> 158; 198 -> 245; 199 -> 73
          200 -> 142; 201 -> 121; 202 -> 180; 203 -> 224; 204 -> 167; 205 -> 8; 206 -> 144; 207 -> 70
          208 -> 193; 209 -> 140; 210 -> 109; 211 -> 10; 212 -> 81; 213 -> 141; 214 -> 163; 215 -> 46
          216 -> 243; 217 -> 177; 218 -> 43; 219 -> 148; 220 -> 47; 221 -> 230; 222 -> 124; 223 -> 165
          224 -> 253; 225 -> 225; 226 -> 246; 227 -> 169; 228 -> 254; 229 -> 32; 230 -> 31; 231 -> 39
          232 -> 27; 233 -> 164; 234 -> 48; 235 -> 119; 236 -> 223; 237 -> 126; 238 -> 138; 239 -> 19
          240 -> 185; 241 -> 147; 242 -> 187; 243 -> 41; 244 -> 118; 245 -> 204; 246 -> 117; 247 -> 58
          248 -> 236; 249 -> 179; 250 -> 154; 251 -> 137; 252 -> 218; 253 -> 26; 254 -> 173
          else -> 127
        }
        // Two running keys are derived from seed XOR salt. evenKey comes from the low byte, oddKey
        // from the second byte, each minus offset and wrapped back into 0..255 by adding 256 when
        // negative.
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each char, its key is rotated right by 3
        // within 8 bits (1 becomes 32) and XORed with the decoded char, so each output depends on
        // the earlier chars of the same parity.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  /**
   * The default runs the action and returns false, so receiveEvent forwards a key event to
   * unprocessedKeyEvents only if a subclass returns true.
   */
  protected open fun runWithKeyEventCatching(action: () -> Unit): Boolean {
    action()
    return false
  }

  /**
   * For a RootPaneContainer this is the Swing content pane, otherwise the window itself. Model
   * positions and sizes are measured against this component.
   */
  protected val contentPane get() = (window as? RootPaneContainer)?.contentPane ?: window

  init {
    luxId = LuxHostService.getInstance().register(lifetime, this)

    if (logger.isTraceEnabled) {
      logger.trace(decryptString(-1865650380 - 308, -1865650380 - 6356, 8630454955680L.toInt()) + this)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    // Ending the lifetime from outside still reaches dispose, and through it restoreFocus.
    lifetime.onTermination {
      dispose()
    }

    // Positions from the model are integer-truncated and interpreted in content-pane coordinates.
    // receivePosition converts them.
    model.position.advise(lifetime) {
      if (logger.isTraceEnabled) {
        val salt = 98247373854250L.toInt()
        logger.trace(decryptString(3014610 + 22222, 3014610 + 2452, salt) + it +
                     decryptString(3014610 + 22218, -3014610 - 3653, salt) + model.location)
      }
      receivePosition(it.x.toInt(), it.y.toInt())
    }
    model.size.advise(lifetime) {
      if (logger.isTraceEnabled) {
        val salt = 47845764975636L.toInt()
        logger.trace(decryptString(170653140 + (-26936).toChar().code, 170653140 + (-9463).toChar().code, salt) + it +
                     decryptString(170653140 + (-26930).toChar().code, -170653140 + -(-8619).toChar().code, salt) +
                     model.location)
      }
      receiveSize(it.width, it.height)
    }
    // Each client event goes to receiveEvent, which drops it when there is no session.
    model.events.advise(lifetime) {
      if (logger.isTraceEnabled) {
        val salt = 1650145511395L.toInt()
        logger.trace(decryptString(-878037930 + -(-21268).toChar().code, -878037930 - 31369, salt) + it +
                     decryptString(-878037930 + -(-21247).toChar().code, 878037930 + 21622, salt) + model.location)
      }
      receiveEvent(it)
    }
    model.visible.advise(lifetime) {
      if (logger.isTraceEnabled) {
        val salt = 49628955351443L.toInt()
        logger.trace(decryptString(-608295870 - -(-19261).toChar().code, 608295870 - (-12631).toChar().code, salt) + it +
                     decryptString(-608295870 - -(-19229).toChar().code, 608295870 - 23918, salt) + model.location)
      }
      receiveVisibilityChange(it)
    }
    // setGraphicsConfiguration ignores the value unless the adapter is bound and fromModel
    // produced a LuxGraphicsConfiguration.
    model.graphicsConfiguration.advise(lifetime) {
      setGraphicsConfiguration(gc = fromModel(it))
    }
    // The client can ask for a full repaint. Like any repaint(), it is skipped while unbound or
    // during layout.
    model.forceRepaint.set {
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(-2109309510 - -(-2835).toChar().code, 2109309510 - (-23854).toChar().code,
                                   92820647490099L.toInt()))
      }
      repaint()
    }
    // Runs last, so the focus listener is registered only after the model subscriptions are in
    // place.
    trackInputLocation()
  }

  val isBound: Boolean
    get() = graphicsAdapter != null

  val session: ClientAppSession?
    get() = graphicsAdapter?.connection?.session

  /**
   * When unbound, each access creates a new 1x1 RGB image instead of returning the back buffer.
   */
  val imageProxy: Image
    get() = graphicsAdapter?.backBuffer ?: createMockBuffer()

  val graphicsConfiguration
    get() = window.graphicsConfiguration

  val colorModel: ColorModel
    get() = window.graphicsConfiguration.colorModel

  /**
   * When unbound, returns Graphics for a new throwaway 1x1 image, so drawing on it has no remote
   * effect.
   */
  val graphics: Graphics2D
    get() = graphicsAdapter?.let { it.createGraphics() } ?: createMockBuffer().createGraphics()
  val locationOnScreen get() = window.location
  val minimumSize get() = window.size

  /**
   * Applies visibility sent by the client. The lock makes setVisible skip writing the same value
   * back into the model. The window is repainted only when it becomes visible while bound.
   */
  private fun receiveVisibilityChange(v: Boolean) {
    if (reenterLock) { return }
    reenterLock = true
    try {
      window.isVisible = v
      if (v) { if (isBound) { window.repaint() } }
    } finally { reenterLock = false }
  }

  /**
   * Without a session the event is logged as an error and dropped. Otherwise it is converted and
   * dispatched to the window under the session's client id. For a drag, the last converted
   * MOUSE_PRESSED event is passed along, and every newly converted press replaces it.
   */
  private fun receiveEvent(event: LxEvent) {
    val session = session
    if (session == null) {
      val salt = 28665965488931L.toInt()
      logger.error(decryptString(-1353690960 + -(-6877).toChar().code, 1353690960 + (-1753).toChar().code, salt) + event +
                   decryptString(-1353690960 + -(-6876).toChar().code, 1353822030 - (-16228).toChar().code, salt) + this)
      return
    }

    val shouldDispatch = runWithKeyEventCatching {
      val isDrag = event is LxMouseEvent && event.type == LxMouseEventType.Dragged
      val transmuted = ClientId.withClientId(session.clientId) {
        UnattendedHostEventHelper.convertAndDispatchLxEvent(session, event, window,
                                                            lastMousePressedEvent.takeIf { isDrag })
      }
      if (transmuted?.id == MouseEvent.MOUSE_PRESSED) {
        lastMousePressedEvent = transmuted as MouseEvent
      }
    }
    // Only a true result from runWithKeyEventCatching continues. After that, only key events are
    // fired on unprocessedKeyEvents, and every other event type returns here.
    if (!shouldDispatch) { return }


    val target = if (event is LxKeyEvent) model.unprocessedKeyEvents else return
    target.fire(event)
  }

  private fun receivePosition(x: Int, y: Int) {
    // Converts from content-pane space to window space. If the content pane sits at (0, 22) inside
    // the window, the point (100, 200) becomes (100, 222).
    val locationOnWindow = SwingUtilities.convertPoint(contentPane, x, y, window)

    // nothing to do if the window is already shown at this location
    if (window.isShowing && window.location == locationOnWindow) { return }

    if (reenterLock) { return }
    reenterLock = true
    try {
      window.setLocation(locationOnWindow)
      // notify listeners that the window moved
      if (window.isShowing) {
        // Listeners only hear about the move when the window is showing. The COMPONENT_MOVED event
        // is sent through the IDE event queue rather than posted.
        val move = ComponentEvent(window, ComponentEvent.COMPONENT_MOVED)
        IdeEventQueue.getInstance().dispatchEvent(move)
        window.repaint()
      }
    } finally { reenterLock = false }
  }

  protected open fun receiveSize(width: Int, height: Int) {
    // A zero or negative dimension is ignored, so 0x300 changes nothing.
    if (width <= 0 || height <= 0){ return }

    val sz = Dimension(width, height)
    // Skips the work when the content pane already has this size, which also stops a size the
    // client just echoed from being applied again.
    if (contentPane.size == sz) { return }

    if (reenterLock) { return }
    reenterLock = true

    try {
      // Both preferred sizes are set before pack(), so the window is sized around a content pane
      // of exactly width x height.
      contentPane.preferredSize = sz
      window.preferredSize = sz
      contentPane.revalidate()
      window.pack()
      if (window.isVisible) { window.repaint() }
    } finally { reenterLock = false }
  }

  /**
   * Reports the content pane's screen location to the client. It does nothing when the window is
   * not showing or a guarded change is in progress. The early return inside try still clears the
   * lock in finally.
   */
  fun sendPositionToClientIfNeeded() {
    if (reenterLock){ return }
    reenterLock = true
    try {
      if (!window.isShowing){ return }
      val loc = contentPane.locationOnScreen.toLx()
      if (logger.isTraceEnabled) {
        val salt = 120475762573592L.toInt()
        logger.trace(decryptString(-1929874680 + -(-3757).toChar().code, -1929874680 + -(-18942).toChar().code, salt) +
                     model.position.valueOrNull +
                     decryptString(-1929874680 + -(-3754).toChar().code, -1929874680 + -(-9665).toChar().code, salt) +
                     loc +
                     decryptString(-1929874680 + -(-3755).toChar().code, -1929874680 + -(-24147).toChar().code, salt) +
                     model.location)
      }
      if (paranoidLogger.isTraceEnabled) {
        paranoidLogger.trace(Throwable())
      }
      model.position.set(loc)
    } finally { reenterLock = false }
  }

  /**
   * Uses initialSize if given, otherwise the content pane's size. It stops when model.size already
   * has the same width and height, and otherwise writes the value to model.preferredSize, not
   * model.size.
   */
  open fun sendSizeToClientIfNeeded(initialSize: Dimension?) {
    if (reenterLock) { return }
    reenterLock = true
    try {
      val modelSize = model.size.valueOrNull
      var size = initialSize
      size = size ?: contentPane.size
      if (modelSize != null && modelSize.width == size.width && modelSize.height == size.height) { return }
      if (window.isShowing) { window.revalidate() }
      if (logger.isTraceEnabled) {
        val salt = 69786586954155L.toInt()
        logger.trace(decryptString(-1958316870 - -1097, -1958316870 - 20681, salt) + model.preferredSize.valueOrNull +
                     decryptString(-1958316870 - -1096, -1958316870 - 15540, salt) + size.toLx() +
                     decryptString(-1958316870 - -1123, 1958316870 + 21282, salt) + model.location)
      }
      if (paranoidLogger.isTraceEnabled) { paranoidLogger.trace(Throwable()) }
      model.preferredSize.set(size.toLx())
    } finally { reenterLock = false }
  }


  open fun adjustWindowSizeIfNeeded() {}

  /**
   * If already bound, this logs a warning and returns before the graphics-configuration guess and
   * the repaint. When the window is showing, position and size are pushed first so the client has
   * them before painting starts.
   */
  fun bindTo(connection: LuxHostConnection) {
    val salt = 23428341802565L.toInt()
    if (logger.isTraceEnabled) {
      logger.trace(decryptString(704763390 + (-28429).toChar().code, -704763390 + -(-31408).toChar().code, salt) + this +
                   decryptString(704763390 + (-28430).toChar().code, -704763390 - 29462, salt) + connection)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    if (isBound) {
      logger.warn(decryptString(704763390 + (-28423).toChar().code, 704763390 + (-22638).toChar().code, salt))
      return
    } else {
      if (window.isShowing) {
        sendPositionToClientIfNeeded()
        sendSizeToClientIfNeeded(window.size)
      }

      // The binding ends as soon as either this adapter's lifetime or the connection's lifetime
      // ends.
      val bindingLifetime = LifetimeDefinition(lifetime.intersect(connection.lifetime))
      // The first block runs only if bindingLifetime is still alive. The second runs when it
      // terminates and undoes the binding.
      bindingLifetime.bracketIfAlive(
        {
          graphicsAdapter = connection.bindAdapter(bindingLifetime, this@LuxComponentAdapter, model)
          LuxBackendLocalBindingManager.bindLocalComponentsIfNeeded(bindingLifetime, this@LuxComponentAdapter)
        },
        {
          graphicsAdapter?.dispose()
          graphicsAdapter = null
          this@LuxComponentAdapter.bindingLifetime = null
        }
      )
      this@LuxComponentAdapter.bindingLifetime = bindingLifetime
    }
    guessInitialGraphicsConfiguration()
    repaint()
  }

  /**
   * Terminating the binding lifetime runs the cleanup block from bindTo. Calling this while
   * unbound only logs a warning.
   */
  fun unbind() {
    val salt = 125428708949837L.toInt()
    if (logger.isTraceEnabled) {
      logger.trace(decryptString(1515955620 + 23130, 1515955620 + 1190, salt) + this)
    }
    if (isBound) {
      bindingLifetime?.terminate()
    } else {
      logger.warn(decryptString(1515955620 + 23129, -1515955620 - 16851, salt))
    }
  }

  /**
   * Returns null while unbound. The three setters below do nothing while unbound.
   */
  fun getFontMetrics(font: Font): FontMetrics? { return graphicsAdapter?.getFontMetrics(font) }

  fun setForeground(c: Color) { graphicsAdapter?.setColor(c) }

  fun setBackground(c: Color) { graphicsAdapter?.setBackground(c) }

  fun setFont(f: Font) { graphicsAdapter?.setFont(f) }


  /**
   * Terminates the lifetime, which unbinds the adapter, removes the focus listener and ends the
   * model subscriptions, then moves focus away if it was inside this window.
   */
  fun dispose() {
    if (logger.isTraceEnabled) {
      logger.trace(decryptString(2101576380 + 19173, -2101576380 - 3785, 65964301094173L.toInt()) + this)
    }
    lifetime.terminate()
    restoreFocus()
  }

  /**
   * Acts only when focus belongs to this window, either the window itself or a focus owner whose
   * ancestor path contains it. If there is no focus owner, nothing happens.
   */
  private fun restoreFocus() {
    val wm = IdeFocusManager.getGlobalInstance()
    if (!window.isFocusOwner) {
      val owner = wm.focusOwner ?: return
      if (!pathToRoot(owner).contains(window)) { return }
    }
    wm.requestDefaultFocus(false)
  }

  private fun guessInitialGraphicsConfiguration() {
    // Takes the window bounds with their location replaced by locationOnScreen, then asks the IDE
    // graphics environment which configuration fits them.
    val boundsOnScreen = window.bounds.apply { location = locationOnScreen }
    val gc = IdeGraphicsEnvironment.getInstance().findGraphicsConfigurationFor(boundsOnScreen)
    setGraphicsConfiguration(gc)
  }

  /**
   * Applies the configuration only when bound, when it is a LuxGraphicsConfiguration, and when it
   * differs from the window's current one. The configuration goes to both the AWT window and the
   * adapter. The result is false on every path.
   */
  fun setGraphicsConfiguration(gc: GraphicsConfiguration?): Boolean {
    val adapter = graphicsAdapter ?: return false
    if (gc !is LuxGraphicsConfiguration) { return false }
    if (gc ==
      window.graphicsConfiguration
    ) { return false }
    if (logger.isTraceEnabled) {
      val salt = 1851831627201L.toInt()
      logger.trace(decryptString(-700700220 - 15433, -700700220 + -(-31060).toChar().code, salt) + this +
                   decryptString(-700700220 - 15434, 700700220 + 20886, salt) + gc)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    AWTAccessor.getComponentAccessor().setGraphicsConfiguration(window, gc)
    adapter.setGraphicsConfiguration(gc)
    if (window.isVisible) { window.repaint() }
    repaint()
    return false
  }

  /**
   * Showing an unbound adapter first tries to bind it through LuxHostService. The call returns
   * early only when both the window and the model (unset counts as false) already have v.
   */
  fun setVisible(v: Boolean) {
    if (v && !isBound) {
      LuxHostService.getInstance().bindIfPossible(this)
    }
    if (v == window.isVisible && v == model.visible.valueOrDefault(false)){ return }
    if (logger.isTraceEnabled) {
      val salt = 69466221016892L.toInt()
      logger.trace(decryptString(579984750 + (-9706).toChar().code, -579984750 + -(-17728).toChar().code, salt) +
                   model.visible.valueOrNull +
                   decryptString(579984750 + (-9689).toChar().code, 580115820 - (-6437).toChar().code, salt) + v +
                   decryptString(579984750 + (-9700).toChar().code, -580115820 - -(-4501).toChar().code, salt) +
                   model.location)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    window.isVisible = v
    // Under reenterLock the model is left alone, so visibility that just came from the client is
    // not sent back.
    if (!reenterLock) {
      reenterLock = true
      try { model.visible.set(v) } finally { reenterLock = false }
    }
    if (v) { repaint() }
  }

  /**
   * Returns true at once if the child already has focus. Otherwise delivery goes through the IDE
   * focus peer, with this window as the heavyweight target.
   */
  fun requestFocus(lightweightChild: Component, temporary: Boolean,
                   focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause): Boolean {
    val fm = KeyboardFocusManager.getCurrentKeyboardFocusManager()
    val currentFocus = fm.focusOwner
    if (currentFocus == lightweightChild) { return true }
    return IdeKeyboardFocusManagerPeer.deliverFocus(currentFocus, lightweightChild, window,
                                                    temporary, focusedWindowChangeAllowed, time, cause)
  }

  fun flush() { graphicsAdapter?.flush() }

  /**
   * Repaints requested during layout or while unbound are dropped, not queued. notifyLayoutFinish
   * calls window.repaint() for visible windows instead. Each repaint paints the whole window into
   * new adapter graphics and then flushes.
   */
  fun repaint() {
    if (isInLayout) { return }
    val isBound = isBound
    if (!isBound) { return }
    val d = graphicsAdapter?.createGraphics()
    paint(d)
    graphicsAdapter?.flush()
  }

  /**
   * Sends the cursor of the component under the mouse, or the default cursor when there is none.
   */
  fun updateCursor() {
    val component = IdeMouseInfoPeer.getComponentUnderCursor()
    val cursor = component?.cursor ?: Cursor.getDefaultCursor()
    model.cursor.set(cursor.toLx())
  }


  fun paint(g: Graphics?) {
    window.paint(g)
  }

  fun print(g: Graphics?) {
    window.print(g)
  }

  fun notifyLayoutStarts() {
    isInLayout = true
  }

  /**
   * Clears the flag before running the queued actions, so they can repaint. An invisible window
   * gets no final repaint.
   */
  fun notifyLayoutFinish() {
    isInLayout = false
    afterLayoutActions.forEach { it() }
    afterLayoutActions.clear()
    if (!window.isVisible) { return }
    window.repaint()
  }

  fun runOrQueueAfterLayout(runnable: () -> Unit) {
    if (isInLayout) {
      afterLayoutActions.add(runnable)
    } else {
      runnable()
    }
  }

  /**
   * Takes the next id from the shared counter and registers the component under that id in the
   * model for the given lifetime.
   */
  fun addLocalComponent(lifetime: Lifetime, localComponentModel: LxLocalComponent): LxLocalComponentId {
    val id = LxLocalComponentId(localComponentCounter)
    localComponentCounter++
    model.localComponents.addUnique(lifetime, id, localComponentModel)
    if (logger.isTraceEnabled) {
      val salt = 25324706064673L.toInt()
      logger.trace(decryptString(-1578869220 - 13433, 1578869220 + 7729, salt) + localComponentModel.javaClass.name +
                   decryptString(-1578869220 - 13434, -1578869220 - 16018, salt) + id +
                   decryptString(-1578869220 - 13442, 1578869220 + 16718, salt) + this)
    }
    return id
  }

  private fun trackInputLocation() {
    // Focus inside the window is tracked for this adapter's lifetime, using the listener that
    // inputLocationListener builds for this adapter.
    trackFocusedComponentInWindow(window, lifetime, inputLocationListener(this))
  }

  /**
   * Keeps a focus listener registered for [window] while [lifetime] is alive and invokes [listener] with null when it ends
   */
  private fun trackFocusedComponentInWindow(window: Window, lifetime: Lifetime, listener: Consumer<Component?>) {
    val keyboardFocusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager()
    val propertyChange = kfmListener(keyboardFocusManager, window, listener)
    // The listener is added only if the lifetime is still alive. On termination it is removed and
    // the consumer receives null.
    lifetime.bracketIfAlive({
      keyboardFocusManager.addPropertyChangeListener(propertyChange)
    }, {
      keyboardFocusManager.removePropertyChangeListener(propertyChange)
      listener.accept(null)
    })
  }

  /**
   * Returns 0 while unbound. clearDrawOperations below returns null while unbound.
   */
  fun drawOperationsCollected(): Int = graphicsAdapter?.drawOperationsCollected() ?: 0

  fun clearDrawOperations(): Unit? = graphicsAdapter?.clear()

  private fun createMockBuffer(): BufferedImage =
    ImageUtil.createImage(graphicsConfiguration, 1, 1, BufferedImage.TYPE_INT_RGB)

  override fun toString(): String {
    val salt = 908964429257L.toInt()
    // Joins the class name, a bound-or-unbound marker, luxId and the window's class name, with
    // separator pieces from decryptString.
    val boundString = if (isBound) decryptString(1568645760 + 6856, -1568645760 - 18054, salt)
    else decryptString(1568645760 + 6855, -1568645760 - -5353, salt)
    return javaClass.simpleName + "" + boundString +
      decryptString(1568645760 + 6854, -1568645760 - 10235, salt) + luxId +
      decryptString(1568645760 + 6853, -1568645760 - 12747, salt) + this.window.javaClass.simpleName + ""
  }

}
