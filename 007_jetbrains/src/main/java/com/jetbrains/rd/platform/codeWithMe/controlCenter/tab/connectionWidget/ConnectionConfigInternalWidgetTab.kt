package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.StoredProperty
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigIntProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigProperty
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.checkbox
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.scrollablePanel
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.withCustomTextStyle
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.extensions.inCollapsiblePanel
import com.jetbrains.rd.ui.bedsl.extensions.setVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property

import kotlin.time.DurationUnit

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
internal abstract class ConnectionConfigInternalWidgetTab : ConnectionConfigInternalWidgetCustomizationSingleSide {
    private var _model: ConnectionConfigInternalWidgetModel? = null

    override fun isAvailable(project: Project): Boolean =
        service<ConnectionConfigurationWidgetService>().isAvailable

    abstract fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel

    abstract fun dropTransport(project: Project)

    abstract fun dropWire(project: Project)

    protected val model: ConnectionConfigInternalWidgetModel
        get() = checkNotNull(_model)

    override fun getControl(lifetime: Lifetime, project: Project): BeControl {
        lifetime.bracketIfAlive({
                                    _model = getModel(lifetime, project).apply {
                                        subscribeOnProxyState(lifetime)
                                        startWireStatsUpdater(lifetime)
                                    }
                                }, {
                                    _model = null
                                })

        return scrollablePanel(scrollbarPolicy = BeScrollbarPolicy.VERTICAL) {
            val enableToggle = verticalGrid {
                enableTogglePanel(lifetime)
            }

            val disabledText = verticalGrid {
                disabledTextPanel()
            }

            val enabledGrid = verticalGrid {
                pingPanel(lifetime)
                connectionStatePanel(lifetime, project)
                connectionConfigPanel(lifetime)
                addAdditionalPanels(this, lifetime, project)
            }

            model.enabledProperty.advise(lifetime) { enabled ->
                disabledText.setVisibility(enabled != true)
                enabledGrid.setVisibility(enabled == true)
            }

            verticalGrid {
                row {
                    enableToggle
                }
                row {
                    disabledText
                }
                row {
                    enabledGrid
                }
            }.withMargin(15, 20, 20, 20)
        }
    }

    open fun addAdditionalPanels(grid: VerticalGridBuilder, lifetime: Lifetime, project: Project) {

    }

    private fun VerticalGridBuilder.enableTogglePanel(lifetime: Lifetime) {
        row {
            verticalGrid(decode(787861770 - 18831, 787861770 - 13256, 46412204448171L.toInt())) {
                newRowChild {
                    checkbox(
                        PlatformSplitBundle.message(decode(-1551737730 + -(-707).toChar().code,
                                                           -1551868800 - -(-8294).toChar().code,
                                                           77539787751826L.toInt())),
                        model.enabledProperty, lifetime
                    )
                }
                existingRowChild(sizingY = BeSizingType.Fit) {
                    createResetButton(lifetime)
                }
            }
        }
    }

    private fun isEqualToDefault(state: BaseState, filter: (StoredProperty<Any>) -> Boolean = { true }): Boolean {
        return state.__getProperties()
            .filter(filter)
            .all { it.isEqualToDefault() }
    }

    private fun requireReset(): Boolean =
        service<ConnectionConfigurationWidgetService>().isEnabled
                && !isEqualToDefault(model.componentState) { prop ->
            !propertiesExpandState.any { it == prop.name }
        }

    private fun VerticalGridBuilder.disabledTextPanel() {
        row {
            label(PlatformSplitBundle.message(decode(-1764726480 - -7874, -1764726480 - -32528,
                                                     137669116991781L.toInt()))).withMargin(
                left = DISABLED_LABEL_MARGIN_LEFT
            )
        }
    }

    private fun createResetButton(lifetime: Lifetime): BeLink {
        val link = link(
            PlatformSplitBundle.message(decode(-1595646180 - -(-20070).toChar().code,
                                               -1595646180 - -(-2124).toChar().code,
                                               17019359792749L.toInt())),
            lifetime = lifetime
        ) { model.resetConfiguration() }

        model.enabledProperty.advise(lifetime) { enable ->
            link.setVisibility(enable == true && requireReset())
        }
        model.delayPingDirectProperty.subscribeOnChange(lifetime) { property ->
            link.setVisibility(property.value.isEmpty() || requireReset())
        }
        model.delayPingUiProperty.subscribeOnChange(lifetime) { property ->
            link.setVisibility(property.value.isEmpty() || requireReset())
        }
        model.connectionConfigProperties.forEach {
            it.subscribeOnChange(lifetime) { link.setVisibility(requireReset()) }
        }
        link.setVisibility(requireReset())
        return link
    }

    private fun VerticalGridBuilder.pingPanel(lifetime: Lifetime) {
        row {
            verticalGrid(decode(1056162060 + (-9415).toChar().code, 1056162060 + (-5079).toChar().code,
                                136426397401775L.toInt())) {
                createPingRow(lifetime, PingKind.DIRECT)
                createPingRow(lifetime, PingKind.UI)
            }.inCollapsiblePanel(PlatformSplitBundle.message(decode(1056162060 + (-9416).toChar().code,
                                                                    -1056293130 - -(-10291).toChar().code,
                                                                    136426397401775L.toInt())),
                                 model.componentState.pingPanelExpanded).apply {
                isExpanded.advise(lifetime) {
                    model.componentState.pingPanelExpanded = it
                }
            }
        }
    }

    private fun SpanGridBuilder.createPingRow(lifetime: Lifetime, pingKind: PingKind) {
        val ping = when (pingKind) {
            PingKind.DIRECT -> model.pingsDirectProperty
            PingKind.UI -> model.pingUiProperty
        }

        val property = when (pingKind) {
            PingKind.DIRECT -> model.delayPingDirectProperty
            PingKind.UI -> model.delayPingUiProperty
        }

        if (property.value.value.toLongOrNull() == null) {
            property.value.set("")
        }

        newRowChild {
            label(pingKind.description).withSubItemMargin()
        }
        existingRowChild {
            label(ping, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
                .withMinSize(minWidth = 50)
                .withMargin(left = 20)
        }
        existingRowChild {
            label(PlatformSplitBundle.message(decode(1866305730 + (-30689).toChar().code,
                                                     1866305730 + (-14412).toChar().code,
                                                     121244498134537L.toInt())))
                .withMargin(left = 25)
        }
        existingRowChild {
            textBox(property.value, lifetime)
                .withValidationRule(lifetime, this@ConnectionConfigInternalWidgetTab::intValueTextBoxValidationRule)
                .withMargin(left = 5)
        }
        existingRowChild {
            durationUnitComboBox(lifetime, property)
        }
    }

    private fun VerticalGridBuilder.connectionStatePanel(lifetime: Lifetime, project: Project) {
        row {
            verticalGrid(decode(-12844860 - -8956, -12844860 - -3317, 28905117072681L.toInt())) {
                transportPanel(lifetime, project)
                wirePanel(lifetime, project)
            }.inCollapsiblePanel(PlatformSplitBundle.message(decode(-12844860 - -8963, 12844860 - 22240,
                                                                    28905117072681L.toInt())),
                                 model.componentState.connectionStatePanelExpanded).apply {
                isExpanded.advise(lifetime) {
                    model.componentState.connectionStatePanelExpanded = it
                }
            }
        }
    }

    private fun SpanGridBuilder.transportPanel(lifetime: Lifetime, project: Project) {
        newRowChild {
            label(PlatformSplitBundle.message(decode(-2016118740 - -5089, -2016118740 - -15439,
                                                     114269883765474L.toInt()))).withSubItemMargin()
        }
        existingRowChild(sizingY = BeSizingType.Fill) {
            label(model.transportSpeedStateProperty,
                  lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
        }
        existingRowChild(BeSizingType.Fit) {
            button(
                PlatformSplitBundle.message(decode(-2092925760 - -(-18541).toChar().code,
                                                   2092925760 - (-11331).toChar().code,
                                                   12547801557695L.toInt())), lifetime
            ) { dropTransport(project) }.withMargin(left = 20)
        }
    }

    private fun SpanGridBuilder.wirePanel(lifetime: Lifetime, project: Project) {
        newRowChild {
            label(PlatformSplitBundle.message(decode(241955220 - (-4206).toChar().code,
                                                     -241955220 - -(-28864).toChar().code,
                                                     93321291308271L.toInt()))).withSubItemMargin()
        }
        existingRowChild(sizingY = BeSizingType.Fit) {
            label(model.wireConnectionStateProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
        }
        existingRowChild {
            button(
                PlatformSplitBundle.message(decode(1245296070 + 28241, -1245296070 + -(-19497).toChar().code,
                                                   96380311452405L.toInt())), lifetime,
            ) {
                dropWire(project)
            }.withMargin(left = 20)
        }
    }

    private fun VerticalGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
        row {
            verticalGrid(decode(1951239090 + 7106, -1951239090 - 1089, 21708715964823L.toInt())) {
                connectionControlPanel(lifetime)
            }.inCollapsiblePanel(
                PlatformSplitBundle.message(decode(1951239090 + 7109, 1951239090 - 1167, 21708715964823L.toInt())),
                model.componentState.connectionConfigPanelExpanded
            ).apply {
                isExpanded.advise(lifetime) {
                    model.componentState.connectionConfigPanelExpanded = it
                }
            }
        }
    }

    private fun SpanGridBuilder.connectionControlPanel(lifetime: Lifetime) {
        connectionConfigPanel(lifetime)
    }

    private fun SpanGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
        model.connectionConfigProperties.forEach {
            addConnectionConfigProperty(lifetime, it)
        }
    }

    private fun SpanGridBuilder.addConnectionConfigProperty(
        lifetime: Lifetime,
        connectionConfigProperty: ConnectionConfigProperty<*>
    ) {
        newRowChild {
            label(connectionConfigProperty.name).withSubItemMargin()
        }
        if (connectionConfigProperty.value.value.toLongOrNull() == null) {
            connectionConfigProperty.value.set("")
        }
        existingRowChild {
            textBox(connectionConfigProperty.value, lifetime)
                .withValidationRule(lifetime, this@ConnectionConfigInternalWidgetTab::intValueTextBoxValidationRule)
                .withMargin(left = 10)
        }
        val elem = when (connectionConfigProperty) {
            is ConnectionConfigDurationProperty -> durationUnitComboBox(lifetime, connectionConfigProperty)
            is ConnectionConfigIntProperty -> label(Property(connectionConfigProperty.suffix), lifetime)
            else -> error(decode(572644830 - 20278, -572644830 - -23679, 76502530101360L.toInt()))
        }
        existingRowChild {
            elem.withMargin(left = 5)
        }
    }

    protected fun BeControl.withSubItemMargin(): BeControl {
        return withMargin(left = SUB_ITEM_MARGIN_LEFT)
    }

    private fun intValueTextBoxValidationRule(valueString: String): ValidationCheckResult {
        val intValue = valueString.toIntOrNull()
                       ?: return ValidationCheckResult(decode(1295889090 + (-8521).toChar().code,
                                                              -1296020160 - -(-1193).toChar().code,
                                                              127445860519840L.toInt()))
        return if (intValue < 0) {
            ValidationCheckResult(decode(1295889090 + (-8516).toChar().code,
                                         1296020160 - (-5038).toChar().code,
                                         127445860519840L.toInt()))
        }
        else {
            ValidationCheckResult(validationPassed = ValidationStates.validationPassed)
        }
    }

    private fun durationUnitComboBox(lifetime: Lifetime, property: ConnectionConfigDurationProperty): BeControl {
        return combobox(
            property.unit,
            lifetime,
            ConnectionConfigInternalWidgetModel.durationUnitValues
        ) { label(shorten(it)) }.withMargin(left = 5).withMaxSize(maxWidth = 150)
    }

    @NlsSafe
    private fun shorten(unit: DurationUnit): String =
        if (unit == DurationUnit.MILLISECONDS) decode(1904578170 - 28387, -1904578170 - -15510,
                                                      71276886819147L.toInt()) else unit.name

    companion object {
        private const val SUB_ITEM_MARGIN_LEFT = 20
        private const val DISABLED_LABEL_MARGIN_LEFT = 27

        // Strings are stored masked in two packed blocks; each entry is unmasked here and decoded on first use.
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        init {
            val strings = arrayOfNulls<String>(44)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = '\u0011'.code
            var mask = 115
            var secondBlock = false
            var position = -1
            while (true) {
                // the packed table is not in the project: unpacking stops on empty data
                if (dataLength == 0) break
                position++
                strings[count++] = unmask(data.substring(position, position + chunkLength), mask)
                position += chunkLength
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                if (secondBlock) {
                    break
                }
                data = ""
                dataLength = data.length
                chunkLength = 'I'.code
                mask = 44
                secondBlock = true
                position = -1
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(44)
        }

        private val propertiesExpandState = arrayOf(
            decode(-1798018260 - -(-1716).toChar().code, 1798018260 - (-610).toChar().code, 27035021179570L.toInt()),
            decode(-1798018260 - -(-1715).toChar().code, -1798018260 - -(-3392).toChar().code, 27035021179570L.toInt()),
            decode(-1798018260 - -(-1714).toChar().code, 1798018260 - (-9059).toChar().code, 27035021179570L.toInt()),
            decode(-1798018260 - -(-1713).toChar().code, 1798018260 - (-19257).toChar().code, 27035021179570L.toInt()),
        )

        private fun unmask(chunk: String, mask: Int): String {
            val chars = chunk.toCharArray()
            for (i in chars.indices) {
                val step = when (i % 7) {
                    0 -> 42; 1 -> 23; 2 -> 4; 3 -> 96; 4 -> 25; 5 -> 85; else -> 21
                }
                chars[i] = (chars[i].code xor (mask xor step)).toChar()
            }
            return String(chars).intern()
        }

        private fun decode(index: Int, seed: Int, key: Int): String {
            val slot = (index xor key xor 0x1eca) and 0xffff
            // the string table is not in the project: an entry it lacks reads as empty
            if (encodedStrings.getOrNull(slot) == null) return ""
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                val shift = when (chars[0].code and 0xff) {
                    0 -> 230; 1 -> 65; 2 -> 165; 3 -> 90; 4 -> 129; 5 -> 163; 6 -> 125; 7 -> 210
                    8 -> 15; 9 -> 118; 10 -> 135; 11 -> 61; 12 -> 158; 13 -> 21; 14 -> 220; 15 -> 54
                    16 -> 107; 17 -> 185; 18 -> 43; 19 -> 68; 20 -> 69; 21 -> 94; 22 -> 143; 23 -> 62
                    24 -> 155; 25 -> 196; 26 -> 239; 27 -> 184; 28 -> 8; 29 -> 181; 30 -> 25; 31 -> 67
                    32 -> 0; 33 -> 105; 34 -> 178; 35 -> 4; 36 -> 122; 37 -> 137; 38 -> 45; 39 -> 154
                    40 -> 170; 41 -> 71; 42 -> 86; 43 -> 42; 44 -> 78; 45 -> 23; 46 -> 103; 47 -> 234
                    48 -> 211; 49 -> 57; 50 -> 93; 51 -> 41; 52 -> 253; 53 -> 11; 54 -> 88; 55 -> 238
                    56 -> 29; 57 -> 60; 58 -> 30; 59 -> 114; 60 -> 27; 61 -> 173; 62 -> 38; 63 -> 121
                    64 -> 136; 65 -> 229; 66 -> 3; 67 -> 193; 68 -> 49; 69 -> 1; 70 -> 243; 71 -> 83
                    72 -> 172; 73 -> 91; 74 -> 111; 75 -> 245; 76 -> 50; 77 -> 200; 78 -> 226; 79 -> 6
                    80 -> 224; 81 -> 232; 82 -> 219; 83 -> 79; 84 -> 47; 85 -> 209; 86 -> 117; 87 -> 99
                    88 -> 222; 89 -> 52; 90 -> 116; 91 -> 56; 92 -> 191; 93 -> 187; 94 -> 16; 95 -> 218
                    96 -> 133; 97 -> 87; 98 -> 237; 99 -> 59; 100 -> 75; 101 -> 132; 102 -> 100; 103 -> 213
                    104 -> 145; 105 -> 153; 106 -> 150; 107 -> 7; 108 -> 177; 109 -> 34; 110 -> 162; 111 -> 82
                    112 -> 112; 113 -> 48; 114 -> 80; 115 -> 101; 116 -> 254; 117 -> 221; 118 -> 17; 119 -> 206
                    120 -> 189; 121 -> 182; 122 -> 148; 123 -> 183; 124 -> 58; 125 -> 22; 126 -> 19; 127 -> 203
                    128 -> 9; 129 -> 130; 130 -> 74; 131 -> 199; 132 -> 119; 133 -> 156; 134 -> 98; 135 -> 167
                    136 -> 161; 137 -> 147; 138 -> 14; 139 -> 176; 140 -> 110; 141 -> 160; 142 -> 236; 143 -> 44
                    144 -> 152; 145 -> 85; 146 -> 233; 147 -> 159; 148 -> 146; 149 -> 120; 150 -> 204; 151 -> 208
                    152 -> 113; 153 -> 124; 154 -> 55; 155 -> 18; 156 -> 190; 157 -> 223; 158 -> 64; 159 -> 195
                    160 -> 115; 161 -> 227; 162 -> 32; 163 -> 77; 164 -> 192; 165 -> 244; 166 -> 84; 167 -> 144
                    168 -> 12; 169 -> 142; 170 -> 76; 171 -> 231; 172 -> 81; 173 -> 123; 174 -> 250; 175 -> 128
                    176 -> 197; 177 -> 171; 178 -> 13; 179 -> 212; 180 -> 255; 181 -> 37; 182 -> 169; 183 -> 215
                    184 -> 33; 185 -> 235; 186 -> 141; 187 -> 151; 188 -> 180; 189 -> 24; 190 -> 216; 191 -> 194
                    192 -> 63; 193 -> 247; 194 -> 51; 195 -> 134; 196 -> 92; 197 -> 36; 198 -> 174; 199 -> 97
                    200 -> 131; 201 -> 241; 202 -> 2; 203 -> 201; 204 -> 5; 205 -> 157; 206 -> 108; 207 -> 202
                    208 -> 109; 209 -> 70; 210 -> 53; 211 -> 140; 212 -> 35; 213 -> 66; 214 -> 252; 215 -> 139
                    216 -> 225; 217 -> 20; 218 -> 164; 219 -> 10; 220 -> 198; 221 -> 126; 222 -> 186; 223 -> 205
                    224 -> 127; 225 -> 240; 226 -> 46; 227 -> 73; 228 -> 228; 229 -> 39; 230 -> 251; 231 -> 242
                    232 -> 104; 233 -> 31; 234 -> 95; 235 -> 72; 236 -> 89; 237 -> 217; 238 -> 175; 239 -> 214
                    240 -> 207; 241 -> 166; 242 -> 106; 243 -> 28; 244 -> 249; 245 -> 188; 246 -> 179; 247 -> 96
                    248 -> 248; 249 -> 246; 250 -> 40; 251 -> 149; 252 -> 102; 253 -> 168; 254 -> 138; else -> 26
                }
                val mixed = seed xor key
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
    }
}
