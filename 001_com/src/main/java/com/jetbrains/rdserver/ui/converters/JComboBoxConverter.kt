package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {
    override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
        val property = when (component.isEditable) {
            true -> getEditable(component, lifetime, trackOptions)
            false -> getNonEditable(component, lifetime, trackOptions)
        }
        property.enabled.set(component.isEnabled)
        with(ComponentPropertiesTrackerUtil) {
            component.trackComponentDefaultProperties(trackOptions, property, lifetime)
        }
        ComponentPropertiesTrackerUtil.trackComponentNamedProperty(
            component,
            decryptString(-2131067130 + (-11004 and 0xFFFF), 2131067130 - (-15364 and 0xFFFF), 89848584801577L.toInt()),
            trackOptions,
            lifetime
        ) { newValue ->
            if (newValue == decryptString(-1776522780 - 2213, 1776522780 + 11379, 36458200840216L.toInt())) {
                property.validationResult.set(ValidationResult(ValidationStates.validationError))
            } else if (newValue == decryptString(-1776522780 - 2228, 1776522780 + 26224, 36458200840216L.toInt())) {
                property.validationResult.set(ValidationResult(ValidationStates.validationWarning))
            } else if (newValue == null) {
                property.validationResult.set(ValidationResult(ValidationStates.validationPassed))
            }
        }
        if(component.getClientProperty(
                decryptString(-2131067130 + (-11001 and 0xFFFF), -2131067130 + (-701 and 0xFFFF), 89848584801577L.toInt())
            ) == true){
            return property.withBorder(BeEmptyBorder())
        }
        return property
    }

    private fun getEditable(
        component: JComboBox<T>,
        lifetime: Lifetime,
        trackOptions: TrackOptions
    ): BeEditorComboBox {
        val list = component.convertEditableItems(trackOptions, lifetime)
        return BeEditorComboBox(
            component.editor.editorComponent.toBeModel(trackOptions, lifetime)
        ).apply {
            values.addAll(list)
            validationStyle.set(ValidationStyle.Border)
            selectedIndex.change.advise(lifetime) {
                trackOptions.beforeModelChange?.invoke()
                component.selectedIndex = it
                trackOptions.afterModelChange?.invoke()
            }
        }
    }

    private fun getNonEditable(
        component: JComboBox<T>,
        lifetime: Lifetime,
        trackOptions: TrackOptions
    ): BeComboBox {
        var list = component.convertNonEditableItems(trackOptions, lifetime)
        val highlight = list.getOrNull(component.selectedIndex) ?: list.firstOrNull() ?: (
            component.renderer.getListCellRendererComponent(
                JList(),
                null,
                0,
                false,
                false
            )).toBeModel(
            trackOptions,
            lifetime
        )
        val box = combobox(lifetime, list, highlight, "", { selectedItem ->
            if (trackOptions.modelChangeTrack) {
                trackOptions.beforeModelChange?.invoke()
                ((trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<*>) ?: component).selectedIndex =
                    list.indexOf(selectedItem)
                trackOptions.afterModelChange?.invoke()
            }
        }, { it })
        if (trackOptions.componentChangeTrack) {
            // Keeps the remote items in sync with the Swing model
            val dataListener = object : ListDataListener {
                override fun intervalAdded(e: ListDataEvent?) = updateItems()

                override fun intervalRemoved(e: ListDataEvent?) = updateItems()

                override fun contentsChanged(e: ListDataEvent?) = updateItems()

                private fun updateItems() {
                    val items = component.convertNonEditableItems(trackOptions, lifetime)
                    box.values.clear()
                    list = items
                    box.values.addAll(items)
                }
            }
            lifetime.bracketIfAlive({
                component.model.addListDataListener(dataListener)
            }, {
                component.model.removeListDataListener(dataListener)
            })
        }
        return box
    }

    private fun <R> JComboBox<T>.convertItems(itemConverter: (T, Int) -> R): List<R> = buildList {
        for (i in 0 until model.size) {
            model.getElementAt(i).let { add(itemConverter(it, i)) }
        }
    }

    private fun JComboBox<T>.convertEditableItems(
        trackOptions: TrackOptions,
        lifetime: Lifetime
    ) = convertItems { obj, i ->
        renderer.getListCellRendererComponent(
                JList(),
                obj,
                i,
                false,
                false
            ).toBeModel(
            TrackOptions(trackOptions.session, false),
            lifetime
        )
    }

    private fun JComboBox<T>.convertNonEditableItems(
        trackOptions: TrackOptions,
        lifetime: Lifetime
    ) = convertItems { obj, i ->
        renderer.getListCellRendererComponent(
                JList(),
                obj,
                i,
                false,
                false
            ).toBeModel(
            TrackOptions(trackOptions.session, false),
            lifetime
        )
    }

    private companion object {
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        init {
            val strings = arrayOfNulls<String>(11)
            var count = 0
            // Two packed blocks, each with its own XOR key and first chunk length
            var data = ""
            var length = data.length
            var chunkLength = 9
            var position = -1
            var key = 59
            var secondBlock = false
            while (true) {
                // the packed table is not in the project: unpacking stops on empty data
                if (length == 0) break
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var j = 0
                do {
                    chars[j] = (chars[j].code xor (key xor chunkMask(j % 7))).toChar()
                    j++
                } while (j < chars.size)
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < length) {
                    chunkLength = data[position].code
                    continue
                }
                if (secondBlock) {
                    break
                }
                data = ""
                length = data.length
                chunkLength = 2
                position = -1
                key = 6
                secondBlock = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(11)
        }

        private fun chunkMask(position: Int): Int = when (position) {
            0 -> 46
            1 -> 88
            2 -> 84
            3 -> 100
            4 -> 92
            5 -> 6
            else -> 34
        }

        // Decodes a packed string lazily and caches the result
        private fun decryptString(index: Int, seed: Int, key: Int): String {
            val slot = (index xor key xor 0x5920) and 0xffff
            // the string table is not in the project: an entry it lacks reads as empty
            if (encryptedStrings.getOrNull(slot) == null) return ""
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                val shift = substitution(chars[0].code and 0xff)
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
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }

        private fun substitution(value: Int): Int = when (value) {
            0 -> 140
            1 -> 254
            2 -> 157
            3 -> 245
            4 -> 122
            5 -> 223
            6 -> 148
            7 -> 37
            8 -> 194
            9 -> 225
            10 -> 210
            11 -> 166
            12 -> 14
            13 -> 229
            14 -> 238
            15 -> 81
            16 -> 159
            17 -> 209
            18 -> 62
            19 -> 240
            20 -> 150
            21 -> 23
            22 -> 249
            23 -> 189
            24 -> 196
            25 -> 16
            26 -> 71
            27 -> 126
            28 -> 27
            29 -> 232
            30 -> 98
            31 -> 21
            32 -> 218
            33 -> 147
            34 -> 186
            35 -> 182
            36 -> 57
            37 -> 191
            38 -> 227
            39 -> 241
            40 -> 82
            41 -> 221
            42 -> 12
            43 -> 101
            44 -> 149
            45 -> 53
            46 -> 133
            47 -> 158
            48 -> 152
            49 -> 19
            50 -> 160
            51 -> 6
            52 -> 111
            53 -> 5
            54 -> 117
            55 -> 250
            56 -> 87
            57 -> 171
            58 -> 195
            59 -> 228
            60 -> 136
            61 -> 92
            62 -> 145
            63 -> 252
            64 -> 24
            65 -> 13
            66 -> 134
            67 -> 203
            68 -> 181
            69 -> 9
            70 -> 146
            71 -> 236
            72 -> 214
            73 -> 58
            74 -> 216
            75 -> 220
            76 -> 185
            77 -> 40
            78 -> 199
            79 -> 45
            80 -> 31
            81 -> 99
            82 -> 190
            83 -> 230
            84 -> 173
            85 -> 118
            86 -> 131
            87 -> 93
            88 -> 108
            89 -> 226
            90 -> 161
            91 -> 239
            92 -> 25
            93 -> 68
            94 -> 65
            95 -> 174
            96 -> 125
            97 -> 76
            98 -> 3
            99 -> 8
            100 -> 119
            101 -> 180
            102 -> 224
            103 -> 206
            104 -> 59
            105 -> 255
            106 -> 153
            107 -> 176
            108 -> 192
            109 -> 164
            110 -> 170
            111 -> 154
            112 -> 141
            113 -> 167
            114 -> 114
            115 -> 15
            116 -> 84
            117 -> 135
            118 -> 36
            119 -> 201
            120 -> 112
            121 -> 18
            122 -> 247
            123 -> 109
            124 -> 64
            125 -> 90
            126 -> 165
            127 -> 139
            128 -> 10
            129 -> 205
            130 -> 200
            131 -> 123
            132 -> 246
            133 -> 7
            134 -> 48
            135 -> 142
            136 -> 237
            137 -> 88
            138 -> 35
            139 -> 54
            140 -> 86
            141 -> 169
            142 -> 251
            143 -> 197
            144 -> 42
            145 -> 11
            146 -> 104
            147 -> 0
            148 -> 28
            149 -> 103
            150 -> 193
            151 -> 129
            152 -> 183
            153 -> 100
            154 -> 187
            155 -> 143
            156 -> 83
            157 -> 137
            158 -> 163
            159 -> 77
            160 -> 179
            161 -> 56
            162 -> 30
            163 -> 234
            164 -> 106
            165 -> 66
            166 -> 4
            167 -> 188
            168 -> 168
            169 -> 215
            170 -> 162
            171 -> 242
            172 -> 89
            173 -> 212
            174 -> 52
            175 -> 17
            176 -> 213
            177 -> 46
            178 -> 184
            179 -> 222
            180 -> 1
            181 -> 94
            182 -> 235
            183 -> 248
            184 -> 198
            185 -> 2
            186 -> 69
            187 -> 217
            188 -> 33
            189 -> 138
            190 -> 121
            191 -> 127
            192 -> 172
            193 -> 211
            194 -> 50
            195 -> 22
            196 -> 102
            197 -> 202
            198 -> 244
            199 -> 75
            200 -> 63
            201 -> 60
            202 -> 39
            203 -> 43
            204 -> 34
            205 -> 115
            206 -> 51
            207 -> 207
            208 -> 132
            209 -> 72
            210 -> 70
            211 -> 219
            212 -> 67
            213 -> 44
            214 -> 105
            215 -> 79
            216 -> 155
            217 -> 20
            218 -> 231
            219 -> 32
            220 -> 124
            221 -> 80
            222 -> 78
            223 -> 26
            224 -> 144
            225 -> 91
            226 -> 178
            227 -> 41
            228 -> 177
            229 -> 74
            230 -> 110
            231 -> 120
            232 -> 73
            233 -> 204
            234 -> 85
            235 -> 61
            236 -> 38
            237 -> 151
            238 -> 116
            239 -> 107
            240 -> 47
            241 -> 29
            242 -> 49
            243 -> 243
            244 -> 175
            245 -> 156
            246 -> 130
            247 -> 95
            248 -> 113
            249 -> 253
            250 -> 55
            251 -> 96
            252 -> 97
            253 -> 128
            254 -> 233
            else -> 208
        }
    }
}
