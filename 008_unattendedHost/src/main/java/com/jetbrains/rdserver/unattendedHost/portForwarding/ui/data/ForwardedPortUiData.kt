package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.intellij.icons.AllIcons
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.application
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.icon
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.richText
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.whenTrue
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import com.jetbrains.rdserver.unattendedHost.getControllerSession
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingBackendControlCenterColumns
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingBackendControlCenterColumns.*
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatus
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatusProperty
import javax.swing.Icon

abstract class ForwardedPortUiData(
  val lifetime: Lifetime,
  forwardedPort: ForwardedPort? = null,
) {
  val forwardedPortProperty = Property(forwardedPort)
  val statusProperty = PortForwardingStatusProperty()
  internal val remotePortValueProperty = Property("")
  internal val localPortValueProperty = Property("")
  val nameProperty: IProperty<String> = Property("")
  val isReadOnlyProperty: IProperty<Boolean> = Property(false)
  val descriptionProperty: IProperty<String> = Property("")
  val tooltipProperty = Property<String?>("")
  private val myHasError: IOptProperty<Boolean> = OptProperty(false)

  val hasError: IOptPropertyView<Boolean> get() = myHasError

  init {
    forwardedPortProperty.advise(lifetime) { reset() }
  }

  abstract val name: String
  abstract val targetPortPrefix: String
  abstract val targetPortValueProperty: IProperty<String>
  abstract val counterpartPortPrefix: String
  abstract val counterpartPortValueProperty: IProperty<String>
  abstract val isReadOnly: Boolean

  abstract fun getTargetPortControl(
    localPortUrl: BeGrid,
    remotePortTextBox: BeTextBox,
  ): BeControl

  abstract fun getCounterpartPortControl(
    localPortUrl: BeGrid,
    remotePortTextBox: BeTextBox,
  ): BeControl

  /**
   * Port number to forward, or null if the port must not be forwarded.
   */
  abstract val portToForwardOrNull: Int?

  /**
   * Preferred server socket port number, or null if none is provided.
   */
  abstract val preferedServerSocketPortNumberOrNull: Int?

  abstract fun onReset(forwardedPort: ForwardedPort)

  fun reset() {
    forwardedPortProperty.value?.let { forwardedPort ->
      updateTargetPortValueProperty(forwardedPort)
      updateNameProperty(forwardedPort)
      updateDescriptionProperty(forwardedPort)
      onReset(forwardedPort)
    }
  }

  fun asLineInTable(
    lifetime: Lifetime,
    columns: Set<PortForwardingBackendControlCenterColumns>?,
  ): List<BeControl> {
    val statusIcon = icon(lifetime, statusProperty.icon)
    tooltipProperty.flowInto(lifetime, statusIcon.tooltip)
    val name = textBox(nameProperty, lifetime)

    val targetPortTextRichText = targetPortPrefix.lowercase().replaceFirstChar { it.titlecaseChar() }
      .toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)
      .let { richText(it) }
      .withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))
    val counterpartPortTextRichText = counterpartPortPrefix.lowercase()
      .toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)
      .let { richText(it) }
      .withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))
    val arrowTextRichText = ""
      .toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)
      .let { richText(it) }
    val remotePortTextBox = createRemotePortTextBox(lifetime, remotePortValueProperty)
    val localPortWithUrlGrid = createLocalPortWithUrl(lifetime, remotePortTextBox, name)
    val targetPortControl = getTargetPortControl(localPortWithUrlGrid, remotePortTextBox)
    val counterpartPortControl = getCounterpartPortControl(localPortWithUrlGrid, remotePortTextBox)

    return columns?.map { column ->
      when (column) {
        STATUS -> statusIcon
        TARGET_PORT_PREFIX_TEXT -> targetPortTextRichText
        TARGET_PORT_VALUE -> targetPortControl
        ARROW_TEXT -> arrowTextRichText
        COUNTERPART_PORT_PREFIX_TEXT -> counterpartPortTextRichText
        COUNTERPART_PORT_VALUE -> counterpartPortControl
        NAME -> name
      }
    } ?: emptyList()
  }

  fun updateStateDependentData(newState: ServerSocketPortState) {
    val newStatus = when (newState) {
      is ServerSocketPortState.Assigned -> {
        counterpartPortValueProperty.set(newState.port.toString())
        PortForwardingStatus.Success
      }
      is ServerSocketPortState.FailedToAssign -> PortForwardingStatus.Error(newState.reason)
      is ServerSocketPortState.NotAssigned -> PortForwardingStatus.Pending
    }
    statusProperty.status.set(newStatus)
  }

  private fun updateTargetPortValueProperty(forwardedPort: ForwardedPort) =
    targetPortValueProperty.set(forwardedPort.targetPortNumber.toString())

  private fun updateNameProperty(forwardedPort: ForwardedPort) {
    nameProperty.set(forwardedPort.presentation.name ?: "")
    nameProperty.advise(lifetime) { value ->
      forwardedPort.presentation.name = value
    }
  }

  private fun updateDescriptionProperty(forwardedPort: ForwardedPort) {
    descriptionProperty.set(forwardedPort.presentation.description ?: "")
    descriptionProperty.advise(lifetime) { value ->
      forwardedPort.presentation.description = value
    }
  }

  protected fun advisePortValueUpdate(
    lifetime: Lifetime,
    sourcePortProperty: IProperty<String>,
    portToUpdateProperty: IProperty<String>,
  ) {
    sourcePortProperty.advise(lifetime) { newPort ->
      val newPortInt = newPort.toIntOrNull()
      val newPortString = if (newPortInt != null && isPortNumberValid(newPortInt)) newPort else ""

      portToUpdateProperty.set(newPortString)
    }
  }

  protected fun getValidPortNumberOrNull(portString: String): Int? {
    val portNumber = portString.toIntOrNull()
    logger.debug {
      decrypt(611572620 + (-14763).toChar().code, -611572620 + -(-13768).toChar().code, 92295163862821L.toInt()) + portNumber
    }
    if (portNumber == null) {
      logger.debug {
        decrypt(611572620 + (-14758).toChar().code, -611572620 + -(-16730).toChar().code, 92295163862821L.toInt()) + portString
      }
      return null
    }
    val isValid = isPortNumberValid(portNumber)
    logger.debug {
      decrypt(611572620 + (-14757).toChar().code, 611572620 + (-517).toChar().code, 92295163862821L.toInt()) + portString +
      decrypt(611572620 + (-14760).toChar().code, 611703690 - (-3300).toChar().code, 92295163862821L.toInt()) + isValid
    }
    if (!isValid) return null
    logger.debug {
      decrypt(611572620 + (-14759).toChar().code, 611703690 - (-1453).toChar().code, 92295163862821L.toInt()) + portNumber
    }
    return portNumber
  }

  private fun createLocalUrlLink(
    lifetime: Lifetime,
    localPortValue: String,
    remotePortValue: String,
  ): BeLink = link(
    localPortValue,
    lifetime,
    decrypt(-683923260 - 6111, -683923260 - -14049, 45878156750394L.toInt()) + remotePortValue
  )

  private fun createRemotePortTextBox(lifetime: Lifetime, portProperty: IProperty<String>): BeTextBox =
    textBox(portProperty, lifetime)
      .withValidationRule(lifetime, remotePortTextBoxValidator)
      .apply {
        validationResult.advise(lifetime) { validationResult ->
          myHasError.set(validationResult.state != ValidationStates.validationPassed)
        }
      }

  protected fun createLocalPortWithUrl(
    lifetime: Lifetime,
    remotePortValueTextBox: BeTextBox,
    nameTextBox: BeTextBox,
  ): BeGrid {
    val localPortWithUrlGrid = horizontalGrid {}

    statusProperty.status.advise(lifetime) { status ->
      reset()
      updatePortStatus(status, remotePortValueTextBox, localPortWithUrlGrid)
    }

    forwardedPortProperty.advise(lifetime) { forwardedPort ->
      if (forwardedPort?.configuration?.isExposedPort() != true) {
        updatePortStatus(statusProperty.status.value, remotePortValueTextBox, localPortWithUrlGrid)
      }
      else {
        updateRowAsExposed(remotePortValueTextBox, localPortWithUrlGrid)
      }
    }

    isReadOnlyProperty.whenTrue(lifetime) {
      updateRowAsReadonly(remotePortValueTextBox, localPortWithUrlGrid, nameTextBox)
    }

    return localPortWithUrlGrid
  }

  protected fun validatePortString(portString: String): ValidationCheckResult {
    if (portString.isBlank()) {
      return ValidationCheckResult(states = ValidationStates.validationPassed)
    }

    val port = portString.toIntOrNull()
    if (port == null) {
      return ValidationCheckResult(
        SplitBackendBundle.message(decrypt(-1401269370 - -(-13390).toChar().code, -1401269370 - -(-7501).toChar().code, 135676615680483L.toInt())),
        states = ValidationStates.validationError,
      )
    }

    if (!isPortNumberValid(port)) {
      return ValidationCheckResult(
        PlatformSplitBundle.message(
          decrypt(-1401269370 - -(-13389).toChar().code, -1401269370 - -(-17041).toChar().code, 135676615680483L.toInt()),
          port,
          PortForwardingConfiguration.validPortsRange.toString()
        ),
        states = ValidationStates.validationError
      )
    }

    return ValidationCheckResult(states = ValidationStates.validationPassed)
  }

  open val localPortTextBoxValidator: (String) -> ValidationCheckResult
    get() = { portString ->
      val result = validatePortString(portString)
      if (result.states != ValidationStates.validationPassed) {
        result
      }
      else if (portString.isNotBlank() && isFrontendPortAlreadyForwarded(portString.toInt())) {
        ValidationCheckResult(
          SplitBackendBundle.message(decrypt(-230814270 + -(-8958).toChar().code, -230814270 + -(-23531).toChar().code, 13571865792017L.toInt())),
          states = ValidationStates.validationError,
        )
      }
      else {
        ValidationCheckResult(states = ValidationStates.validationPassed)
      }
    }

  open val remotePortTextBoxValidator: (String) -> ValidationCheckResult
    get() = { portString ->
      val result = validatePortString(portString)
      if (result.states != ValidationStates.validationPassed) {
        result
      }
      else if (portString.isNotBlank() && isBackendPortAlreadyForwarded(portString.toInt())) {
        ValidationCheckResult(
          SplitBackendBundle.message(decrypt(-2131591410 + -(-8882).toChar().code, -2131591410 + -(-21510).toChar().code, 99838678130448L.toInt())),
          states = ValidationStates.validationError,
        )
      }
      else {
        ValidationCheckResult(states = ValidationStates.validationPassed)
      }
    }

  private fun isBackendPortAlreadyForwarded(port: Int): Boolean {
    return ForwardedPortsFilter
      .filterBackendForwardedPorts(
        PerClientPortForwardingManager.getInstance(getControllerSession(application)).ports,
        port
      )
      .isNotEmpty()
  }

  private fun isFrontendPortAlreadyForwarded(port: Int): Boolean {
    return ForwardedPortsFilter
      .filterFrontendForwardedPorts(
        PerClientPortForwardingManager.getInstance(getControllerSession(application)).ports,
        port
      )
      .isNotEmpty()
  }

  private fun updatePortStatus(
    status: PortForwardingStatus,
    remotePortValueTextBox: BeTextBox,
    localPortWithUrlGrid: BeGrid,
  ) {
    var icon: Icon = AllIcons.General.BalloonError
    var tooltip: String = errorTooltipMessage
    val forwardedPort: ForwardedPort? = forwardedPortProperty.value
    val localPortValue: String = localPortValueProperty.value
    val remotePortValue: String = remotePortValueProperty.value
    when (status) {
      is PortForwardingStatus.Success -> {
        val link = createLocalUrlLink(lifetime, localPortValue, remotePortValue)
        localPortWithUrlGrid.setElement(link)
        remotePortValueTextBox.enabled.set(false)
        if (forwardedPort != null) {
          icon = forwardedPort.presentation.icon ?: forwardedIcon
          tooltip = forwardedPort.presentation.tooltip ?: forwardedStateTooltipMessage
        }
      }
      is PortForwardingStatus.Pending -> {
        icon = status.defaultIcon
        tooltip = status.getMessage(forwardedPort)
        val localPortTextBox = textBox(localPortValueProperty, lifetime)
          .withValidationRule(lifetime, localPortTextBoxValidator)
          .apply {
            validationResult.advise(lifetime) { validationResult ->
              myHasError.set(validationResult.state != ValidationStates.validationPassed)
            }
          }
        localPortWithUrlGrid.setElement(localPortTextBox)
      }
      is PortForwardingStatus.Error -> {
        icon = errorIcon
        tooltip = errorTooltipMessage
        val errorMessage = label(errorTooltipMessage)
        localPortWithUrlGrid.setElement(errorMessage)
      }
    }
    tooltipProperty.set(tooltip)
    statusProperty.icon.set(icon)
  }

  private fun updateRowAsReadonly(
    remotePortValueTextBox: BeTextBox,
    localPortWithUrlGrid: BeGrid,
    nameTextBox: BeTextBox,
  ) {
    tooltipProperty.set(readOnlyTooltipText)
    localPortWithUrlGrid.setElement(
      createLocalUrlLink(
        lifetime = lifetime,
        localPortValue = localPortValueProperty.value,
        remotePortValue = remotePortValueProperty.value,
      )
    )
    remotePortValueTextBox.enabled.set(false)
    localPortWithUrlGrid.enabled.set(false)
    nameTextBox.enabled.set(false)
  }

  private fun updateRowAsExposed(
    forwardPortValueTextBox: BeTextBox,
    forwardToUrlGrid: BeGrid,
  ) {
    val config = forwardedPortProperty.value?.configuration as? PortConfiguration.UrlExposure ?: return

    localPortValueProperty.set(config.exposedUrl)
    forwardToUrlGrid.setElement(link(localPortValueProperty.value, lifetime, config.exposedUrl))
    forwardPortValueTextBox.enabled.set(false)
    forwardToUrlGrid.enabled.set(false)
  }

  companion object {
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(39)
      val count = unpackStrings("", 8, 37, strings, 0)
      unpackStrings("", 13, 36, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(39)
    }

    private val logger = Logger.getInstance(Companion::class.java)
    private val errorTooltipMessage = SplitBackendBundle.message(decrypt(-414312270 - -15355, -414312270 - -10898, 19322643556928L.toInt()))
    private val errorIcon = AllIcons.General.BalloonError
    private val forwardedStateTooltipMessage = SplitBackendBundle.message(decrypt(-414312270 - -15353, 414312270 - 11817, 19322643556928L.toInt()))
    private val forwardedIcon = AllIcons.General.InspectionsOK
    private val readOnlyTooltipText = SplitBackendBundle.message(decrypt(-414312270 - -15351, -414312270 - -4322, 19322643556928L.toInt()))

    private fun isPortNumberValid(port: Int): Boolean {
      val validPortsRange = PortForwardingConfiguration.validPortsRange
      return port <= validPortsRange.last && validPortsRange.first <= port
    }

    /**
     * Splits a packed string into length-prefixed segments, unmasks each one and stores it in [into]
     * starting at [start]. Returns the index after the last stored segment.
     */
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, into: Array<String?>, start: Int): Int {
      var count = start
      var offset = 0
      var length = firstLength
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (packed.isEmpty()) return count
        val chars = packed.substring(offset, offset + length).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (key xor segmentMask(index % 7))).toChar()
          index++
        } while (index < chars.size)
        into[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) return count
        length = packed[offset].code
        offset++
      }
    }

    private fun segmentMask(position: Int): Int = when (position) {
      0 -> 90
      1 -> 61
      2 -> 110
      3 -> 41
      4 -> 99
      5 -> 104
      else -> 14
    }

    /**
     * Decodes the stored string selected by [index] and [seed], caching the result.
     */
    private fun decrypt(index: Int, keyMix: Int, seed: Int): String {
      val slot = (index xor seed xor 0x7ecf) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encodedStrings.getOrNull(slot) == null) return ""
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = keyShift(chars[0].code and 0xff)
        val mixed = keyMix xor seed
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    private fun keyShift(value: Int): Int = when (value) {
      0 -> 207; 1 -> 210; 2 -> 1; 3 -> 142; 4 -> 201; 5 -> 198; 6 -> 32; 7 -> 22
      8 -> 109; 9 -> 178; 10 -> 204; 11 -> 225; 12 -> 108; 13 -> 188; 14 -> 212; 15 -> 177
      16 -> 44; 17 -> 138; 18 -> 71; 19 -> 8; 20 -> 172; 21 -> 194; 22 -> 243; 23 -> 166
      24 -> 28; 25 -> 38; 26 -> 113; 27 -> 249; 28 -> 232; 29 -> 158; 30 -> 132; 31 -> 123
      32 -> 7; 33 -> 119; 34 -> 99; 35 -> 120; 36 -> 102; 37 -> 174; 38 -> 148; 39 -> 218
      40 -> 26; 41 -> 150; 42 -> 168; 43 -> 118; 44 -> 36; 45 -> 220; 46 -> 67; 47 -> 111
      48 -> 117; 49 -> 11; 50 -> 92; 51 -> 157; 52 -> 40; 53 -> 110; 54 -> 29; 55 -> 202
      56 -> 155; 57 -> 86; 58 -> 51; 59 -> 135; 60 -> 242; 61 -> 48; 62 -> 5; 63 -> 224
      64 -> 30; 65 -> 12; 66 -> 94; 67 -> 173; 68 -> 254; 69 -> 191; 70 -> 161; 71 -> 197
      72 -> 167; 73 -> 31; 74 -> 187; 75 -> 136; 76 -> 100; 77 -> 76; 78 -> 18; 79 -> 189
      80 -> 221; 81 -> 229; 82 -> 246; 83 -> 68; 84 -> 159; 85 -> 215; 86 -> 85; 87 -> 27
      88 -> 145; 89 -> 183; 90 -> 170; 91 -> 149; 92 -> 181; 93 -> 127; 94 -> 2; 95 -> 137
      96 -> 133; 97 -> 75; 98 -> 87; 99 -> 217; 100 -> 153; 101 -> 196; 102 -> 175; 103 -> 107
      104 -> 238; 105 -> 160; 106 -> 208; 107 -> 104; 108 -> 15; 109 -> 9; 110 -> 154; 111 -> 82
      112 -> 128; 113 -> 206; 114 -> 91; 115 -> 35; 116 -> 101; 117 -> 143; 118 -> 169; 119 -> 13
      120 -> 251; 121 -> 228; 122 -> 114; 123 -> 20; 124 -> 193; 125 -> 233; 126 -> 235; 127 -> 25
      128 -> 129; 129 -> 180; 130 -> 230; 131 -> 250; 132 -> 4; 133 -> 58; 134 -> 244; 135 -> 239
      136 -> 21; 137 -> 90; 138 -> 211; 139 -> 223; 140 -> 10; 141 -> 124; 142 -> 115; 143 -> 47
      144 -> 179; 145 -> 112; 146 -> 63; 147 -> 23; 148 -> 245; 149 -> 79; 150 -> 134; 151 -> 146
      152 -> 105; 153 -> 49; 154 -> 17; 155 -> 190; 156 -> 171; 157 -> 54; 158 -> 121; 159 -> 213
      160 -> 66; 161 -> 37; 162 -> 0; 163 -> 164; 164 -> 203; 165 -> 60; 166 -> 106; 167 -> 65
      168 -> 50; 169 -> 131; 170 -> 195; 171 -> 59; 172 -> 156; 173 -> 53; 174 -> 216; 175 -> 231
      176 -> 41; 177 -> 73; 178 -> 176; 179 -> 151; 180 -> 56; 181 -> 42; 182 -> 252; 183 -> 6
      184 -> 46; 185 -> 45; 186 -> 209; 187 -> 200; 188 -> 69; 189 -> 205; 190 -> 70; 191 -> 214
      192 -> 77; 193 -> 199; 194 -> 185; 195 -> 255; 196 -> 80; 197 -> 165; 198 -> 61; 199 -> 62
      200 -> 81; 201 -> 43; 202 -> 184; 203 -> 247; 204 -> 253; 205 -> 33; 206 -> 236; 207 -> 186
      208 -> 72; 209 -> 227; 210 -> 116; 211 -> 14; 212 -> 74; 213 -> 226; 214 -> 57; 215 -> 163
      216 -> 237; 217 -> 152; 218 -> 93; 219 -> 219; 220 -> 140; 221 -> 234; 222 -> 96; 223 -> 64
      224 -> 52; 225 -> 16; 226 -> 130; 227 -> 3; 228 -> 78; 229 -> 182; 230 -> 55; 231 -> 19
      232 -> 141; 233 -> 88; 234 -> 83; 235 -> 126; 236 -> 240; 237 -> 144; 238 -> 139; 239 -> 97
      240 -> 248; 241 -> 98; 242 -> 125; 243 -> 147; 244 -> 241; 245 -> 192; 246 -> 103; 247 -> 39
      248 -> 34; 249 -> 162; 250 -> 222; 251 -> 122; 252 -> 84; 253 -> 89; 254 -> 24
      else -> 95
    }
  }
}
