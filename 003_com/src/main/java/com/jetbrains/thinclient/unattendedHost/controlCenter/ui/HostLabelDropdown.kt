/*
 * A toolbar panel that shows an icon, a status label and a host label, keeps them in step with an
 * action's Presentation, and runs that action when clicked. The constructor takes the
 * presentation's current text, icon and status, then registers a listener that applies later
 * changes to the child labels. Mouse events set myRollover and myMouseDown; getPopState turns
 * those flags into a button state. That state drives both the backgroundColor property and the
 * painting. A companion string table, decoded per entry on first use, supplies the property names
 * the listener matches, the place it compares against and a color key.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel
import kotlin.math.min
import org.jetbrains.annotations.Nls

/**
 * Implements ActionButtonComponent so that toolbar looks and header colors can query its pop state
 * the same way they query a regular action button.
 */
internal class HostLabelDropdown(
  private val action: AnAction,
  private val place: String,
  private val presentation: Presentation
) : JPanel(), ActionButtonComponent {
  // may still be null while the JPanel constructor calls updateUI()
  private val look = ActionButtonLook.SYSTEM_LOOK
  /**
   * Pinned to 21x22, so BoxLayout never stretches or shrinks the icon cell, whatever icon the
   * presentation sets.
   */
  private val iconLabel = object : JLabel(AllIcons.Debugger.Console) {
    override fun getPreferredSize(): Dimension =
      Dimension(21, 22)

    override fun getMaximumSize(): Dimension =
      Dimension(21, 22)
  }

  /**
   * Caps the maximum width at 100 while keeping the label's own height; BoxLayout honours maximum
   * size, so a label preferring 180 pixels is laid out at no more than 100.
   */
  private val hostLabel = object : JLabel() {
    override fun getMaximumSize(): Dimension {
      val max = super.getMaximumSize()
      return Dimension(min(max.width, 100), max.height)
    }
  }

  /**
   * The label forwards each mouse event, after its own handling, to fixHoveringOnMainToolbar.
   */
  private val statusLabel = object : StatusLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }

  /**
   * Tracks whether hostLabel is currently a child; updateShowState compares against it to avoid
   * adding or removing twice, and backgroundColor reads it.
   */
  private var _shouldShow: Boolean = true
  /**
   * Read once when the panel is constructed and not referenced again in this class.
   */
  private val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()

  private var text: String
    get() = hostLabel.text
    set(value) {
      hostLabel.text = value
    }

  /**
   * The getter reads from hostLabel, while the setter goes through updateToolTipText, which
   * installs the tooltip on the panel itself.
   */
  private var tooltipText: String?
    get() = hostLabel.toolTipText
    set(value) {
      updateToolTipText(value)
    }

  /**
   * Only when place equals a string taken from the table does this re-dispatch the status label's
   * event to the panel's own processMouseEvent, so hovering or clicking the label also updates the
   * panel's rollover and press state.
   */
  private fun fixHoveringOnMainToolbar(e: MouseEvent) {
    if (place == decryptString(-965461620 - 27728, 965461620 + 39579, 12125658161416L.toInt())) {
      processMouseEvent(e)
    }
  }

  /**
   * Only changes the child list when the requested state differs from _shouldShow, so repeated
   * calls with the same value do nothing. A re-added hostLabel is appended, which is its original
   * last position.
   */
  fun updateShowState(shouldShow: Boolean) {
    if (shouldShow == false) {
      if (_shouldShow != shouldShow) {
        remove(hostLabel)
      }
    }
    else {
      if (_shouldShow != shouldShow) {
        add(hostLabel)
      }
    }
    _shouldShow = shouldShow
  }

  init {
    layout = BoxLayout(this, BoxLayout.X_AXIS)
    isOpaque = false
    border = BorderFactory.createEmptyBorder()

    if (ExperimentalUI.isNewUI()) {
      border = JBUI.Borders.emptyTop(3)
    }

    background = JBColor.PanelBackground
    // The panel only takes focus when a screen reader is active; otherwise getPopState can never
    // report SELECTED.
    isFocusable = ScreenReader.isActive()

    // Needed so processMouseEvent receives mouse events even though no mouse listener is
    // registered on the panel.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK)

    // A null text leaves the label empty rather than clearing it.
    presentation.text?.let { text = it }
    iconLabel.icon = presentation.icon
    
    // The status is stored as a client property under STATUS_KEY; its two components are passed to
    // the status label unchanged.
    val status = presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as StatusLabelUpdate?
    if (status != null) {
      statusLabel.updateStatus(status.component1(), status.component2())
    }

    // Keeps the labels in step with later presentation changes. Each branch casts with as?, so a
    // value of an unexpected type is ignored, except the tooltip branch, which then sets a null
    // tooltip.
    presentation.addPropertyChangeListener { e ->
      when (e.propertyName) {
        decryptString(-209712000 - 16240, 209712000 + 4655, 59348067819819L.toInt()) -> (e.newValue as? String)?.let { text = it }
        decryptString(-209712000 - 16239, 209712000 + 11770, 59348067819819L.toInt()) -> tooltipText = e.newValue as? String
        decryptString(-209712000 - 16234, 209712000 + 17618, 59348067819819L.toInt()) -> (e.newValue as? Icon)?.let { iconLabel.icon = it }
        UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> {
          val status = e.newValue as? StatusLabelUpdate
          if (status != null) {
            statusLabel.updateStatus(status.component1(), status.component2())
          }
        }
      }
    }

    // At construction the pop state is NORMAL, so this takes the named-color branch of
    // backgroundColor.
    background = backgroundColor

    // Children are laid out left to right in this order; updateShowState relies on hostLabel being
    // last.
    add(iconLabel)
    add(statusLabel)
    add(hostLabel)
  }

  /**
   * Replaces the default JPanel background painting entirely; children are still painted by
   * paintChildren.
   */
  override fun paintComponent(g: Graphics) {
    if (ExperimentalUI.isNewUI()) {
      paintBackgroundNewUi(g)
    }
    else {
      look.paintBackground(g, this)
    }
  }

  private fun paintBackgroundNewUi(g: Graphics) {
    // Nothing is drawn in NORMAL state, so the panel stays transparent (it is non-opaque) until
    // hovered, pressed or focused.
    if (getPopState() == ActionButtonComponent.NORMAL) return
    val rec = Rectangle(size)
    // A null color, returned when hovering while the host label is hidden, also skips painting.
    val color = backgroundColor ?: return

    // Works on a copy so the rendering hints and color do not leak into the caller's Graphics; the
    // finally block disposes the copy even if filling fails.
    val g2 = g.create() as Graphics2D
    try {
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
      g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)

      val arcSize = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
      g2.color = color
      g2.fill(
        RoundRectangle2D.Float(rec.x.toFloat(),
                               rec.y.toFloat(),
                               rec.width.toFloat(),
                               rec.height.toFloat(),
                               arcSize,
                               arcSize)
      )
    }
    finally {
      g2.dispose()
    }
  }

  override fun updateUI() {
    if (ExperimentalUI.isNewUI()) {
      super.updateUI()
    }
    else {
      // The safe call covers the constructor case described on look, where updateUI runs before
      // the field is set.
      look?.updateUI()
    }
  }

  /**
   * Width follows the layout of the three labels; height is forced to the toolbar's minimum button
   * height, so the panel lines up with neighbouring buttons.
   */
  override fun getPreferredSize(): Dimension {
    return Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
  }

  private var myRollover: Boolean = false
  private var myMouseDown: Boolean = false

  /**
   * Priority order: pressed while hovered and enabled gives PUSHED, hovered and enabled gives
   * POPPED, otherwise focus gives SELECTED, else NORMAL. A press that leaves the panel drops back
   * from PUSHED.
   */
  override fun getPopState(): Int {
    if (myRollover && myMouseDown && isEnabled) {
      return ActionButtonComponent.PUSHED
    }
    if (myRollover && isEnabled) {
      return ActionButtonComponent.POPPED
    }
    return if (isFocusOwner) ActionButtonComponent.SELECTED else ActionButtonComponent.NORMAL
  }

  /**
   * PUSHED and POPPED use the header's hover color for that state; SELECTED and NORMAL fall back
   * to a theme color looked up by a table key, defaulting to the foreground color.
   */
  private val backgroundColor: Color?
    get() {
      when (getPopState()) {
        ActionButtonComponent.PUSHED, ActionButtonComponent.POPPED -> {
          if (!_shouldShow) {
            return null
          }
          return getHeaderBackgroundColor(this, getPopState())
        }
        else -> return JBColor.namedColor(
          decryptString(-790745310 - 55253, -790876380 + 57966, 36503717854069L.toInt()), JBColor.foreground()
        )
      }
    }

  /**
   * With IDE help tooltips turned off, a plain Swing tooltip is used. Otherwise any old
   * HelpTooltip is disposed first, so text updates do not stack tooltips, and a null or empty
   * description leaves none installed.
   */
  private fun updateToolTipText(description: @Nls String?) {
    if (!UISettings.isIdeHelpTooltipEnabled()) {
      setToolTipText(description)
      return
    }
    HelpTooltip.dispose(this)
    if (description.isNullOrEmpty()) return
    HelpTooltip()
      .setDescription(description)
      .installOn(this)
  }

  /**
   * Returns true, meaning ignore the press, for meta-down events and for any button other than the
   * left one.
   */
  private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
    if (e.isMetaDown) {
      return true
    }

    return when (e.button) {
      MouseEvent.BUTTON1 -> false
      else -> true
    }
  }

  /**
   * Builds a toolbar-kind event from the component's data context and runs the action only if its
   * final update allows it in the current dumb-mode state and the panel is enabled.
   */
  private fun performAction(e: MouseEvent) {
    val context = DataManager.getInstance().getDataContext(this)
    val event = AnActionEvent.createEvent(context, presentation, place, ActionUiKind.TOOLBAR, e)
    if (ActionUtil.lastUpdateAndCheckDumb(action, event, false) && this.isEnabled) {
      ActionUtil.performDumbAwareWithCallbacks(action, event) {
        actionPerformed(event)
      }

      // Click statistics are recorded only when the event carries a mouse input event.
      if (event.inputEvent is MouseEvent) {
        ToolbarClicksCollector.record(action, place, e, event.dataContext)
      }

      // Asks the enclosing toolbar, if any, to refresh its actions at once so state changed by the
      // action shows without waiting.
      ActionToolbar.findToolbarBy(this)?.updateActionsImmediately()
    }
  }

  /**
   * Hides any visible help tooltip before the action runs, so it does not stay over a popup the
   * action may open.
   */
  private fun actionPerformed(event: AnActionEvent) {
    HelpTooltip.hide(this)
    action.actionPerformed(event)
  }

  /**
   * The superclass runs first so that listeners can consume the event; a consumed event changes no
   * state.
   */
  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    if (e.isConsumed) return
    val skipPress = checkSkipPressForEvent(e)
    when (e.id) {
      MouseEvent.MOUSE_PRESSED -> {
        if (skipPress) return
        if (!isEnabled) return
        myMouseDown = true
        repaint()
      }
      MouseEvent.MOUSE_RELEASED -> {
        if (skipPress) return
        if (!isEnabled) return
        myMouseDown = false
        // The action fires on release, and only if the pointer is still over the panel, so
        // dragging away after pressing cancels the click.
        if (myRollover) performAction(e)
        repaint()
      }
      // Enter and exit update rollover regardless of button or enabled state; only press and
      // release are filtered.
      MouseEvent.MOUSE_ENTERED -> {
        myRollover = true
        repaint()
      }
      MouseEvent.MOUSE_EXITED -> {
        myRollover = false
        repaint()
      }
    }
  }

  /**
   * Holds 13 string slots shared by all instances: packedStrings is filled once at class load and
   * decodedStrings lazily by decryptString.
   */
  companion object {
    // Packed string table, split into entries at class load
    private val packedStrings: Array<String?>
    // Entries of packedStrings decoded on first use
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(13)
      var count = 0
      var blob = ""
      // The first segment has a fixed length of 6; when the first blob runs out, the loop switches
      // to a second blob whose first segment is 11 long, with a different key.
      var segmentLength = 6
      var position = -1
      var key = 108
      var lastBlob = false
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (blob.isEmpty()) break
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        var j = 0
        do {
          // Each character is XORed with key XOR a mask that repeats every seven positions;
          // segments are interned after unmasking.
          val mask = when (j % 7) {
            0 -> 100
            1 -> 67
            2 -> 78
            3 -> 78
            4 -> 122
            5 -> 89
            else -> 110
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        }
        while (j < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < blob.length) {
          // each further segment is prefixed by its length
          segmentLength = blob[position].code
          continue
        }
        // lastBlob allows exactly one switch to the second blob, so the loop ends after at most
        // two blobs.
        if (lastBlob) break
        lastBlob = true
        blob = ""
        segmentLength = 11
        position = -1
        key = 32
      }
      packedStrings = strings
      decodedStrings = arrayOfNulls(13)
    }

    /**
     * The index is selector XOR seed XOR a constant, cut to 16 bits. Each entry is decoded at most
     * once and then served from decodedStrings.
     */
    private fun decryptString(selector: Int, key: Int, seed: Int): String {
      val index = (selector xor seed xor 0xffffec31.toInt()) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (packedStrings.getOrNull(index) == null) return ""
      if (decodedStrings[index] == null) {
        val chars = packedStrings[index]!!.toCharArray()
        // The low byte of the first stored character selects an offset from a fixed 256-entry
        // table; byte values above 254 use the default.
        val offset = when (chars[0].code and 0xff) {
          0 -> 54
          1 -> 59
          2 -> 85
          3 -> 19
          4 -> 47
          5 -> 162
          6 -> 86
          7 -> 207
          8 -> 163
          9 -> 184
          10 -> 53
          11 -> 7
          12 -> 97
          13 -> 35
          14 -> 6
          15 -> 95
          16 -> 181
          17 -> 72
          18 -> 148
          19 -> 73
          20 -> 15
          21 -> 150
          22 -> 196
          23 -> 90
          24 -> 186
          25 -> 132
          26 -> 160
          27 -> 254
          28 -> 217
          29 -> 192
          30 -> 65
          31 -> 188
          32 -> 61
          33 -> 21
          34 -> 115
          35 -> 159
          36 -> 168
          37 -> 100
          38 -> 139
          39 -> 179
          40 -> 11
          41 -> 124
          42 -> 105
          43 -> 165
          44 -> 230
          45 -> 130
          46 -> 189
          47 -> 255
          48 -> 108
          49 -> 243
          50 -> 238
          51 -> 55
          52 -> 87
          53 -> 39
          54 -> 144
          55 -> 141
          56 -> 3
          57 -> 220
          58 -> 201
          59 -> 111
          60 -> 167
          61 -> 175
          62 -> 37
          63 -> 83
          64 -> 236
          65 -> 225
          66 -> 145
          67 -> 84
          68 -> 187
          69 -> 23
          70 -> 215
          71 -> 75
          72 -> 131
          73 -> 199
          74 -> 191
          75 -> 63
          76 -> 43
          77 -> 116
          78 -> 178
          79 -> 88
          80 -> 42
          81 -> 190
          82 -> 103
          83 -> 206
          84 -> 171
          85 -> 133
          86 -> 228
          87 -> 69
          88 -> 204
          89 -> 185
          90 -> 2
          91 -> 58
          92 -> 30
          93 -> 134
          94 -> 244
          95 -> 70
          96 -> 218
          97 -> 99
          98 -> 5
          99 -> 180
          100 -> 128
          101 -> 242
          102 -> 195
          103 -> 46
          104 -> 16
          105 -> 240
          106 -> 234
          107 -> 1
          108 -> 235
          109 -> 231
          110 -> 155
          111 -> 68
          112 -> 176
          113 -> 20
          114 -> 248
          115 -> 233
          116 -> 4
          117 -> 247
          118 -> 49
          119 -> 161
          120 -> 250
          121 -> 102
          122 -> 56
          123 -> 45
          124 -> 166
          125 -> 117
          126 -> 10
          127 -> 14
          128 -> 50
          129 -> 8
          130 -> 109
          131 -> 177
          132 -> 149
          133 -> 200
          134 -> 136
          135 -> 135
          136 -> 210
          137 -> 38
          138 -> 12
          139 -> 76
          140 -> 57
          141 -> 67
          142 -> 138
          143 -> 112
          144 -> 227
          145 -> 32
          146 -> 164
          147 -> 104
          148 -> 96
          149 -> 169
          150 -> 82
          151 -> 251
          152 -> 253
          153 -> 212
          154 -> 209
          155 -> 62
          156 -> 77
          157 -> 91
          158 -> 33
          159 -> 36
          160 -> 219
          161 -> 137
          162 -> 92
          163 -> 126
          164 -> 120
          165 -> 229
          166 -> 106
          167 -> 142
          168 -> 31
          169 -> 51
          170 -> 143
          171 -> 208
          172 -> 29
          173 -> 125
          174 -> 224
          175 -> 152
          176 -> 147
          177 -> 18
          178 -> 118
          179 -> 214
          180 -> 129
          181 -> 27
          182 -> 213
          183 -> 26
          184 -> 211
          185 -> 216
          186 -> 170
          187 -> 193
          188 -> 172
          189 -> 245
          190 -> 66
          191 -> 110
          192 -> 127
          193 -> 183
          194 -> 41
          195 -> 0
          196 -> 13
          197 -> 24
          198 -> 44
          199 -> 94
          200 -> 60
          201 -> 71
          202 -> 157
          203 -> 197
          204 -> 232
          205 -> 114
          206 -> 246
          207 -> 153
          208 -> 48
          209 -> 198
          210 -> 222
          211 -> 203
          212 -> 89
          213 -> 93
          214 -> 194
          215 -> 22
          216 -> 182
          217 -> 25
          218 -> 80
          219 -> 123
          220 -> 252
          221 -> 64
          222 -> 158
          223 -> 205
          224 -> 107
          225 -> 154
          226 -> 119
          227 -> 156
          228 -> 34
          229 -> 79
          230 -> 9
          231 -> 28
          232 -> 122
          233 -> 121
          234 -> 113
          235 -> 249
          236 -> 101
          237 -> 239
          238 -> 226
          239 -> 174
          240 -> 74
          241 -> 202
          242 -> 52
          243 -> 40
          244 -> 173
          245 -> 146
          246 -> 98
          247 -> 221
          248 -> 223
          249 -> 241
          250 -> 151
          251 -> 78
          252 -> 17
          253 -> 81
          254 -> 140
          else -> 237
        }
        // The low and next bytes of key XOR seed give the starting keys for even and odd
        // positions, each minus offset and wrapped into 0..255; for example a low byte of 10 with
        // offset 54 gives 10 - 54 + 256 = 212.
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character the key is rotated right by 3 within 8 bits and XORed with the
            // decoded character; for example 212 (11010100) rotates to 154 (10011010) before the
            // XOR.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned, like the packed entries, and cached, so later calls with the same index return
        // the same instance without decoding again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
