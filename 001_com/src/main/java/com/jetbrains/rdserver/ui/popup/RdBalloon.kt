package com.jetbrains.rdserver.ui.popup

import com.intellij.ide.DataManager
import com.intellij.ide.ui.ShowingContainer
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.ex.EditorGutterComponentEx
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.impl.status.InfoAndProgressPanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.PositionTracker
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorGutterContext
import com.jetbrains.rd.platform.util.getProject
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.editors.getTextControlId
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.event.ActionListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JLayeredPane

class RdBalloon(private  val session: ClientAppSession, private val settings: RdBalloonSettings) : Balloon {
  private val beBalloons: IMutableViewableMap<Int, BeBalloon> = BackendPopupModelHost
    .getInstance(session)
    .uiModel
    .beBalloons

  private val lifetimeDefinition = BackendPopupModelHost.getInstance(session).defineNestedLifetime()
  private val lifetime = lifetimeDefinition.lifetime
  private val balloonRdMapId = idCounter.incrementAndGet()
  private var balloonBeModel: BeBalloon? = null

  private val myPopupListeners: MutableCollection<JBPopupListener> = CopyOnWriteArraySet<JBPopupListener>()

  fun setOnClickListener(onClickListener: ActionListener?){
    myOnClickListener = onClickListener
  }

  private var myOnClickListener: ActionListener? = null
  companion object {
    // Per-position keys of the first decoding stage of the stored log messages
    private val firstStageKeys = intArrayOf(1, 3, 18, 117, 29, 118, 79)

    // Keys of the second decoding stage, selected by the first character of a stored message
    private val secondStageKeys = intArrayOf(
      122, 178, 212, 194, 236, 130, 131, 24, 239, 198,
      74, 84, 54, 97, 10, 134, 66, 191, 150, 190,
      3, 143, 114, 5, 57, 94, 250, 50, 7, 33,
      133, 118, 92, 144, 124, 255, 48, 51, 47, 1,
      147, 195, 146, 148, 0, 155, 81, 37, 205, 27,
      207, 23, 31, 160, 185, 223, 197, 209, 87, 170,
      98, 26, 233, 28, 20, 140, 189, 43, 163, 162,
      217, 49, 15, 56, 227, 62, 136, 123, 76, 142,
      59, 65, 251, 171, 158, 177, 199, 216, 101, 16,
      21, 35, 213, 188, 60, 75, 58, 19, 202, 167,
      161, 17, 67, 211, 111, 253, 126, 116, 138, 128,
      230, 139, 36, 39, 9, 25, 70, 53, 226, 71,
      173, 72, 91, 63, 220, 247, 243, 34, 14, 45,
      157, 248, 41, 235, 89, 222, 112, 159, 164, 121,
      55, 86, 153, 82, 252, 106, 179, 180, 169, 113,
      219, 228, 42, 218, 135, 95, 183, 40, 129, 206,
      83, 38, 96, 187, 78, 61, 165, 30, 152, 4,
      249, 200, 64, 13, 44, 137, 105, 11, 88, 172,
      174, 229, 237, 254, 203, 29, 90, 204, 238, 145,
      168, 100, 69, 107, 46, 246, 99, 156, 181, 73,
      110, 108, 242, 149, 127, 175, 196, 151, 210, 22,
      208, 240, 141, 103, 215, 120, 132, 6, 214, 12,
      176, 119, 80, 2, 52, 232, 102, 117, 221, 18,
      93, 109, 201, 125, 184, 154, 244, 79, 85, 104,
      186, 166, 77, 224, 192, 182, 193, 241, 231, 234,
      8, 32, 115, 68, 245, 225
    )

    private val encodedStrings: Array<String?> = decodeTable()
    private val decodedStrings = arrayOfNulls<String>(31)

    private val logger = Logger.getInstance(RdBalloon::class.java)
    private val idCounter = AtomicInteger()

    private fun decodeTable(): Array<String?> {
      val result = arrayOfNulls<String>(31)
      val count = decodeSegment("", 7, 63, result, 0)
      decodeSegment("", 28, 11, result, count)
      return result
    }

    // Each chunk after the first is preceded by a character holding its length
    private fun decodeSegment(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var index = start
      var offset = 0
      var length = firstLength
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (data.isEmpty()) return index
        val chars = data.substring(offset, offset + length).toCharArray()
        for (position in chars.indices) {
          chars[position] = (chars[position].code xor (key xor firstStageKeys[position % 7])).toChar()
        }
        target[index++] = String(chars).intern()
        offset += length
        if (offset >= data.length) {
          return index
        }
        length = data[offset].code
        offset++
      }
    }

    // Log messages are stored encoded and decoded on first use
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      val slot = (id xor seed xor 0x53f7) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encodedStrings.getOrNull(slot) == null) return ""
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = secondStageKeys[chars[0].code and 0xff]
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
  override fun show(target: RelativePoint?, preferredPosition: Balloon.Position?) {
    show(PositionTracker.Static(target), preferredPosition)
  }

  override fun show(pane: JLayeredPane?) {
    show(RelativePoint(pane!!, Point(0, 0)), Balloon.Position.above)
  }

  override fun showInCenterOf(component: JComponent?) {
    val size = component!!.size
    show(RelativePoint(component, Point(size.width / 2, size.height / 2)), Balloon.Position.above)
  }

  private var isShown = false
  private var showingContainer: ShowingContainer? = null

  override fun show(tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) {
    val seed = 60743696228239L.toInt()
    logger.trace(decryptString(-26214000 - 13590, -26214000 - 25331, seed))
    if (settings.content.getClientProperty(InfoAndProgressPanel.FAKE_BALLOON) != null) {
      logger.trace(decryptString(-26214000 - 13589, -26214000 - 21212, seed))
      return
    }
    if (settings.content.getClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG) != null) {
      logger.trace(decryptString(-26214000 - 13588, 26214000 + 775, seed))
      return
    }
    if (isShown) {
      logger.trace(decryptString(-26214000 - 13587, -26214000 - 28175, seed))
      return
    }
    if ((tracker?.component?.isVisible == false)) {
      logger.trace(decryptString(-26214000 - 13586, 26214000 + 25555, seed))
      return
    }

    fireBeforeShown()
    isShown = true

    val project = tracker?.component?.let { component -> DataManager.getInstance().getDataContext(component).getProject() }
    showingContainer = ShowingContainer.getInstance(project)
    showingContainer?.add(settings.content)

    val beBalloon = BeBalloon(BeBehaviorControl(
      settings.content.toBeModel(TrackOptions(session, conversionContext = BeConversionContext.POPUP), lifetime)),
      settings.toBeModel()
    )
    enrichContext(beBalloon, tracker, preferredPosition)

    balloonBeModel = beBalloon

    beBalloon.hideWithResult.advise(lifetime) {
      val lambdaSeed = 64830838006056L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(-1693293330 - 45606, 1693293330 + 42200, lambdaSeed) + it)
      }
      hideAndDispose(it)
    }

    beBalloons.adviseAddRemove(lifetime) { addRemove, key, _ ->
      val lambdaSeed = 68646455946911L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(-6291360 - 33518, 6291360 + 53647, lambdaSeed) + addRemove
                     + decryptString(-6291360 - 33517, -6291360 - 39596, lambdaSeed) + key)
      }

      if (key == balloonRdMapId && addRemove == AddRemove.Remove) {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-6291360 - 33516, 6291360 + 39179, lambdaSeed) + key)
        }
        hideAndDispose(false)
      }
      else {
        logger.trace(decryptString(-6291360 - 33515, -6291360 - 56576, lambdaSeed))
      }
    }

    if (logger.isTraceEnabled) {
      logger.trace(decryptString(-26214000 - 13600, -26214000 - 6345, seed) + balloonRdMapId
                   + decryptString(-26214000 - 13599, -26214000 - 32450, seed))
    }

    beBalloons[balloonRdMapId] = beBalloon
    beBalloon.updateLayout.fire(Unit)

    balloonListener.balloonShown(this)
  }


  private val balloonListener: BalloonListener get() = ApplicationManager.getApplication().messageBus.syncPublisher(BalloonListener.TOPIC)

  private fun enrichContext(beBalloon: BeBalloon, tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) {
    val point = tracker?.recalculateLocation(this) ?: return
    val position = BeUtil.toBePosition(preferredPosition)
    val component = (if (tracker is PositionTracker.Static) point.originalComponent else tracker?.component)
    val beModel = when (component) {
      is EditorComponentImpl -> {
        val context =
          when (val pointContext = BeBackendContextProvider.getPointContext(session, point, null)) {
            is BePopupPositionEditorContext -> pointContext
            else -> {
              val editor = (component.editor as EditorImpl)
              val textId = editor.getTextControlId() ?: return
              when (val userData = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)) {
                null -> BePopupPositionEditorContext(textId, position)
                else -> {
                  val pos = editor.visualToLogicalPosition(userData)
                  BePopupPositionEditorAnchorContext(BeEditorAnchor(pos.line, pos.column, pos.leansForward), textId, position)
                }
              }
            }
          }

        context
      }
      is EditorGutterComponentEx -> {
        val editor = (component.editor as? EditorImpl) ?: return
        val textId = BackendEditorHost.getSynchronizer(editor)?.textControlId ?: return
        val line =  editor.xyToLogicalPosition(point.originalPoint).line
        BePopupPositionEditorGutterContext(line, textId = textId, position = position)
      }
      else -> {
        BeBackendContextProvider.getPointContext(session, point, position = position)
      }
    }
    beModel?.let(beBalloon.context::set)
  }

  override fun setAnimationEnabled(enabled: Boolean) {}

  override fun wasFadedIn(): Boolean {
    return isShown
  }

  override fun wasFadedOut(): Boolean {
    return !lifetime.isAlive
  }

  override fun isDisposed(): Boolean {
    return !lifetime.isAlive
  }

  override fun getPreferredSize(): Dimension {
    return Dimension(0, 0)
  }

  override fun setBounds(bounds: Rectangle?) { }

  override fun setTitle(title: String?) {
    settings.setTitle(title)
  }

  override fun addListener(listener: JBPopupListener) {
    myPopupListeners.add(listener)
  }

  private fun fireBeforeShown() {
    myPopupListeners.forEach {
      it.beforeShown(LightweightWindowEvent(this))
    }
  }

  private fun fireOnClosed(isOk: Boolean) {
    myPopupListeners.forEach { it.onClosed(LightweightWindowEvent(this, isOk)) }
  }

  override fun hide() {
    logger.trace(decryptString(-236450280 - -18551, 236450280 - 29104, 103151993095541L.toInt()))
    hideAndDispose(false)
  }

  override fun hide(ok: Boolean) {
    val seed = 79630868254962L.toInt()
    logger.trace(decryptString(-2120319390 - 47959, 2120319390 + 41189, seed) + ok
                 + decryptString(-2120319390 - 47960, 2120319390 + 46142, seed))
    hideAndDispose(ok)
  }

  private fun hideAndDispose(isOk: Boolean) {
    val seed = 31757523803707L.toInt()
    logger.trace(decryptString(535552020 + 44488, -535683090 + 58669, seed) + isOk)
    if (lifetimeDefinition.isNotAlive) {
      logger.trace(decryptString(535552020 + 44489, 535552020 + 45163, seed))
      return
    }
    logger.trace(decryptString(535552020 + 44490, 535552020 + 49338, seed))
    isShown = false
    showingContainer?.remove(settings.content)

    logger.trace(decryptString(535552020 + 44491, -535552020 - 58730, seed))
    lifetimeDefinition.terminate()
    fireOnClosed(isOk)

    logger.trace(decryptString(535552020 + 44484, 535552020 + 49427, seed) + balloonRdMapId
                 + decryptString(535552020 + 44485, 535552020 + 51366, seed))
    beBalloons.remove(balloonRdMapId)

    Disposer.dispose(this)
  }

  override fun dispose() {
    hideAndDispose(false)
  }

  override fun revalidate() {
    balloonBeModel?.updateLayout?.fire(Unit)
  }

  override fun revalidate(tracker: PositionTracker<Balloon>) {
    balloonBeModel?.updateLayout?.fire(Unit)
  }
}
