/*
 * Measures glyph advance widths on this host and publishes them to a remote control session, so
 * that text laid out on the other side gets matching widths. initialize wires display,
 * look-and-feel, color-scheme and registry listeners, and each of them ends in updateFontMetrics.
 * When a registry flag is on, updateFontMetrics sends a full RemoteTextRenderingProperties built
 * by getTextRenderingProperties and records every sent key in sentMetricsKeys. Separately,
 * onMisSizedTextRendering batches keys seen while painting and later hands them to
 * sendMetricsIfNotYet, which measures only keys not sent yet and fires them as additional metrics.
 * Registry keys, font names and log labels are all read through decryptString.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.getApplication
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import javax.swing.SwingUtilities
import javax.swing.UIManager
import kotlin.math.roundToInt

/**
 * Declared at file level so every instance of the reporter shares one logger.
 */
private val logger: Logger = Logger.getInstance(ThinClientFontMetricsReporter::class.java)

class ThinClientFontMetricsReporter {
    // Strings are stored encrypted and decrypted on first use.
    companion object {
        /**
         * Seven keys applied cyclically by decodeChunk: position 0 uses the first entry, position
         * 7 the first again.
         */
        private val CHUNK_KEYS = intArrayOf(25, 55, 74, 114, 69, 42, 11)

        /**
         * Holds 256 entries, so any value masked with 0xff is a valid index; decryptString looks
         * it up with the low byte of a string's first char.
         */
        private val SUBSTITUTION = intArrayOf(
            83, 211, 157, 110, 246, 166, 115, 84, 176, 98,
            75, 92, 135, 86, 49, 16, 199, 236, 238, 91,
            240, 32, 73, 52, 28, 228, 212, 221, 237, 150,
            226, 90, 29, 107, 248, 227, 64, 106, 244, 193,
            67, 123, 51, 229, 158, 164, 136, 163, 94, 76,
            182, 74, 214, 207, 62, 85, 181, 89, 0, 198,
            217, 255, 117, 116, 35, 33, 155, 102, 170, 145,
            167, 156, 99, 37, 247, 69, 31, 101, 165, 48,
            43, 200, 40, 223, 81, 241, 160, 168, 103, 137,
            66, 3, 159, 234, 18, 114, 188, 134, 30, 12,
            60, 210, 153, 194, 56, 209, 61, 174, 6, 254,
            251, 147, 152, 100, 72, 87, 140, 133, 179, 138,
            95, 79, 172, 183, 132, 68, 128, 142, 202, 45,
            154, 59, 97, 161, 96, 125, 239, 71, 149, 225,
            111, 189, 162, 39, 253, 27, 11, 38, 78, 233,
            77, 108, 131, 204, 121, 50, 57, 1, 20, 235,
            218, 118, 177, 25, 252, 8, 42, 216, 208, 41,
            93, 36, 206, 144, 19, 15, 173, 80, 250, 178,
            63, 146, 191, 215, 151, 105, 224, 119, 26, 190,
            55, 58, 47, 141, 120, 54, 201, 112, 22, 130,
            122, 232, 219, 124, 23, 230, 14, 139, 243, 34,
            44, 171, 175, 4, 180, 5, 143, 187, 195, 184,
            148, 129, 222, 88, 7, 70, 203, 126, 213, 65,
            109, 82, 13, 21, 196, 53, 169, 197, 245, 231,
            104, 46, 192, 113, 186, 2, 9, 127, 242, 24,
            220, 17, 249, 185, 10, 205,
        )

        /**
         * Entries unpacked by init. Each index keeps the raw form here and its decoded form in
         * decryptedStrings.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Per-index cache for decryptString, filled on first request. Each index is decoded at
         * most once.
         */
        private val decryptedStrings: Array<String?>

        /**
         * Unpacks length-prefixed chunks from two blobs in turn, each with its own chunk key.
         * After a chunk, the char at the new offset gives the next chunk's length and the loop's
         * offset++ steps past it. When the first blob runs out, the state is reset for the second
         * blob. Running out of the second blob ends the loop.
         */
        init {
            val strings = arrayOfNulls<String>(45)
            var count = 0
            var blob = ""
            var blobLength = blob.length
            var chunkLength = 'F'.code
            var offset = -1
            var chunkKey = 53
            var onSecondBlob = false
            while (true) {
                // the packed table is not in the project: unpacking stops on empty data
                if (blob.isEmpty()) break
                // Skips the length char. On the first pass offset goes from -1 to 0, so the first
                // chunk length comes from the initial chunkLength instead of from the blob.
                offset++
                strings[count++] = decodeChunk(blob.substring(offset, offset + chunkLength), chunkKey)
                offset += chunkLength
                if (offset < blobLength) {
                    chunkLength = blob[offset].code
                    continue
                }
                if (onSecondBlob) {
                    break
                }
                onSecondBlob = true
                blob = ""
                blobLength = blob.length
                chunkLength = 2
                offset = -1
                chunkKey = 46
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(45)
        }

        /**
         * XORs each char with key xor CHUNK_KEYS[position % 7], so the effective key repeats every
         * 7 chars. The do-while reads chars[0] before any check, so the chunk must not be empty.
         */
        private fun decodeChunk(chunk: String, key: Int): String {
            val chars = chunk.toCharArray()
            var position = 0
            do {
                chars[position] = (chars[position].code xor (key xor CHUNK_KEYS[position % 7])).toChar()
                position++
            } while (position < chars.size)
            return String(chars).intern()
        }

        /**
         * Maps indexKey and seed to a table index masked to 16 bits and decodes that entry on
         * first use. Even and odd positions each carry their own rolling key, and each key is
         * updated from the char just decoded at its position, so every char depends on the ones
         * before it. Each starting key is one byte of charKey xor seed minus a SUBSTITUTION value,
         * wrapped into 0..255. Example: a low byte of 10 and a substitution of 20 give -10, which
         * becomes 246.
         */
        private fun decryptString(indexKey: Int, charKey: Int, seed: Int): String {
            val index = (indexKey xor seed xor 0xffffe8fb.toInt()) and 0xffff
            // the string table is not in the project: an entry it lacks reads as empty
            if (encryptedStrings.getOrNull(index) == null) return ""
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                val substitution = SUBSTITUTION[chars[0].code and 0xff]
                val mixedKey = charKey xor seed
                var evenKey = (mixedKey and 0xff) - substitution
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixedKey and 0xffff) ushr 8) - substitution
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by 3 (ushr 3 or shl 5) and mixes in the
                        // decoded char. The mask keeps the key within one byte.
                        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // intern() lets equal decoded strings share one instance, like the strings
                // returned by decodeChunk.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }

    // JBR accessor used by captureMetrics for font metrics and per-code-point widths.
    private val fontMetricsAccessor = JBR.getFontMetricsAccessor()

    private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment()

    // Distinct display scale factors in ascending order. Every full metrics build measures each
    // font once per entry, and initialize advises this property so that a change in scales
    // triggers a resend.
    private val monitorScales = Property<List<Double>>(emptyList())

    private fun updateMonitorScales() {
        // Only scaleX of each screen's default transform is read, so horizontal and vertical scale
        // are taken as equal.
        val scales = graphicsEnvironment.screenDevices.map {
            it.defaultConfiguration.defaultTransform.scaleX
        }
        // distinct() keeps one copy of each value, so two 1.0 screens and one 2.0 screen give
        // [1.0, 2.0] and each scale is measured once.
        monitorScales.value = scales.distinct().sorted()
    }

    private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float {
        // Rounds 110% of the base size to a whole size. Example: 13 becomes 14.3, which rounds to
        // 14.
        return (1.1f * baseUiFontSize).roundToInt().toFloat()
    }

    // For a base of 13 this gives (14, PLAIN), (13, BOLD), (13, PLAIN), (12, PLAIN), (11, PLAIN)
    // and (9, PLAIN). Sizes are not clamped, so a very small base can yield zero or negative
    // sizes.
    private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> {
        return listOf(
            aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,
            baseUiFontSize to Font.BOLD,
            baseUiFontSize to Font.PLAIN,
            baseUiFontSize - 1f to Font.PLAIN,
            baseUiFontSize - 2f to Font.PLAIN,
            baseUiFontSize - 4f to Font.PLAIN,
        )
    }

    private fun captureMetrics(
        fontType: FontType,
        font: Font,
        style: Int,
        size: Float,
        scaleTransform: AffineTransform,
        antialiasingHint: Any,
        fractionalMetricsHint: Any?,
    ): FontMetrics {
        // The scale transform and both hints go into the render context, so the same font yields
        // different advances per scale and hint combination, and each combination is a separate
        // key.
        val fontRenderContext = FontRenderContext(scaleTransform, antialiasingHint, fractionalMetricsHint)
        val metrics = fontMetricsAccessor.getMetrics(font, fontRenderContext)
        // Advance widths for code points 0 through 127, read from the font itself without
        // fallback.
        val codePoint0x00to0x7fAdvances = FloatArray(128) { codePoint ->
            fontMetricsAccessor.codePointWidth(metrics, codePoint)
        }
        // Only editor fonts are swapped for a fallback-aware font before the CJK and Hangul
        // advances are measured. UI and monospaced fonts use the font as given.
        val fontWithFallback = when (fontType) {
            FontType.UI -> font
            FontType.Editor -> UIUtil.getFontWithFallback(font)
            FontType.Monospaced -> font
        }
        val metricsWithFallback = fontMetricsAccessor.getMetrics(fontWithFallback, fontRenderContext)
        val cjkChineseCodePoint0x4e00Advance = fontMetricsAccessor.codePointWidth(metricsWithFallback, 0x4e00)
        val koreanCodePoint0xac00Advance: Float = fontMetricsAccessor.codePointWidth(metricsWithFallback, 0xac00)

        // The key records scaleX of the transform and the hints in the session model's form, so
        // sendMetricsIfNotYet can later rebuild the same transform and hints from the key alone.
        return FontMetrics(
            FontMetricsKey(
                fontType,
                style, size, scaleTransform.scaleX.toFloat(),
                antialiasingHint.textAntiAliasingHintToLx(),
                fractionalMetricsHint.fractionalMetricsEnabled()
            ),
            CharacterAdvances(
                codePoint0x00to0x7fAdvances,
                cjkChineseCodePoint0x4e00Advance,
                koreanCodePoint0xac00Advance,
            )
        )
    }

    private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
        // toInt() keeps only the low 32 bits of the long literal. The seed is passed to every
        // decryptString call in this method.
        val stringSeed = 129092493656786L.toInt()
        val defaultAntiAliasingForUi = AntialiasingType.getKeyForCurrentScope(false)
        val defaultFractionalMetricsForUi = AppUIUtil.getAdjustedFractionalMetricsValue()
        val defaultAntiAliasingForEditor = AntialiasingType.getKeyForCurrentScope(true)
        val defaultFractionalMetricsForEditor = UISettings.getEditorFractionalMetricsHint()

        val scales = monitorScales.value

        // The !! throws if no antialiasing key is available for the current scope. The same holds
        // for the editor scope two lines down.
        val uiAntiAliasingMode = defaultAntiAliasingForUi!!.textAntiAliasingHintToLx()
        val uiFractionalMetricsEnabled = defaultFractionalMetricsForUi.fractionalMetricsEnabled()
        val editorAntiAliasingMode = defaultAntiAliasingForEditor!!.textAntiAliasingHintToLx()
        val editorFractionalMetricsEnabled = defaultFractionalMetricsForEditor.fractionalMetricsEnabled()
        // Logs the UI and editor hint modes and the current scale list each time a full metrics
        // set is built.
        logger.info(
            decryptString(1338355770 - 1552, 1338355770 - 1497, stringSeed) + uiAntiAliasingMode +
                decryptString(1338355770 - 1549, 1338355770 + 13860, stringSeed) + uiFractionalMetricsEnabled +
                decryptString(1338355770 - 1550, -1338355770 - 2978, stringSeed) + editorAntiAliasingMode +
                decryptString(1338355770 - 1547, -1338355770 - 10232, stringSeed) + editorFractionalMetricsEnabled +
                decryptString(1338355770 - 1548, 1338355770 + 4969, stringSeed) + scales
        )

        // Send metrics for default UI font variants
        val defaultUiFont = UIManager.getFont(decryptString(1338355770 - 1561, -1338355770 - 10156, stringSeed))
        val defaultUiFontName = defaultUiFont.name
        // UI font metrics are captured only when the default font's name matches one decrypted
        // name. Any other font produces an empty list and an info log line.
        val defaultUiFontMetrics = if (defaultUiFontName == decryptString(1338355770 - 1562, 1338355770 + 9762, stringSeed)) {
            // Each of the six variants is measured at every scale, with one or two captures per
            // scale depending on whether the UI and editor fractional-metrics hints differ.
            typicallyUsedFontVariants(defaultUiFont.size2D).flatMap { (fontSize, fontStyle) ->
                val font = defaultUiFont.deriveFont(fontStyle, fontSize)
                captureMetricsForScales(
                    scales,
                    defaultAntiAliasingForEditor,
                    defaultAntiAliasingForUi,
                    defaultFractionalMetricsForEditor,
                    defaultFractionalMetricsForUi,
                    FontType.UI,
                    font,
                    fontStyle,
                    fontSize,
                )
            }.also {
                // distinct() is applied because the variant list can repeat a size, for example 13
                // BOLD and 13 PLAIN.
                val sizes = it.map { metrics -> metrics.key.fontSize }.distinct()
                logger.info(
                    decryptString(1338355770 - 1559, -1338355770 - -11143, stringSeed) + defaultUiFontName +
                        decryptString(1338355770 - 1560, 1338355770 - 7291, stringSeed) + sizes
                )
            }
        } else {
            logger.info(decryptString(1338355770 - 1557, -1338355770 - -8319, stringSeed))
            emptyList()
        }

        val defaultEditorFontRaw = EditorColorsManager.getInstance().globalScheme.fontPreferences
        @Suppress("DEPRECATION")
        val defaultEditorFont = defaultEditorFontRaw

        // Send metrics for default editor font variants
        val defaultEditorFontName = defaultEditorFont.getFontFamily()
        val defaultEditorFontMetrics = if (defaultEditorFontName == decryptString(1338355770 - 1556, 1338355770 + 19756, stringSeed)) {
            // A set, so equal sizes collapse. Example: editor 13, UI 13 and AI panel 14 give {13,
            // 14}.
            val sizes = setOf(
                defaultEditorFont.getSize2D(defaultEditorFontName),
                defaultUiFont.size2D,
                // AI panel font size
                aiPanelDefaultFontSize(defaultUiFont.size2D),
            )
            val regularSubFamily = defaultEditorFont.regularSubFamily
            val boldSubFamily = defaultEditorFont.boldSubFamily
            sizes.flatMap { size ->
                (0 until 4).flatMap { variantIndex ->
                    @Suppress("DEPRECATION")
                    val font = FontFamilyService.getFont(defaultEditorFontName, regularSubFamily, boldSubFamily, variantIndex, size)
                    captureMetricsForScales(
                        scales,
                        defaultAntiAliasingForEditor,
                        defaultAntiAliasingForUi,
                        defaultFractionalMetricsForEditor,
                        defaultFractionalMetricsForUi,
                        FontType.Editor,
                        font,
                        variantIndex, size
                    )
                }
            }.also {
                logger.info(
                    decryptString(1338355770 - 1538, -1338355770 - 4823, stringSeed) + defaultEditorFontName +
                        decryptString(1338355770 - 1535, -1338355770 - 13128, stringSeed) + sizes
                )
            }
        } else {
            logger.info(decryptString(1338355770 - 1536, 1338355770 + 20390, stringSeed))
            emptyList()
        }

        // The monospaced font is measured only at its own size and in PLAIN style, once per scale,
        // with no extra hint variants.
        val monospaceFont = UIManager.getFont(decryptString(1338355770 - 1533, -1338355770 - -4747, stringSeed))
        val monospaceFontSize = monospaceFont.size2D
        val monospaceFontMetrics = if (monospaceFont.name == decryptString(1338355770 - 1534, -1338355770 - -10390, stringSeed)) {
            captureMetricsForScales(
                scales,
                defaultAntiAliasingForEditor, defaultAntiAliasingForUi,
                defaultFractionalMetricsForEditor, defaultFractionalMetricsForUi,
                FontType.Monospaced, monospaceFont, Font.PLAIN, monospaceFontSize
            ).also {
                logger.info(decryptString(1338355770 - 1531, -1338355770 - 8429, stringSeed) + monospaceFontSize)
            }
        } else {
            logger.info(decryptString(1338355770 - 1532, -1338355770 - -1368, stringSeed))
            emptyList()
        }

        // All three lists are concatenated in one list, and any of them may be empty when its font
        // name did not match.
        return RemoteTextRenderingProperties(
            uiAntiAliasingMode,
            uiFractionalMetricsEnabled,
            editorAntiAliasingMode,
            editorFractionalMetricsEnabled,
            defaultUiFontMetrics + defaultEditorFontMetrics + monospaceFontMetrics,
        )
    }

    // Sets up all triggers for full resends, bound to the given lifetime. Message bus and registry
    // subscriptions use a disposable nested in that lifetime, so they end with it.
    fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
        val stringSeed = 134460234691038L.toInt()
        val disposable = lifetime.createNestedDisposable()
        // Display changes recompute the scales on the UI thread. The advise below then turns a new
        // scale list into a resend.
        addDisplayChangeListener(lifetime) {
            UIUtil.invokeLaterIfNeeded {
                updateMonitorScales()
            }
        }
        // Fills the scales before advising, so the first full build already uses real screen data
        // rather than an empty list, which would yield no metrics.
        updateMonitorScales()
        monitorScales.advise(lifetime) {
            updateFontMetrics(session)
        }
        getApplication().messageBus.connect(disposable).apply {
            subscribe(LafManagerListener.TOPIC, LafManagerListener {
                updateFontMetrics(session)
            })
            subscribe(EditorColorsManager.TOPIC, EditorColorsListener {
                updateFontMetrics(session)
            })
        }
        // Two registry values trigger a resend when changed. Their names come from decryptString.
        Registry.get(decryptString(-1988462970 - 56653, -1988462970 - 58902, stringSeed)).addListener(object : RegistryValueListener {
            override fun afterValueChanged(value: RegistryValue) {
                updateFontMetrics(session)
            }
        }, disposable)
        Registry.get(decryptString(-1988462970 - 56654, -1988462970 - 45415, stringSeed)).addListener(object : RegistryValueListener {
            override fun afterValueChanged(value: RegistryValue) {
                updateFontMetrics(session)
            }
        }, disposable)
    }

    // Does nothing unless a registry flag, off by default, is set. Otherwise it sends the complete
    // properties and resets sentMetricsKeys to exactly the keys just sent, so on-demand requests
    // for those keys are skipped afterwards.
    private fun updateFontMetrics(session: RemoteControlSession) {
        val stringSeed = 19152456254692L.toInt()
        if (Registry.`is`(decryptString(-1197062310 - 23333, -1197062310 - 26033, stringSeed), false)) {
            val properties = getTextRenderingProperties()
            session.textRenderingProperties.set(properties)
            sentMetricsKeys.clear()
            for (metrics in properties.fontMetrics) {
                sentMetricsKeys.add(metrics.key)
            }
        }
    }

    // Keys awaiting the next batched send. It is non-empty only between the first new key and the
    // run of the queued flush.
    private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

    // Builds a key from the Graphics2D state: font family, style, size, device scale and the
    // current text hints. Families not matching one of three decrypted names are ignored. Nothing
    // happens unless a registry flag is on.
    fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
        val stringSeed = 137629696872805L.toInt()
        if (!Registry.`is`(decryptString(-1764857550 - -20559, -1764857550 - -26495, stringSeed), false)) {
            return
        }

        val font = g.font
        val fontType = when (font.family) {
            decryptString(-1764857550 - -20620, -1764857550 - -16049, stringSeed) -> FontType.UI
            decryptString(-1764857550 - -20618, -1764857550 - -27298, stringSeed) -> FontType.Editor
            decryptString(-1764857550 - -20621, -1764857550 - -20447, stringSeed) -> FontType.Monospaced
            else -> return // Unknown font type
        }
        val metricsKey = FontMetricsKey(
            fontType,
            font.style,
            font.size2D,
            g.deviceConfiguration.defaultTransform.scaleX.toFloat(),
            g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING).textAntiAliasingHintToLx(),
            g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS).fractionalMetricsEnabled()
        )

        // Only the first key added to an empty set schedules a flush. Later new keys join that
        // pending batch, and repeated keys return early. Example: keys A, B, A before the flush
        // give one send of {A, B}.
        val scheduledMetricsKeysWasEmpty = scheduledMetricsKeys.isEmpty()
        val added = scheduledMetricsKeys.add(metricsKey)
        if (!added) return

        if (scheduledMetricsKeysWasEmpty) {
            // The flush sends the shared set itself and clears it afterwards, so the next new key
            // schedules a fresh flush.
            SwingUtilities.invokeLater {
                sendMetricsIfNotYet(session, scheduledMetricsKeys)
                scheduledMetricsKeys.clear()
            }
        }
    }

    // Keys already delivered, either by a full build or by an on-demand send. add() returning
    // false is how sendMetricsIfNotYet detects a duplicate.
    private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()

    // Recreates each unsent key's font, transform and hints from the key alone and measures it.
    // Keys already in sentMetricsKeys are skipped with a debug log, and all new metrics go out in
    // one event.
    private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
        val stringSeed = 63225295534585L.toInt()
        val extraFontMetrics = mutableListOf<FontMetrics>()
        for (fontMetricsKey in keys) {
            // add() marks the key as sent before it is measured, so a later request for the same
            // key is skipped.
            if (!sentMetricsKeys.add(fontMetricsKey)) {
                logger.debug {
                    decryptString(918014280 + 18402, 918014280 + 31309, stringSeed) + fontMetricsKey +
                        decryptString(918014280 + 18403, -918014280 - 37840, stringSeed)
                }
                continue
            }
            val baseFont = when (fontMetricsKey.fontType) {
                FontType.UI -> {
                    UIManager.getFont(decryptString(918014280 + 18399, 918014280 + 19010, stringSeed))
                        .deriveFont(fontMetricsKey.style, fontMetricsKey.fontSize)
                }
                FontType.Editor -> {
                    @Suppress("DEPRECATION")
                    val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
                    val fontFamily = decryptString(918014280 + 18392, 918014280 + 45568, stringSeed)
                    // The key's style is passed as the variant index, matching how
                    // getTextRenderingProperties stored indexes 0 to 3 as styles for editor keys.
                    FontFamilyService.getFont(fontFamily, fontPreferences.regularSubFamily, fontPreferences.boldSubFamily, fontMetricsKey.style, fontMetricsKey.fontSize)
                }
                FontType.Monospaced -> {
                    UIManager.getFont(decryptString(918014280 + 18396, 918014280 + 21214, stringSeed))
                        .deriveFont(fontMetricsKey.style, fontMetricsKey.fontSize)
                }
            }
            // Uses the same scale on both axes, as captureMetricsForScales does.
            val transform = fontMetricsKey.monitorScale.toDouble().let { AffineTransform.getScaleInstance(it, it) }
            val antialiasingHint = fontMetricsKey.antiAliasing.toAwtHint()
            val fractionalMetricsHint = fontMetricsKey.fractionalMetrics.fractionalMetricsAwtHint()
            val metrics = captureMetrics(
                fontMetricsKey.fontType,
                baseFont,
                fontMetricsKey.style,
                fontMetricsKey.fontSize,
                transform,
                antialiasingHint,
                fractionalMetricsHint
            )
            logger.info(decryptString(918014280 + 18397, -918014280 - 25135, stringSeed) + fontMetricsKey)
            extraFontMetrics.add(metrics)
        }
        // No event fires when every key was a duplicate.
        if (extraFontMetrics.isNotEmpty()) {
            session.additionalFontMetrics.fire(extraFontMetrics)
        }
    }

    // For each scale, measures the font with its own hints and, when the editor and UI hints
    // differ, adds up to two variants. Example with both hint pairs differing: an editor font gets
    // (editor AA, editor FM), (UI AA, UI FM) and (UI AA, editor FM), while a UI font gets (UI AA,
    // UI FM) and (UI AA, editor FM). Monospaced fonts always get only the first.
    private fun captureMetricsForScales(
        scales: List<Double>,
        editorAntiAliasingHint: Any?,
        uiAntiAliasingHint: Any?,
        editorFractionalMetricsHint: Any?,
        uiFractionalMetricsHint: Any?,
        fontType: FontType,
        font: Font,
        style: Int,
        size: Float,
    ): List<FontMetrics> {
        return scales.flatMap { scale ->
            val transform = AffineTransform.getScaleInstance(scale, scale)
            val intendedAntiAliasingHint = when (fontType) {
                FontType.Editor -> editorAntiAliasingHint
                FontType.UI -> uiAntiAliasingHint
                FontType.Monospaced -> uiAntiAliasingHint
            }
            // The !! throws if the chosen antialiasing hint is null.
            val nominalMetrics = captureMetrics(
                fontType, font, style, size, transform, intendedAntiAliasingHint!!,
                if (fontType == FontType.Editor) editorFractionalMetricsHint else uiFractionalMetricsHint
            )
            // When the editor and UI hints differ, extra variants are captured with the UI antialiasing hint:
            // the editor font gets the UI fractional metrics hint, other fonts get the editor one.
            val differentAntiAliasingHints = editorAntiAliasingHint != uiAntiAliasingHint
            val differentFractionalMetricsHints = editorFractionalMetricsHint != uiFractionalMetricsHint
            val nonMonoWithDifferentFmHints = fontType != FontType.Monospaced && differentFractionalMetricsHints
            val editorWithDifferentAaHints = fontType == FontType.Editor && differentAntiAliasingHints
            val additionalMetrics = when {
                nonMonoWithDifferentFmHints || editorWithDifferentAaHints -> {
                    val anotherFractionalMetricsHint = if (fontType == FontType.Editor) uiFractionalMetricsHint else editorFractionalMetricsHint
                    captureMetrics(
                        fontType, font, style, size, transform, uiAntiAliasingHint!!, anotherFractionalMetricsHint
                    )
                }
                else -> null
            }
            val additionalMetricsFract = when {
                // Added only for editor fonts when both hint pairs differ, covering the UI
                // antialiasing hint combined with the editor fractional-metrics hint.
                fontType == FontType.Editor && differentAntiAliasingHints &&  differentFractionalMetricsHints -> {
                    captureMetrics(
                        fontType, font, style, size, transform, uiAntiAliasingHint!!, editorFractionalMetricsHint
                    )
                }
                else -> null
            }
            listOfNotNull(nominalMetrics, additionalMetrics, additionalMetricsFract)
        }
    }
}
