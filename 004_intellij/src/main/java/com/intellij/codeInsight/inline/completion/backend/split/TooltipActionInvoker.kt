/*
 * Runs a provider tooltip action on the backend when the frontend asks for it. The editor and a
 * still-alive session are found from their ids, the action is picked from the provider
 * presentation's list by index and checked against the sent name, then performed inside
 * coroutineToIndicator. The event's place string comes from decodeString, which reads a table
 * filled once by unpackStrings and caches each decoded entry.
 */
package com.intellij.codeInsight.inline.completion.backend.split

import com.intellij.codeInsight.inline.completion.session.InlineCompletionSession
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId
import com.intellij.codeInsight.inline.completion.split.InlineCompletionTooltipAction
import com.intellij.codeInsight.inline.completion.split.getActionsOrEmpty
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.editor.impl.EditorId
import com.intellij.openapi.progress.coroutineToIndicator

internal suspend fun BackendInlineCompletionRemoteApiImpl.invokeTooltipAction(
    editorId: EditorId,
    sessionId: InlineCompletionSessionId,
    action: InlineCompletionTooltipAction,
) {
    val editor = editorId.findEditorOrNullLogging() ?: return
    // Each failed lookup returns quietly, so an ended session runs nothing.
    val session = InlineCompletionSession.getAliveSessionWithIdOrNullLogging(editor, sessionId) ?: return
    val provider = session.provider
    val presentation = provider.providerPresentation
    val actions = presentation.getActionsOrEmpty(session.request.file.project)
    // If the list differs between frontend and backend, a name mismatch or an out-of-range index
    // drops the request rather than running another action.
    val anAction = actions.getOrNull(action.index)?.takeIf { it.templateText == action.name } ?: return
    // actionPerformed is a blocking call, so it runs inside coroutineToIndicator rather than
    // directly in the suspend function.
    coroutineToIndicator {
        val actionEvent = AnActionEvent.createEvent(
            anAction,
            session.constructDataContextForAction(),
            null,
            decodeString(1679268840 - 30093, 1679268840 - 11808, 40680250969901L.toInt()),
            ActionUiKind.POPUP,
            null
        )
        anAction.actionPerformed(actionEvent)
    }
}

// Encoded string table; entries are decoded by decodeString on first use.
private val encodedStrings: Array<String?> = arrayOfNulls<String>(4).also { table ->
    val count = unpackStrings("", 15, 107, table, 0)
    // The second call starts at the count returned by the first, so both blobs fill one table
    // without overlap.
    unpackStrings("", 11, 119, table, count)
}

/**
 * Slot i caches the decoded form of encodedStrings entry i.
 */
private val decodedStrings = arrayOfNulls<String>(4)

// Splits a blob of length-prefixed chunks (the first length is passed in) and unmasks each chunk.
private fun unpackStrings(blob: String, firstLength: Int, key: Int, out: Array<String?>, start: Int): Int {
    var count = start
    var length = firstLength
    // Starting at -1 makes the pos++ land on 0 for the first chunk, which has no length char.
    var pos = -1
    // the packed table is not in the project: unpacking stops on empty data
    if (blob.isEmpty()) return count
    while (true) {
        pos++
        val chars = blob.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
            // The mask cycles every seven chars: for j = 8, j % 7 is 1, so the char is xored with
            // key xor 47.
            chars[j] = (chars[j].code xor (key xor chunkMask(j % 7))).toChar()
        }
        out[count++] = String(chars).intern()
        pos += length
        if (pos >= blob.length) return count
        // Each later chunk is preceded by one char whose code is its length; with firstLength 3,
        // chars 0 to 2 form chunk one, char 3 holds the next length and the next chunk starts at
        // 4.
        length = blob[pos].code
    }
}

private fun chunkMask(position: Int): Int = when (position) {
    0 -> 86
    1 -> 47
    2 -> 113
    3 -> 122
    4 -> 89
    5 -> 59
    else -> 30
}

private fun decodeString(id: Int, seed: Int, key: Int): String {
    // Only the low 16 bits choose the slot; getOrNull below sends any index past the table down
    // the missing-entry path.
    val index = (id xor key xor 0xffffa974.toInt()) and 0xffff
    // the string table is not in the project: an entry it lacks reads as empty
    if (encodedStrings.getOrNull(index) == null) return ""
    decodedStrings[index]?.let { return it }
    val chars = encodedStrings[index]!!.toCharArray()
    val shift = keyShift(chars[0].code and 0xff)
    val mixed = seed xor key
    // A negative difference is wrapped into 0..255; for example, a low byte of 10 with a shift of
    // 30 gives -20, then 236.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) oddKey += 256
    for (j in chars.indices) {
        if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by three within a byte (1 becomes 32) and mixed with the
            // char just decoded, so each key depends on the previous decoded char of the same
            // parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
    }
    return String(chars).intern().also { decodedStrings[index] = it }
}

/**
 * Maps each byte from 0 to 254 to another byte; any other value, 255 included, gives 48. Only the
 * first char's low byte is passed in.
 */
private fun keyShift(value: Int): Int = when (value) {
    0 -> 165; 1 -> 136; 2 -> 62; 3 -> 198; 4 -> 56; 5 -> 151; 6 -> 15; 7 -> 23
    8 -> 133; 9 -> 24; 10 -> 104; 11 -> 144; 12 -> 157; 13 -> 33; 14 -> 140; 15 -> 52
    16 -> 41; 17 -> 65; 18 -> 87; 19 -> 232; 20 -> 103; 21 -> 50; 22 -> 207; 23 -> 60
    24 -> 220; 25 -> 138; 26 -> 212; 27 -> 217; 28 -> 64; 29 -> 82; 30 -> 127; 31 -> 231
    32 -> 252; 33 -> 251; 34 -> 49; 35 -> 182; 36 -> 54; 37 -> 162; 38 -> 158; 39 -> 155
    40 -> 233; 41 -> 152; 42 -> 113; 43 -> 55; 44 -> 221; 45 -> 191; 46 -> 2; 47 -> 178
    48 -> 213; 49 -> 107; 50 -> 147; 51 -> 161; 52 -> 46; 53 -> 181; 54 -> 90; 55 -> 199
    56 -> 119; 57 -> 75; 58 -> 201; 59 -> 238; 60 -> 125; 61 -> 156; 62 -> 76; 63 -> 59
    64 -> 78; 65 -> 118; 66 -> 38; 67 -> 200; 68 -> 18; 69 -> 174; 70 -> 187; 71 -> 219
    72 -> 229; 73 -> 249; 74 -> 222; 75 -> 29; 76 -> 43; 77 -> 42; 78 -> 77; 79 -> 101
    80 -> 168; 81 -> 160; 82 -> 194; 83 -> 167; 84 -> 129; 85 -> 177; 86 -> 57; 87 -> 135
    88 -> 243; 89 -> 203; 90 -> 21; 91 -> 186; 92 -> 192; 93 -> 159; 94 -> 196; 95 -> 154
    96 -> 91; 97 -> 234; 98 -> 14; 99 -> 223; 100 -> 67; 101 -> 137; 102 -> 190; 103 -> 244
    104 -> 153; 105 -> 116; 106 -> 128; 107 -> 172; 108 -> 32; 109 -> 248; 110 -> 37; 111 -> 44
    112 -> 184; 113 -> 121; 114 -> 170; 115 -> 216; 116 -> 141; 117 -> 20; 118 -> 112; 119 -> 183
    120 -> 226; 121 -> 79; 122 -> 117; 123 -> 169; 124 -> 250; 125 -> 146; 126 -> 176; 127 -> 92
    128 -> 171; 129 -> 81; 130 -> 202; 131 -> 45; 132 -> 83; 133 -> 47; 134 -> 245; 135 -> 208
    136 -> 132; 137 -> 134; 138 -> 51; 139 -> 115; 140 -> 185; 141 -> 53; 142 -> 30; 143 -> 95
    144 -> 68; 145 -> 63; 146 -> 28; 147 -> 7; 148 -> 99; 149 -> 94; 150 -> 193; 151 -> 211
    152 -> 210; 153 -> 10; 154 -> 179; 155 -> 109; 156 -> 36; 157 -> 253; 158 -> 240; 159 -> 228
    160 -> 166; 161 -> 149; 162 -> 114; 163 -> 173; 164 -> 197; 165 -> 0; 166 -> 3; 167 -> 247
    168 -> 120; 169 -> 254; 170 -> 86; 171 -> 225; 172 -> 124; 173 -> 85; 174 -> 150; 175 -> 88
    176 -> 40; 177 -> 1; 178 -> 31; 179 -> 102; 180 -> 105; 181 -> 235; 182 -> 139; 183 -> 148
    184 -> 11; 185 -> 26; 186 -> 25; 187 -> 27; 188 -> 12; 189 -> 17; 190 -> 131; 191 -> 224
    192 -> 123; 193 -> 39; 194 -> 205; 195 -> 206; 196 -> 122; 197 -> 164; 198 -> 215; 199 -> 84
    200 -> 188; 201 -> 19; 202 -> 227; 203 -> 237; 204 -> 35; 205 -> 72; 206 -> 236; 207 -> 5
    208 -> 93; 209 -> 69; 210 -> 74; 211 -> 100; 212 -> 61; 213 -> 110; 214 -> 8; 215 -> 142
    216 -> 143; 217 -> 189; 218 -> 70; 219 -> 214; 220 -> 209; 221 -> 13; 222 -> 16; 223 -> 218
    224 -> 145; 225 -> 246; 226 -> 80; 227 -> 96; 228 -> 89; 229 -> 204; 230 -> 4; 231 -> 6
    232 -> 175; 233 -> 241; 234 -> 98; 235 -> 163; 236 -> 106; 237 -> 230; 238 -> 66; 239 -> 34
    240 -> 242; 241 -> 180; 242 -> 58; 243 -> 130; 244 -> 73; 245 -> 22; 246 -> 97; 247 -> 239
    248 -> 126; 249 -> 108; 250 -> 255; 251 -> 111; 252 -> 9; 253 -> 71; 254 -> 195
    else -> 48
}
