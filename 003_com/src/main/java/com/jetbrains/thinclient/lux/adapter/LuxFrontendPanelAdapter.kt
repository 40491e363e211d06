/*
 * Connects a Swing LuxFrontendPanel to its LxPanel model in both directions. Model sizes, cursor
 * and local components flow into the panel, while the panel's visibility, screen position, size
 * and graphics configuration are written back to the model. A LuxRenderer built from the model's
 * graphics draws the panel and is refreshed when the panel becomes showing, when it is made
 * visible, or when the model's graphics configuration changes. Size writes go through a
 * MergingUpdateQueue, so bursts of resizes collapse into one write on the EDT. Registered signal
 * listeners hear of every value received or sent, and logger text, registry keys and property
 * names are read through decodeString from a table cached in the companion object.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxRect
import com.jetbrains.rd.ide.model.LxSize
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.stats.wire.RemoteSession
import com.jetbrains.rd.platform.codeWithMe.stats.report.data.ReportItem
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel

import java.awt.Component
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent

import javax.swing.SwingUtilities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * lifetime bounds the model subscriptions, the registry listener's disposable and launchOnEDT's
 * coroutine scope; model is the description of this panel that the adapter both reads and writes.
 */
@Suppress("detekt.TooManyFunctions")
class LuxFrontendPanelAdapter(
  private val lifetime: Lifetime,
  private val panel: LuxFrontendPanel,
  private val model: LxPanel
) {
  private val logger = Logger.getInstance(LuxFrontendPanelAdapter::class.java)
  /**
   * Its category is a decoded prefix before this class's name. When its trace level is on, the
   * setters log a new Throwable so the caller's stack is recorded.
   */
  private val paranoidLogger = Logger.getInstance(decodeString(1366091790, 1366081280, 57691366800910L.toInt()) + LuxFrontendPanelAdapter::class.java.name)

  /**
   * Looked up on each access rather than held in a field.
   */
  private val clientService: LuxClientService
    get() = LuxClientService.getInstance()

  /**
   * Registry value giving the merge window for resize writes, in milliseconds; zero makes
   * updateSizeForModel write at once.
   */
  private val resizingTimespan = Registry.get(decodeString(1366091788, 1366094172, 57691366800910L.toInt()))

  /**
   * The queue starts with the registry value read at construction; the listener in init keeps the
   * span in step after that. The true argument creates the queue already active.
   */
  private val resizingQueue = MergingUpdateQueue(decodeString(1366091789, 1366097460, 57691366800910L.toInt()), resizingTimespan.asInteger(), true, MergingUpdateQueue.ANY_COMPONENT)

  private val renderer: LuxRenderer

  /**
   * Public and mutable, so callers add listeners directly; each one is told of every signal passed
   * to notifyListenersReceived or notifyListenersSent, in list order.
   */
  val signalListeners = mutableListOf<LuxFrontendPanel.LuxComponentSignalListener>()

  /**
   * Stays null until enableStatisticsGathering succeeds.
   */
  var statisticsData: ReportItem? = null
    private set

  init {
    // Must be assigned before the graphicsConfiguration subscription at the end of init, whose
    // handler calls updateRenderer and may fire at once with the current value.
    renderer = LuxRenderer(lifetime, panel, model.graphics)

    // Each size and cursor change from the model is pushed into the Swing panel for as long as the
    // lifetime lasts.
    model.minimumSize.advise(lifetime) { updateMinimumSize(it) }
    model.maximumSize.advise(lifetime) { updateMaximumSize(it) }
    model.preferredSize.advise(lifetime) { updatePreferredSize(it) }
    model.cursor.advise(lifetime) { updateCursor(it) }

    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))

    // Keeps the queue's merge span equal to the registry value; the nested disposable removes this
    // listener when the lifetime ends.
    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        resizingQueue.setMergingTimeSpan(value.asInteger())
      }

    }, lifetime.createNestedDisposable())

    // view calls the handler for each local component already present and each one added later,
    // passing a lifetime that ends when that entry goes away or the outer lifetime ends.
    model.localComponents.view(lifetime) { lf, _, lcModel ->
      bindLocalComponent(lf, lcModel)
    }

    // Reacts only to the transition to showing. Events without the SHOWING_CHANGED bit, and events
    // where the panel has just stopped showing, are ignored.
    panel.addHierarchyListener {
      if ((it.changeFlags.toInt() and HierarchyEvent.SHOWING_CHANGED) == 0) return@addHierarchyListener
      if (!panel.isShowing()) return@addHierarchyListener
      updateRenderer()
    }

    // Listens to one named panel property; only GraphicsConfiguration values are converted with
    // toModel and forwarded to the model.
    panel.addPropertyChangeListener(decodeString(1366091778, 1366081481, 57691366800910L.toInt())) { e ->
      val stringKey = 72559939038142L.toInt()
      val newValue = e.newValue
      if (newValue !is GraphicsConfiguration) return@addPropertyChangeListener

      val newModel = newValue.toModel()
      logger.trace {
        decodeString(761560464, 761545419, stringKey) + model + decodeString(761560465, 761559544, stringKey) + newModel
      }
      model.graphicsConfiguration.set(newModel)
    }
    // The panel's current configuration is read on the EDT; a null configuration leaves the model
    // untouched.
    lifetime.addDisplayChangeListener {
      UIUtil.invokeLaterIfNeeded {
        val stringKey = 81942469729124L.toInt()
        val graphicsConfiguration = panel.graphicsConfiguration ?: return@invokeLaterIfNeeded
        val newModel = graphicsConfiguration.toModel()
        logger.trace {
          decodeString(-1211331252, 1211333752, stringKey) + model + decodeString(-1211331251, -1211303737, stringKey) + newModel
        }
        model.graphicsConfiguration.set(newModel)
      }
    }
    // Both paths above end here, so every new configuration in the model rebuilds the renderer.
    model.graphicsConfiguration.advise(lifetime) {
      updateRenderer()
    }
  }

  private fun notifyListenersReceived(name: String, value: Any?) {
    signalListeners.forEach { it.signalReceived(name, value) }
  }

  private fun notifyListenersSent(name: String, value: Any?) {
    signalListeners.forEach { it.signalSent(name, value) }
  }

  /**
   * Ties the listener's registration to the given lifetime, which removes it when that lifetime
   * ends.
   */
  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  /**
   * Listeners are notified before the binder search, so they see every local component, including
   * ones no binder accepts. The first binder whose accept returns true is used; if none accepts,
   * nothing is added to the panel.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    val stringKey = 75778094003239L.toInt()
    logger.trace {
      decodeString(1985978920, -1985984245, stringKey) + lcModel::class.simpleName + decodeString(1985978927, -1985999354, stringKey) + model.location
    }
    notifyListenersReceived(decodeString(1985978926, -1985982765, stringKey), lcModel)
    val binder = LuxFrontendLocalComponentBinder.EP_NAME.extensionList.firstOrNull {
      it.accept(lcModel)
    } ?: return
    val component = binder.bind(lifetime, lcModel, panel)
    // Bounds and visibility are subscribed before the component is added, so initial values may
    // already be applied when it enters the panel.
    lcModel.bounds.advise(lifetime) { updateBounds(lcModel, component, it) }
    lcModel.visible.advise(lifetime) { updateVisible(lcModel, component, it) }
    // The add runs only while the lifetime is alive, and the remove runs when it terminates, so
    // the panel drops the component when its model entry ends.
    lifetime.bracketIfAlive({
      panel.add(component)
    }, {
      panel.remove(component)
    })
  }

  /**
   * Showing refreshes the renderer before the model's visible flag becomes true; hiding leaves the
   * renderer alone. Listeners are notified before the model changes.
   */
  fun setVisible(v: Boolean) {
    val stringKey = 139925281002395L.toInt()
    logger.trace {
      decodeString(-458553967, -458533862, stringKey) + model.visible.valueOrNull +
        decodeString(-458553968, 458524606, stringKey) + v +
        decodeString(-458553969, 458552259, stringKey) + model.location
    }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    notifyListenersSent(decodeString(-458553970, -458541541, stringKey), v)
    if (v) updateRenderer()
    model.visible.set(v)
  }

  /**
   * Reads false while the model has no visible value yet.
   */
  val isVisible: Boolean
    get() = model.visible.valueOrDefault(false)

  /**
   * Needs wire statistics in PerEntity session mode. Otherwise, including when wireStats is null,
   * it throws IllegalArgumentException and statisticsData keeps its old value. On success,
   * statisticsData becomes the report for this model's rdid.
   */
  fun enableStatisticsGathering() {
    val stringKey = 103049108730049L.toInt()
    if  (clientService.wireStats?.sessionMode() != RemoteSession.PerEntity) {
      throw IllegalArgumentException(decodeString(-41589033, -41613762, stringKey))
    }
    statisticsData = clientService.wireStats!!.reportFor(model.rdid)
  }

  /**
   * AWT's locationOnScreen throws IllegalComponentStateException when the panel is not showing.
   * The point is written to the model even when it is unchanged.
   */
  fun updatePositionForModel() {
    val stringKey = 119293541540391L.toInt()
    val locationOnScreen = panel.locationOnScreen
    val event = decodeString(824882224, 824876120, stringKey)
    notifyListenersSent(event, locationOnScreen.toLx())
    logger.trace {
      decodeString(824882231, -824889876, stringKey) + model.position.valueOrNull +
        decodeString(824882230, 824894105, stringKey) + locationOnScreen.toLx() +
        decodeString(824882227, -824884609, stringKey) + model.location
    }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.position.set(locationOnScreen.toLx())
  }

  /**
   * Returns early when the converted size equals the last one sent. With a frontend layout source,
   * a hidden panel is made visible first. Example: the first size 800x600 is written at once.
   * Later sizes 810x600 and then 820x600, inside the merge window, are queued and collapse into
   * one write.
   */
  fun updateSizeForModel() {
    val size = panel.size.toLx()

    if (size == model.size.valueOrNull) return

    val wasNull = model.size.valueOrNull == null
    val isFrontendLayoutSource  = model.layoutSource == LuxLayoutSource.Frontend

    if (isFrontendLayoutSource && !isVisible) setVisible(true)

    // the first size, or any size when merging is switched off, is applied at once
    if (wasNull || resizingTimespan.asInteger() == 0) {
      doUpdateSizeForModel()
      return
    }

    // The queued update carries no size; it reads panel.size when it runs, so the 820x600 case
    // above sends only the final size.
    resizingQueue.queue(ResizeUpdate())
  }

  /**
   * Each instance gets a fresh identity object, so the queue does not treat two of them as equal.
   * canEat instead lets a newer one absorb any pending ResizeUpdate, so only one runs.
   */
  private inner class ResizeUpdate: Update(Object()) {
    override fun canEat(update: Update): Boolean {
      return update is ResizeUpdate
    }

    /**
     * Hands the write to launchOnEDT, so it runs on the EDT under any modality and is dropped once
     * the lifetime's scope is cancelled.
     */
    override fun run() {
      launchOnEDT { doUpdateSizeForModel() }
    }
  }

  /**
   * Widths or heights of 0 or 1 count as not laid out and are never sent. A 1x400 panel leaves the
   * model size unchanged, while a 2x2 panel is written.
   */
  private fun doUpdateSizeForModel() {
    val stringKey = 48735606594031L.toInt()
    val size = panel.size
    if (size.width <= 1) return
    if (size.height <= 1) return

    if (size.width > 1) {
      val event = decodeString(612667388, 612690161, stringKey)
      notifyListenersSent(event, size.toLx())
      logger.trace {
        decodeString(612667379, 612690903, stringKey) + model.size.valueOrNull +
          decodeString(612667390, 612686161, stringKey) + size.toLx() +
          decodeString(612667387, -612664905, stringKey) + model.location
      }
      if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
      model.size.set(size.toLx())
    }
  }

  fun updateRenderer() {
    renderer.updateRenderer()
  }

  fun paintComponent(g: Graphics) {
    // The cast throws ClassCastException if the Graphics is not a Graphics2D.
    renderer.draw(g as Graphics2D)
  }

  /**
   * ModalityState.any() keeps the coroutine from being held back while a modal dialog is open. The
   * returned Job belongs to the lifetime's scope and is cancelled with it.
   */
  protected fun launchOnEDT(runnable: () -> Unit): Job {
    return lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) { runnable() }
  }

  /**
   * Listeners see a null value. The callback is wired only to a successful result of the
   * forceRepaint call, so a failed call never invokes it.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    val stringKey = 126975194499913L.toInt()
    val event = decodeString(-1218618026, 1218623081, stringKey)
    notifyListenersSent(event, null)
    logger.trace { decodeString(-1218618031, 1218620884, stringKey) + model.location }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.forceRepaint.startAndAdviseSuccess(Unit) {
      forceHostToRepaintFinished(repaintFinishCb, it)
    }
  }

  /**
   * it is the call's Unit result and is not used. A registry flag chooses between deferring the
   * callback with SwingUtilities.invokeLater and running it directly on the thread that delivered
   * the result.
   */
  private fun forceHostToRepaintFinished(
    repaintFinishCb: (() -> Unit)?,
    it: Unit
  ) {
    val stringKey = 108195963144883L.toInt()
    logger.trace { decodeString(1442012290, 1442002647, stringKey) + model.location }
    repaintFinishCb?.let {
      if (Registry.`is`(decodeString(1442012289, 1442009093, stringKey))) {
        SwingUtilities.invokeLater { it() }
      } else {
        it()
      }
    }
  }

  internal fun getBitmapSizeInBytes(): Long = renderer.getBitmapSizeInBytes()

  /**
   * Class name, then a decoded separator, then the panel's luxId.
   */
  override fun toString() = "${this::class.simpleName}${decodeString(431839162, -431842781, 133019863941539L.toInt())}${panel.luxId}"

  /**
   * Converts with fromLx, stores the size on the panel and revalidates so the parent layout picks
   * it up; updateMaximumSize follows the same steps.
   */
  private fun updateMinimumSize(it: LxSize) {
    val stringKey = 26062008416303L.toInt()
    logger.trace { decodeString(146845236, -146835343, stringKey) + it + decodeString(146845243, -146843529, stringKey) + model.location }
    val event = decodeString(146845195, 146851471, stringKey)
    notifyListenersReceived(event, it)
    panel.setMinimumSize(it.fromLx())
    panel.revalidate()
  }

  private fun updateMaximumSize(it: LxSize) {
    val stringKey = 10630064932612L.toInt()
    logger.trace { decodeString(20893986, -20887310, stringKey) + it + decodeString(20893968, -20895908, stringKey) + model.location }
    val event = decodeString(20893987, 20886134, stringKey)
    notifyListenersReceived(event, it)
    panel.setMaximumSize(it.fromLx())
    panel.revalidate()
  }

  /**
   * Also repaints. When the model is an LxWindow, the enclosing window is packed to the new
   * preferred size, and its bounds are pulled inside the screen by ScreenUtil.fitToScreen before
   * being set back. A panel that is not yet in a window skips this step.
   */
  private fun updatePreferredSize(it: LxSize) {
    val stringKey = 92049139344773L.toInt()
    logger.trace { decodeString(-599723099, -599727526, stringKey) + it + decodeString(-599723119, 599721437, stringKey) + model.location }
    val event = decodeString(-599723100, -599738824, stringKey)
    notifyListenersReceived(event, it)
    panel.setPreferredSize(it.fromLx())
    panel.revalidate()
    panel.repaint()

    if (model is LxWindow) {
      SwingUtilities.windowForComponent(panel)?.let { window ->
        window.pack()
        val bounds = window.bounds
        ScreenUtil.fitToScreen(bounds)
        window.bounds = bounds
      }
    }
  }

  /**
   * Unlike the size handlers, this handler logs nothing and does not revalidate.
   */
  private fun updateCursor(it: LxCursor) {
    val stringKey = 110775163872707L.toInt()
    val event = decodeString(-632638495, -632623417, stringKey)
    notifyListenersReceived(event, it)
    UIUtil.setCursor(panel, it.fromLx())
  }

  /**
   * The event name embeds the local component's location so listeners can tell components apart.
   * The bounds are relative to the panel, which is the component's parent.
   */
  private fun updateBounds(lcModel: LxLocalComponent, localComponent: Component, bounds: LxRect) {
    val stringKey = 11939340012475L.toInt()
    logger.trace { decodeString(-669082224, -669072671, stringKey) + bounds + decodeString(-669082193, 669084643, stringKey) + lcModel.location }
    val event1 = decodeString(-669082225, 669070997, stringKey) + lcModel.location + decodeString(-669082226, 669071194, stringKey)
    notifyListenersReceived(event1, bounds)
    localComponent.bounds = bounds.fromLx()
    localComponent.revalidate()
  }

  /**
   * Like updateBounds, but it toggles isVisible without revalidating.
   */
  private fun updateVisible(lcModel: LxLocalComponent, localComponent: Component, v: Boolean) {
    val stringKey = 103643179147829L.toInt()
    logger.trace { decodeString(1323316227, 1323322922, stringKey) + v + decodeString(1323316257, -1323318675, stringKey) + lcModel.location }
    val event = decodeString(1323316226, 1323302998, stringKey) + lcModel.location + decodeString(1323316229, -1323324367, stringKey)
    notifyListenersReceived(event, v)
    localComponent.isVisible = v
  }

  /**
   * Shared by all instances. decodeString caches each entry, so an entry is decoded at most once
   * per process.
   */
  companion object {
    /**
     * Seven masks cycled by character position while unpacking.
     */
    private val XOR_STEPS = intArrayOf(16, 36, 2, 102, 18, 117, 109)

    /**
     * 256 entries indexed by the low byte of an entry's first char; the chosen value is subtracted
     * from both starting keys in decodeString.
     */
    private val KEY_SHIFTS = intArrayOf(
      77, 16, 227, 39, 73, 187, 52, 205, 175, 97,
      69, 212, 14, 112, 229, 27, 214, 120, 164, 43,
      75, 6, 196, 189, 245, 94, 48, 53, 20, 2,
      222, 17, 23, 49, 21, 131, 93, 134, 211, 180,
      190, 87, 29, 159, 124, 200, 58, 86, 106, 242,
      246, 105, 126, 135, 35, 81, 31, 71, 158, 241,
      92, 80, 145, 99, 24, 140, 62, 104, 59, 253,
      66, 215, 176, 98, 166, 213, 55, 4, 151, 122,
      64, 47, 254, 202, 208, 199, 239, 26, 133, 224,
      36, 247, 42, 132, 67, 110, 167, 226, 65, 194,
      96, 168, 161, 28, 82, 63, 154, 68, 32, 236,
      184, 152, 237, 192, 41, 204, 138, 70, 248, 101,
      114, 117, 193, 129, 125, 170, 127, 19, 232, 11,
      228, 83, 143, 8, 119, 230, 188, 250, 165, 137,
      225, 233, 109, 223, 9, 91, 57, 56, 172, 157,
      182, 13, 207, 240, 221, 220, 115, 231, 40, 33,
      179, 84, 38, 78, 118, 185, 171, 198, 116, 85,
      169, 7, 102, 51, 235, 60, 12, 44, 22, 142,
      139, 178, 136, 150, 173, 234, 103, 54, 195, 144,
      128, 217, 15, 206, 10, 149, 174, 72, 95, 61,
      0, 219, 216, 25, 37, 89, 163, 210, 162, 113,
      201, 46, 147, 251, 79, 148, 30, 88, 100, 34,
      111, 90, 249, 191, 74, 218, 183, 50, 160, 209,
      197, 5, 252, 155, 123, 203, 107, 45, 153, 76,
      1, 121, 243, 238, 255, 18, 186, 146, 130, 108,
      3, 181, 177, 141, 156, 244
    )

    /**
     * packedStrings holds masked entries from unpackStrings; decodedStrings has the same size and
     * caches decodeString results by index.
     */
    private val packedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Both calls fill one 55-slot array; the second starts at the slot count returned by the
      // first.
      val strings = arrayOfNulls<String>(55)
      val count = unpackStrings("", 8, 84, strings, 0)
      unpackStrings("", 29, 9, strings, count)
      packedStrings = strings
      decodedStrings = arrayOfNulls(55)
    }

    // Splits a packed table into length-prefixed entries and unmasks each of them.
    private fun unpackStrings(packed: String, firstLength: Int, base: Int, into: Array<String?>, start: Int): Int {
      // Returns the next free slot. Each entry after the first is preceded by one char holding its
      // length, and char i is xored with base xor XOR_STEPS[i % 7]. Example: with base 84, char 0
      // uses 84 xor 16 = 68, and char 7 reuses that mask.
      var count = start
      var length = firstLength
      var pos = 0
      // the packed table is not in the project: unpacking stops on empty data
      if (packed.isEmpty()) return count
      while (true) {
        val chars = packed.substring(pos, pos + length).toCharArray()
        var i = 0
        do {
          chars[i] = (chars[i].code xor (base xor XOR_STEPS[i % 7])).toChar()
          i++
        } while (i < chars.size)
        into[count++] = String(chars).intern()
        pos += length
        if (pos >= packed.length) return count
        length = packed[pos].code
        pos++
      }
    }

    // Decodes an entry of the string table once and caches the result.
    private fun decodeString(id: Int, seed: Int, salt: Int): String {
      // The slot is the low 16 bits of id xor salt xor 0x5604, so an id selects an entry only
      // together with its salt.
      val index = (id xor salt xor 0x5604) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (packedStrings.getOrNull(index) == null) return ""
      // Even and odd positions use separate keys, taken from the low and second bytes of seed xor
      // salt minus the table shift and wrapped into 0..255. For example, a low byte of 5 with a
      // shift of 10 gives -5 + 256 = 251. After each char is unmasked, its key is rotated right
      // three bits within a byte and xored with that char, so each char depends on the earlier
      // chars of the same parity.
      if (decodedStrings[index] == null) {
        val chars = packedStrings[index]!!.toCharArray()
        val shift = KEY_SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The result is interned and cached, so repeated calls return the same String instance.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
