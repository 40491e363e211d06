package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Documentation target for thin-client QuickDoc.
 *
 * ### Lifetime propagation
 *
 * Top-level [lifetime] is obtained lazily from the provider. When following links (resolving to a new target via
 * [resolveLink]), the [lifetime] is reused and passed to the new target together with the already resolved
 * session (as `initialLifetime`).
 */
class ThinClientDocumentationTarget internal constructor(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  /**
   * Pre-provided lifetime, reused for link-resolved targets so that the navigation chain shares the same
   * lifetime. If null, a fresh lifetime is created on first access.
   */
  private val initialLifetime: Lifetime? = null,
  /**
   * Pre-provided session, used when a link was already resolved in [resolveLink].
   */
  private val initialSession: QuickDocSession? = null,
  /**
   * Pre-provided element info, used for link-resolved targets.
   */
  private val initialElementInfo: QuickDocElementInfo? = null,
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {
  private val scope = CoroutineScope(Dispatchers.IO)

  /**
   * New lifetime for the documentation target, taken from the provider.
   */
  private val newLifetime by lazy { provider.nextLifetime }

  /**
   * Lifetime to use in backend calls. Prefers [initialLifetime] if provided, otherwise the newly-created lifetime.
   */
  val lifetime: Lifetime get() = initialLifetime ?: newLifetime

  /**
   * Lazy async acquisition of [QuickDocSession] under [lifetime].
   * Only used when [initialSession] is null.
   */
  private val quickDocSessionAsync: Deferred<QuickDocSession> = scope.async(start = CoroutineStart.LAZY) {
    val request = SessionRequest(editorId, offset)
    provider.project.frontendProjectSession.protocolModel.quickDocHostModel.startQuickDocSession.startSuspending(lifetime, request)
  }

  /**
   * Retrieves the [QuickDocSession], waiting for [quickDocSessionAsync] if no [initialSession] is given.
   * Returns null if [lifetime] is no longer alive.
   */
  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    if (lifetime.isNotAlive) return null
    return initialSession ?: quickDocSessionAsync.await()
  }

  /**
   * Retrieves the [QuickDocElementInfo]. Returns [initialElementInfo] if given, otherwise creates the session
   * and returns its [QuickDocSession.initialInfo]. May return null.
   */
  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? =
    initialElementInfo ?: tryGetOrCreateQuickDocSession()?.initialInfo

  override fun createPointer(): ThinClientDocumentationTarget = this
  override fun dereference(): ThinClientDocumentationTarget = this

  override fun computePresentation(): TargetPresentation {
    return TargetPresentation.builder(PlatformFrontendSplitBundle.message(decodeString(-218755830 - -31658, 218755830 - 46242, 108224804640181L.toInt()))).presentation()
  }

  /**
   * Provides Quick Doc popup contents.
   */
  override fun computeDocumentation(): DocumentationResult = DocumentationResult.asyncDocumentation {
    // null if the session cannot be started
    val info = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
    val descriptionHtml = info.descriptionHtml ?: return@asyncDocumentation null
    val html = RichTextHtmlUtils.highlightAttributedParts(descriptionHtml) ?: return@asyncDocumentation null
    DocumentationResult.documentation(html)
  }

  /**
   * Handles a link click: asks the backend to resolve the link, then:
   * - Returns null if the session cannot be obtained.
   * - Otherwise returns a new target carrying the session and the resolved element info.
   */
  suspend fun resolveLink(url: String): LinkResolveResult? {
    // No session available, so the current target is not replaced
    val session = tryGetOrCreateQuickDocSession() ?: return null
    // The resolved info and the session are passed to the returned child target
    val info = session.fetchInfoByLink.startSuspending(lifetime, url)
    return LinkResolveResult.resolvedTarget(
      ThinClientDocumentationTarget(provider, editorId, offset, lifetime, session, info)
    )
  }

  private companion object {
    private val encodedStrings: Array<String?> = arrayOfNulls(6)
    private val decodedStrings: Array<String?> = arrayOfNulls(6)

    init {
      val count = readEncodedPool("", 8, 28, 0)
      readEncodedPool("", 17, 113, count)
    }

    /**
     * Splits a length-prefixed pool into pieces, unmasks each piece and stores it starting at [firstIndex].
     * Returns the next free index.
     */
    private fun readEncodedPool(pool: String, firstLength: Int, key: Int, firstIndex: Int): Int {
      var index = firstIndex
      var position = 0
      var length = firstLength
      // the packed table is not in the project: unpacking stops on empty data
      if (pool.isEmpty()) return index
      while (true) {
        val chars = pool.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          val mask = when (j % 7) {
            0 -> 82
            1 -> 42
            2 -> 103
            3 -> 29
            4 -> 105
            5 -> 12
            else -> 110
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
        }
        encodedStrings[index++] = String(chars).intern()
        position += length
        if (position >= pool.length) return index
        length = pool[position].code
        position++
      }
    }

    /**
     * Resolves a string from the encoded pool, caching the decoded result.
     */
    private fun decodeString(indexKey: Int, seedKey: Int, mask: Int): String {
      val index = (indexKey xor mask xor 0xffffdd02.toInt()) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encodedStrings.getOrNull(index) == null) return ""
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val seed = when (chars[0].code and 0xff) {
          0 -> 190; 1 -> 238; 2 -> 85; 3 -> 133; 4 -> 19; 5 -> 204; 6 -> 219; 7 -> 218
          8 -> 229; 9 -> 25; 10 -> 29; 11 -> 196; 12 -> 210; 13 -> 239; 14 -> 138; 15 -> 185
          16 -> 103; 17 -> 135; 18 -> 202; 19 -> 142; 20 -> 255; 21 -> 214; 22 -> 137; 23 -> 177
          24 -> 249; 25 -> 33; 26 -> 193; 27 -> 98; 28 -> 20; 29 -> 159; 30 -> 117; 31 -> 93
          32 -> 161; 33 -> 131; 34 -> 209; 35 -> 82; 36 -> 95; 37 -> 154; 38 -> 251; 39 -> 236
          40 -> 42; 41 -> 54; 42 -> 183; 43 -> 225; 44 -> 148; 45 -> 175; 46 -> 174; 47 -> 253
          48 -> 74; 49 -> 211; 50 -> 155; 51 -> 67; 52 -> 125; 53 -> 232; 54 -> 6; 55 -> 130
          56 -> 14; 57 -> 197; 58 -> 89; 59 -> 75; 60 -> 87; 61 -> 36; 62 -> 122; 63 -> 114
          64 -> 16; 65 -> 111; 66 -> 40; 67 -> 152; 68 -> 105; 69 -> 73; 70 -> 7; 71 -> 56
          72 -> 126; 73 -> 235; 74 -> 81; 75 -> 38; 76 -> 206; 77 -> 213; 78 -> 222; 79 -> 63
          80 -> 83; 81 -> 250; 82 -> 187; 83 -> 237; 84 -> 188; 85 -> 46; 86 -> 186; 87 -> 0
          88 -> 203; 89 -> 230; 90 -> 147; 91 -> 247; 92 -> 139; 93 -> 129; 94 -> 28; 95 -> 17
          96 -> 150; 97 -> 68; 98 -> 8; 99 -> 49; 100 -> 52; 101 -> 91; 102 -> 221; 103 -> 96
          104 -> 71; 105 -> 212; 106 -> 86; 107 -> 215; 108 -> 92; 109 -> 60; 110 -> 18; 111 -> 145
          112 -> 94; 113 -> 77; 114 -> 136; 115 -> 146; 116 -> 5; 117 -> 113; 118 -> 168; 119 -> 13
          120 -> 217; 121 -> 224; 122 -> 241; 123 -> 112; 124 -> 47; 125 -> 163; 126 -> 157; 127 -> 208
          128 -> 66; 129 -> 192; 130 -> 127; 131 -> 27; 132 -> 160; 133 -> 11; 134 -> 76; 135 -> 9
          136 -> 79; 137 -> 254; 138 -> 70; 139 -> 164; 140 -> 39; 141 -> 115; 142 -> 252; 143 -> 53
          144 -> 64; 145 -> 246; 146 -> 37; 147 -> 194; 148 -> 34; 149 -> 227; 150 -> 121; 151 -> 245
          152 -> 181; 153 -> 169; 154 -> 216; 155 -> 100; 156 -> 57; 157 -> 4; 158 -> 2; 159 -> 234
          160 -> 128; 161 -> 132; 162 -> 242; 163 -> 171; 164 -> 58; 165 -> 108; 166 -> 140; 167 -> 80
          168 -> 199; 169 -> 205; 170 -> 149; 171 -> 223; 172 -> 3; 173 -> 124; 174 -> 51; 175 -> 97
          176 -> 198; 177 -> 184; 178 -> 167; 179 -> 144; 180 -> 32; 181 -> 153; 182 -> 62; 183 -> 59
          184 -> 170; 185 -> 172; 186 -> 99; 187 -> 191; 188 -> 12; 189 -> 220; 190 -> 110; 191 -> 123
          192 -> 35; 193 -> 107; 194 -> 173; 195 -> 178; 196 -> 88; 197 -> 50; 198 -> 158; 199 -> 41
          200 -> 176; 201 -> 61; 202 -> 134; 203 -> 48; 204 -> 45; 205 -> 10; 206 -> 233; 207 -> 109
          208 -> 189; 209 -> 141; 210 -> 162; 211 -> 231; 212 -> 248; 213 -> 101; 214 -> 90; 215 -> 195
          216 -> 69; 217 -> 106; 218 -> 21; 219 -> 65; 220 -> 31; 221 -> 22; 222 -> 244; 223 -> 151
          224 -> 243; 225 -> 104; 226 -> 24; 227 -> 78; 228 -> 43; 229 -> 179; 230 -> 180; 231 -> 120
          232 -> 102; 233 -> 118; 234 -> 200; 235 -> 207; 236 -> 228; 237 -> 201; 238 -> 1; 239 -> 119
          240 -> 23; 241 -> 72; 242 -> 116; 243 -> 240; 244 -> 166; 245 -> 26; 246 -> 182; 247 -> 55
          248 -> 156; 249 -> 84; 250 -> 165; 251 -> 15; 252 -> 143; 253 -> 30; 254 -> 44
          else -> 226
        }
        val mixed = seedKey xor mask
        var evenKey = (mixed and 0xff) - seed
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - seed
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
