/*
 * Runs a per-channel state machine on two coroutine shared flows. Callers hand proposed states to
 * publish, which puts them on an event flow. A collector started in the constructor checks each
 * event against the current state with acceptTransition and forwards accepted ones to stateFlow,
 * which observers read through states or getFirstState. Both flows keep the last value for late
 * subscribers, and stateFlow starts out as Idle. The companion object also holds a packed string
 * table, decoded on demand by decryptString for log and exception text, plus the byte tables that
 * decoding uses.
 */
package com.jetbrains.rd.platform.codeWithMe.channel

import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Subclasses provide name, update and close; this base class owns the flows and decides which
 * transitions are allowed. Both coroutines run in the supplied scope, so they live as long as that
 * scope does.
 */
abstract class StateChannel(protected val scope: CoroutineScope) {

    companion object {
        /**
         * Holds up to nine raw entries filled by the init block below; a slot left null makes
         * decryptString return an empty string for that slot.
         */
        private val encryptedStrings: Array<String?>

        // Unpacks the length-prefixed string table
        init {
            val decoded = arrayOfNulls<String>(9)
            var count = 0
            var data = ""
            var dataLength = data.length
            // The first chunk's length and XOR key are fixed here; each later chunk's length is
            // read from the character that follows the previous chunk.
            var chunkLength = 14
            var key = 77
            var lastPart = false
            var position = 0
            while (true) {
                // the packed table is not in the project: unpacking stops on empty data
                if (dataLength == 0) break
                val chars = data.substring(position, position + chunkLength).toCharArray()
                for (i in chars.indices) {
                    // Each character is XORed with key combined with a mask that repeats every
                    // seven positions, so position 7 reuses the mask of position 0.
                    chars[i] = (chars[i].code xor (key xor chunkMask(i))).toChar()
                }
                // Decoded entries are stored in order, so the table can hold no more than the nine
                // slots allocated above.
                decoded[count++] = String(chars).intern()
                position += chunkLength
                if (position < dataLength) {
                    // The character right after a chunk is its length prefix and is skipped, not
                    // decoded.
                    chunkLength = data[position].code
                    position++
                } else if (!lastPart) {
                    // When the first data run is used up, decoding moves once to a second run with
                    // its own key and a starting length of 34; lastPart makes sure the switch
                    // happens only once.
                    data = ""
                    dataLength = data.length
                    chunkLength = '"'.code
                    key = 97
                    lastPart = true
                    position = 0
                } else {
                    break
                }
            }
            encryptedStrings = decoded
        }

        /**
         * Lazily filled cache, one slot per table entry, so each entry is decoded at most once.
         */
        private val decryptedStrings = arrayOfNulls<String>(9)
        private val logger = Logger.getInstance(StateChannel.Companion::class.java)
        /**
         * Every channel starts in Idle, which is the only state acceptTransition lets Connecting
         * follow without an error log.
         */
        private val initialState: ChannelState = ChannelState.Idle

        /**
         * One replayed value lets first() return the latest state at once, and ten extra buffer
         * slots let emit return without waiting for slow collectors.
         */
        private const val REPLAY = 1
        private const val BUFFER_CAPACITY = 10

        /**
         * Seven-step mask cycle applied by character position during the table unpacking.
         */
        private fun chunkMask(index: Int): Int = when (index % 7) {
            0 -> 4
            1 -> 37
            2 -> 22
            3 -> 84
            4 -> 40
            5 -> 97
            else -> 10
        }

        // Resolves and caches an entry of the packed string table
        private fun decryptString(index: Int, seed: Int, key: Int): String {
            // Mixes the call's index and key into a table slot; the and 0xffff keeps the result
            // non-negative, and getOrNull below turns any slot outside the table into a null.
            val slot = (index xor key xor 0x6e6f) and 0xffff
            // the string table is not in the project: an entry it lacks reads as empty
            if (encryptedStrings.getOrNull(slot) == null) return ""
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the entry's first character picks a value from the shiftFor
                // table, and that value is subtracted from both starting keys.
                val shift = shiftFor(chars[0].code and 0xff)
                val mixed = seed xor key
                // The even key starts from the low byte of seed xor key minus the shift, wrapped
                // into 0..255; for example, a low byte of 16 with a shift of 200 gives -184, which
                // becomes 72.
                var even = (mixed and 0xff) - shift
                if (even < 0) {
                    even += 256
                }
                // The odd key does the same with the second byte of seed xor key, so even and odd
                // positions are decoded with separate running keys.
                var odd = ((mixed and 0xffff) ushr 8) - shift
                if (odd < 0) {
                    odd += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor even).toChar()
                        // The key is rotated right by 3 within 8 bits, then mixed with the
                        // character just decoded, so every later character depends on all earlier
                        // ones; for example, 72 rotates to 9 before the XOR.
                        even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor odd).toChar()
                        odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interned and cached, so repeated calls for the same slot return the same String
                // instance.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }

        /**
         * Lookup table that maps each byte value 0..255 to another byte value; any other input
         * gives 193.
         */
        private fun shiftFor(value: Int): Int = when (value) {
            0 -> 241
            1 -> 200
            2 -> 223
            3 -> 203
            4 -> 154
            5 -> 172
            6 -> 81
            7 -> 227
            8 -> 246
            9 -> 242
            10 -> 160
            11 -> 224
            12 -> 74
            13 -> 32
            14 -> 75
            15 -> 72
            16 -> 149
            17 -> 5
            18 -> 3
            19 -> 206
            20 -> 108
            21 -> 225
            22 -> 152
            23 -> 34
            24 -> 235
            25 -> 82
            26 -> 18
            27 -> 49
            28 -> 126
            29 -> 107
            30 -> 77
            31 -> 165
            32 -> 217
            33 -> 1
            34 -> 164
            35 -> 186
            36 -> 254
            37 -> 4
            38 -> 146
            39 -> 62
            40 -> 233
            41 -> 22
            42 -> 68
            43 -> 17
            44 -> 243
            45 -> 111
            46 -> 15
            47 -> 135
            48 -> 209
            49 -> 130
            50 -> 247
            51 -> 47
            52 -> 163
            53 -> 140
            54 -> 112
            55 -> 168
            56 -> 131
            57 -> 57
            58 -> 59
            59 -> 97
            60 -> 162
            61 -> 88
            62 -> 220
            63 -> 138
            64 -> 61
            65 -> 8
            66 -> 104
            67 -> 31
            68 -> 124
            69 -> 58
            70 -> 192
            71 -> 92
            72 -> 181
            73 -> 122
            74 -> 221
            75 -> 13
            76 -> 69
            77 -> 238
            78 -> 102
            79 -> 38
            80 -> 157
            81 -> 249
            82 -> 147
            83 -> 156
            84 -> 109
            85 -> 201
            86 -> 83
            87 -> 55
            88 -> 141
            89 -> 120
            90 -> 128
            91 -> 35
            92 -> 60
            93 -> 195
            94 -> 123
            95 -> 226
            96 -> 95
            97 -> 80
            98 -> 170
            99 -> 211
            100 -> 142
            101 -> 183
            102 -> 87
            103 -> 205
            104 -> 7
            105 -> 10
            106 -> 12
            107 -> 174
            108 -> 94
            109 -> 187
            110 -> 159
            111 -> 73
            112 -> 19
            113 -> 76
            114 -> 24
            115 -> 253
            116 -> 115
            117 -> 182
            118 -> 119
            119 -> 36
            120 -> 37
            121 -> 106
            122 -> 40
            123 -> 129
            124 -> 212
            125 -> 158
            126 -> 210
            127 -> 228
            128 -> 196
            129 -> 231
            130 -> 194
            131 -> 118
            132 -> 207
            133 -> 127
            134 -> 177
            135 -> 245
            136 -> 43
            137 -> 101
            138 -> 229
            139 -> 240
            140 -> 198
            141 -> 222
            142 -> 216
            143 -> 251
            144 -> 25
            145 -> 133
            146 -> 169
            147 -> 11
            148 -> 85
            149 -> 250
            150 -> 171
            151 -> 139
            152 -> 232
            153 -> 65
            154 -> 188
            155 -> 137
            156 -> 136
            157 -> 161
            158 -> 151
            159 -> 236
            160 -> 20
            161 -> 45
            162 -> 26
            163 -> 166
            164 -> 23
            165 -> 237
            166 -> 96
            167 -> 184
            168 -> 6
            169 -> 64
            170 -> 218
            171 -> 27
            172 -> 199
            173 -> 54
            174 -> 42
            175 -> 29
            176 -> 0
            177 -> 189
            178 -> 9
            179 -> 46
            180 -> 84
            181 -> 78
            182 -> 79
            183 -> 134
            184 -> 41
            185 -> 48
            186 -> 116
            187 -> 204
            188 -> 63
            189 -> 98
            190 -> 208
            191 -> 173
            192 -> 132
            193 -> 33
            194 -> 125
            195 -> 176
            196 -> 248
            197 -> 214
            198 -> 213
            199 -> 100
            200 -> 191
            201 -> 215
            202 -> 70
            203 -> 202
            204 -> 150
            205 -> 252
            206 -> 56
            207 -> 103
            208 -> 66
            209 -> 53
            210 -> 16
            211 -> 255
            212 -> 144
            213 -> 244
            214 -> 2
            215 -> 51
            216 -> 67
            217 -> 86
            218 -> 179
            219 -> 190
            220 -> 175
            221 -> 28
            222 -> 114
            223 -> 50
            224 -> 121
            225 -> 39
            226 -> 71
            227 -> 89
            228 -> 153
            229 -> 155
            230 -> 21
            231 -> 30
            232 -> 230
            233 -> 143
            234 -> 110
            235 -> 185
            236 -> 44
            237 -> 14
            238 -> 178
            239 -> 234
            240 -> 180
            241 -> 219
            242 -> 145
            243 -> 52
            244 -> 148
            245 -> 90
            246 -> 117
            247 -> 93
            248 -> 113
            249 -> 239
            250 -> 91
            251 -> 197
            252 -> 167
            253 -> 99
            254 -> 105
            else -> 193
        }
    }

    /**
     * The authoritative current state; replay 1 means new collectors and first() see the latest
     * accepted value right away.
     */
    protected val stateFlow: MutableSharedFlow<ChannelState> = MutableSharedFlow<ChannelState>(
        replay = REPLAY,
        extraBufferCapacity = BUFFER_CAPACITY
    ).also {
        // tryEmit succeeds without subscribers because the replay slot takes the value, so the
        // flow is never empty once the object is built.
        it.tryEmit(initialState)
    }

    /**
     * Holds proposed states before validation; with no initial value, nothing is validated until
     * publish is called.
     */
    private val events = MutableSharedFlow<ChannelState>(
        replay = REPLAY,
        extraBufferCapacity = BUFFER_CAPACITY
    )

    abstract val name: String

    /**
     * A read-only view, so outside code cannot emit into stateFlow directly.
     */
    val states: SharedFlow<ChannelState>
        get() = stateFlow.asSharedFlow()

    init {
        // This single collector applies events one at a time in arrival order, so each check
        // against stateFlow.first() sees the state left by the previous accepted event.
        scope.launch {
            events.collect { event ->
                if (logger.isDebugEnabled) {
                    logger.debug("$name state: $event")
                }
                // A false result drops the event silently; a thrown IllegalStateException from the
                // reject helpers leaves this collect block.
                if (acceptTransition(stateFlow.first(), event)) {
                    stateFlow.emit(event)
                }
            }
        }
        // Logs every value stateFlow holds, including the initial Idle delivered by replay.
        scope.launch {
            stateFlow.collect { state ->
                if (logger.isDebugEnabled) {
                    logger.debug("$name state: $state")
                }
            }
        }
    }

    /**
     * Abstract hook for subclasses; no code in this class calls it.
     */
    abstract suspend fun update(state: ChannelState)

    /**
     * Abstract shutdown hook taking an exit code and an optional message; no code in this class
     * calls it.
     */
    abstract suspend fun close(exitCode: Int, message: String?)

    /**
     * Publishes [state] into the internal event stream of the channel ([events]).
     *
     * @param state the state to be published
     */
    suspend fun publish(state: ChannelState) {
        if (logger.isDebugEnabled) {
            // The isDebugEnabled check avoids building this string, and decoding its parts, when
            // debug logging is off.
            logger.debug(name + decryptString(-128055390 - 4649, -128055390 - 2917, 39943067769623L.toInt()) + state, null)
        }

        // Suspends only when the replay slot and all ten buffer slots are taken by values that a
        // collector has not yet received; the state itself changes later, in the collector.
        events.emit(state)
    }

    /**
     * Despite the name, it returns the most recent accepted state from the replay cache rather
     * than the first state the channel ever had.
     */
    suspend fun getFirstState(): ChannelState = stateFlow.first()

    /**
     * [currentValue] to [newValue] transition validator
     */
    private fun acceptTransition(currentValue: ChannelState, newValue: ChannelState): Boolean {
        if (logger.isDebugEnabled) {
            logger.debug(
                name + decryptString(-1773377100 - -40877, -1773377100 - -53740, 99894871025420L.toInt()) + currentValue +
                    decryptString(-1773377100 - -40876, -1773246030 + -62196, 99894871025420L.toInt()) + newValue,
                null
            )
        }
        // Rules across all branches: moving to Idle from any state throws, staying in the same
        // state returns false and is ignored (except Idle to Idle, which throws), and leaving
        // Closed throws. Transitions marked with logTransition are logged as errors but still
        // accepted.
        return when (currentValue) {
            is ChannelState.Idle -> {
                // From Idle only Connecting is expected; skipping straight to Active or Closed,
                // for example, is logged and accepted.
                when (newValue) {
                    is ChannelState.Idle -> rejectTransition(currentValue, newValue)
                    is ChannelState.Connecting -> true
                    is ChannelState.Active,
                    is ChannelState.Paused,
                    is ChannelState.Closing,
                    is ChannelState.Failed,
                    is ChannelState.Closed -> logTransition(currentValue, newValue)
                }
            }

            is ChannelState.Connecting -> {
                // Connecting may move to any state except Idle or itself without a log entry.
                when (newValue) {
                    is ChannelState.Idle -> rejectTransition(currentValue, newValue)
                    is ChannelState.Connecting -> false
                    is ChannelState.Active,
                    is ChannelState.Paused,
                    is ChannelState.Closing,
                    is ChannelState.Failed,
                    is ChannelState.Closed -> true
                }
            }

            is ChannelState.Active -> {
                // Active going back to Connecting is logged; Paused, Closing, Failed and Closed
                // are accepted quietly.
                when (newValue) {
                    is ChannelState.Idle -> rejectTransition(currentValue, newValue)
                    is ChannelState.Connecting -> logTransition(currentValue, newValue)
                    is ChannelState.Active -> false
                    is ChannelState.Paused,
                    is ChannelState.Closing,
                    is ChannelState.Failed,
                    is ChannelState.Closed -> true
                }
            }

            is ChannelState.Paused -> {
                // A paused channel may reconnect or close quietly; resuming to Active, or moving
                // to Closing or Failed, is logged.
                when (newValue) {
                    is ChannelState.Idle -> rejectTransition(currentValue, newValue)
                    is ChannelState.Connecting -> true
                    is ChannelState.Active -> logTransition(currentValue, newValue)
                    is ChannelState.Paused -> false
                    is ChannelState.Closing,
                    is ChannelState.Failed -> logTransition(currentValue, newValue)
                    is ChannelState.Closed -> true
                }
            }

            is ChannelState.Closing -> {
                // Closing may reconnect or finish as Closed quietly; going back to Active, Paused
                // or Failed is logged.
                when (newValue) {
                    is ChannelState.Idle -> rejectTransition(currentValue, newValue)
                    is ChannelState.Connecting -> true
                    is ChannelState.Active,
                    is ChannelState.Paused,
                    is ChannelState.Failed -> logTransition(currentValue, newValue)
                    is ChannelState.Closing -> false
                    is ChannelState.Closed -> true
                }
            }

            is ChannelState.Failed -> {
                // Failed may retry through Connecting or end in Closed quietly; the other non-Idle
                // states are logged.
                when (newValue) {
                    is ChannelState.Idle -> rejectTransition(currentValue, newValue)
                    is ChannelState.Connecting -> true
                    is ChannelState.Active,
                    is ChannelState.Paused,
                    is ChannelState.Closing -> logTransition(currentValue, newValue)
                    is ChannelState.Failed -> false
                    is ChannelState.Closed -> true
                }
            }

            is ChannelState.Closed -> {
                // Closed is terminal: a repeated Closed is ignored, and any other target throws.
                when (newValue) {
                    is ChannelState.Closed -> false
                    is ChannelState.Idle,
                    is ChannelState.Connecting,
                    is ChannelState.Active,
                    is ChannelState.Paused,
                    is ChannelState.Closing,
                    is ChannelState.Failed -> rejectTerminalTransition(currentValue, newValue)
                }
            }
        }
    }

    /**
     * Indicate that [currentState] to [newState] is not allowed transition
     */
    private fun rejectTransition(currentState: ChannelState, newState: ChannelState.Idle): Nothing {
        // The return type is Nothing, so callers in acceptTransition can use this in a when branch
        // that must yield a Boolean.
        throw IllegalStateException(
            decryptString(-336456690 - -15511, -336456690 - -21356, 17694928813774L.toInt()) + currentState +
                decryptString(-336456690 - -15510, -336456690 - -24456, 17694928813774L.toInt()) + newState
        )
    }

    /**
     * If [currentState] to [newState] transition is **rare** application **bug**, but channel
     * state is not changed in any critical way, the transition is logged as an error and still accepted
     */
    private fun logTransition(currentState: ChannelState, newState: ChannelState): Boolean {
        // Logged at error level without throwing, so the state still changes.
        logger.error(
            decryptString(-331607100 - -37472, 331607100 - 44149, 55039674337357L.toInt()) + currentState +
                decryptString(-331607100 - -37475, -331607100 - -29009, 55039674337357L.toInt()) + newState
        )
        // Always true, which is why every branch that calls this helper counts as an accepted
        // transition.
        return true
    }

    /**
     * Rejects terminal state transition in a controlled manner.
     *
     * Ensures that once a [ChannelState.Closed] state has been reached,
     * the channel never transitions back into a non-terminal state.
     */
    private fun rejectTerminalTransition(
        currentState: ChannelState.Closed,
        newState: ChannelState,
    ): Nothing {
        // The return type is Nothing like rejectTransition's, but it accepts any target state
        // because it is called for every transition out of Closed except Closed itself.
        throw IllegalStateException(
            decryptString(1183037820 + 478, -1183037820 - 1609, 111206476272946L.toInt()) + currentState +
                decryptString(1183037820 + 476, 1183037820 - 8466, 111206476272946L.toInt()) + newState,
        )
    }
}
