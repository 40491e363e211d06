package com.jetbrains.rdserver.lux.services

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettingsListener
import com.intellij.openapi.MnemonicHelper
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.application.impl.LaterInvocator
import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.impl.view.FontLayoutService
import com.intellij.openapi.wm.IdeFrame
import com.intellij.openapi.wm.ex.WindowManagerEx
import com.intellij.openapi.wm.impl.IdeFrameImpl
import com.intellij.openapi.wm.impl.welcomeScreen.WelcomeFrame
import com.intellij.ui.components.JBLabel
import com.intellij.util.IJSwingUtilities
import com.intellij.util.containers.ContainerUtil
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxIdeFrameRef
import com.jetbrains.rd.ide.model.LxLuxWindowRef
import com.jetbrains.rd.ide.model.LxNonLuxWindowRef
import com.jetbrains.rd.ide.model.LxWindowRef
import com.jetbrains.rd.platform.codeWithMe.lux.LuxImageCache
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.ui.bindable.showingProperty
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxDialogAdapter
import com.jetbrains.rdserver.lux.adapter.LuxFrameAdapter
import com.jetbrains.rdserver.lux.adapter.LuxPanelAdapter
import com.jetbrains.rdserver.lux.awt.LuxHostPanelDialog
import com.jetbrains.rdserver.lux.awt.LuxHostPanelWindow
import com.jetbrains.rdserver.lux.awt.LuxWindowWithAdapter
import java.awt.Component
import java.awt.Container
import java.awt.Dialog
import java.awt.Frame
import java.awt.Window
import javax.swing.JComponent
import javax.swing.JFrame
import javax.swing.RootPaneContainer
import javax.swing.SwingConstants
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Service
class LuxHostService : LifetimedService() {
    companion object {
        // Encoded string tables, unpacked once when the class is loaded
        private val hostStrings = arrayOfNulls<String>(51)
        private val hostStringCache = arrayOfNulls<String>(51)
        private val companionStrings = arrayOfNulls<String>(3)
        private val companionStringCache = arrayOfNulls<String>(3)

        init {
            val next = unpackStrings("", 16, 13, { position ->
                when (position % 7) { 0 -> 9; 1 -> 40; 2 -> 80; 3 -> 59; 4 -> 20; 5 -> 49; else -> 57 }
            }, hostStrings, 0)
            unpackStrings("", 30, 47, { position ->
                when (position % 7) { 0 -> 9; 1 -> 40; 2 -> 80; 3 -> 59; 4 -> 20; 5 -> 49; else -> 57 }
            }, hostStrings, next)
            unpackStrings("", 20, 52, { position ->
                when (position % 7) { 0 -> 86; 1 -> 101; 2 -> 68; 3 -> 93; 4 -> 97; 5 -> 124; else -> 104 }
            }, companionStrings, 0)

            FontLayoutService.setInstance(LuxFontLayoutService(FontLayoutService.getInstance()))
        }

        @JvmStatic
        fun getInstance(): LuxHostService {
            val key = 77672236378694L.toInt()
            val c = LuxHostService::class.java
            return ApplicationManager.getApplication().getService(c) ?: throw RuntimeException(
                decryptCompanionString(-2047837680 + 61736, 2047837680 - 38547, key) + c.name +
                    decryptCompanionString(-2047837680 + 61737, 2047837680 - 39157, key) + c.classLoader +
                    decryptCompanionString(-2047837680 + 61738, -2047837680 + 63095, key) + ClientId.currentOrNull + ")"
            )
        }

        // Each entry is preceded by a char holding its length, except the first one
        private fun unpackStrings(data: String, firstLength: Int, key: Int, mask: (Int) -> Int, target: Array<String?>, start: Int): Int {
            var next = start
            var length = firstLength
            var offset = -1
            // the packed table is not in the project: unpacking stops on empty data
            if (data.isEmpty()) return next
            while (true) {
                offset++
                val chars = data.substring(offset, offset + length).toCharArray()
                for (position in chars.indices) {
                    chars[position] = (chars[position].code xor (key xor mask(position))).toChar()
                }
                target[next++] = String(chars).intern()
                offset += length
                if (offset >= data.length) return next
                length = data[offset].code
            }
        }

        private fun decryptString(id: Int, seed: Int, key: Int): String =
            decode((id xor key xor 0x2efb) and 0xffff, seed, key, hostStrings, hostStringCache, ::hostShift)

        private fun decryptCompanionString(id: Int, seed: Int, key: Int): String =
            decode((id xor key xor 0xffff817e.toInt()) and 0xffff, seed, key, companionStrings, companionStringCache, ::companionShift)

        private fun decode(index: Int, seed: Int, key: Int, encoded: Array<String?>, cache: Array<String?>, shift: (Int) -> Int): String {
            // the string table is not in the project: an entry it lacks reads as empty
            if (encoded.getOrNull(index) == null) return ""
            cache[index]?.let { return it }
            val chars = encoded[index]!!.toCharArray()
            val offset = shift(chars[0].code and 0xff)
            val mixed = seed xor key
            var even = (mixed and 0xff) - offset
            if (even < 0) even += 256
            var odd = ((mixed and 0xffff) ushr 8) - offset
            if (odd < 0) odd += 256
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor even).toChar()
                    even = ((even ushr 3 or (even shl 5)) xor chars[position].code) and 0xff
                } else {
                    chars[position] = (chars[position].code xor odd).toChar()
                    odd = ((odd ushr 3 or (odd shl 5)) xor chars[position].code) and 0xff
                }
            }
            val result = String(chars).intern()
            cache[index] = result
            return result
        }

        private fun hostShift(value: Int): Int = when (value) {
            0 -> 118; 1 -> 96; 2 -> 15; 3 -> 79; 4 -> 203; 5 -> 2; 6 -> 221; 7 -> 115
            8 -> 248; 9 -> 249; 10 -> 91; 11 -> 73; 12 -> 215; 13 -> 173; 14 -> 218; 15 -> 240
            16 -> 50; 17 -> 196; 18 -> 193; 19 -> 33; 20 -> 70; 21 -> 127; 22 -> 184; 23 -> 245
            24 -> 19; 25 -> 137; 26 -> 247; 27 -> 238; 28 -> 60; 29 -> 219; 30 -> 164; 31 -> 36
            32 -> 241; 33 -> 199; 34 -> 105; 35 -> 28; 36 -> 188; 37 -> 150; 38 -> 32; 39 -> 45
            40 -> 160; 41 -> 134; 42 -> 5; 43 -> 54; 44 -> 29; 45 -> 186; 46 -> 147; 47 -> 100
            48 -> 231; 49 -> 217; 50 -> 114; 51 -> 210; 52 -> 68; 53 -> 141; 54 -> 202; 55 -> 39
            56 -> 252; 57 -> 235; 58 -> 148; 59 -> 66; 60 -> 104; 61 -> 109; 62 -> 187; 63 -> 23
            64 -> 189; 65 -> 6; 66 -> 161; 67 -> 72; 68 -> 207; 69 -> 216; 70 -> 230; 71 -> 89
            72 -> 246; 73 -> 131; 74 -> 172; 75 -> 35; 76 -> 243; 77 -> 223; 78 -> 212; 79 -> 111
            80 -> 58; 81 -> 222; 82 -> 208; 83 -> 42; 84 -> 62; 85 -> 136; 86 -> 98; 87 -> 102
            88 -> 227; 89 -> 239; 90 -> 24; 91 -> 154; 92 -> 234; 93 -> 185; 94 -> 56; 95 -> 82
            96 -> 86; 97 -> 211; 98 -> 123; 99 -> 44; 100 -> 88; 101 -> 236; 102 -> 167; 103 -> 151
            104 -> 53; 105 -> 162; 106 -> 250; 107 -> 229; 108 -> 153; 109 -> 169; 110 -> 191; 111 -> 107
            112 -> 37; 113 -> 181; 114 -> 228; 115 -> 61; 116 -> 30; 117 -> 116; 118 -> 85; 119 -> 149
            120 -> 65; 121 -> 95; 122 -> 142; 123 -> 113; 124 -> 209; 125 -> 97; 126 -> 244; 127 -> 31
            128 -> 52; 129 -> 204; 130 -> 213; 131 -> 64; 132 -> 200; 133 -> 179; 134 -> 9; 135 -> 13
            136 -> 206; 137 -> 132; 138 -> 144; 139 -> 87; 140 -> 237; 141 -> 93; 142 -> 119; 143 -> 124
            144 -> 78; 145 -> 156; 146 -> 175; 147 -> 8; 148 -> 220; 149 -> 81; 150 -> 197; 151 -> 14
            152 -> 254; 153 -> 121; 154 -> 84; 155 -> 0; 156 -> 195; 157 -> 75; 158 -> 46; 159 -> 92
            160 -> 94; 161 -> 55; 162 -> 255; 163 -> 57; 164 -> 174; 165 -> 125; 166 -> 143; 167 -> 253
            168 -> 80; 169 -> 146; 170 -> 51; 171 -> 205; 172 -> 152; 173 -> 192; 174 -> 122; 175 -> 90
            176 -> 170; 177 -> 74; 178 -> 133; 179 -> 11; 180 -> 41; 181 -> 110; 182 -> 183; 183 -> 224
            184 -> 71; 185 -> 40; 186 -> 171; 187 -> 22; 188 -> 4; 189 -> 176; 190 -> 165; 191 -> 43
            192 -> 7; 193 -> 163; 194 -> 18; 195 -> 177; 196 -> 3; 197 -> 112; 198 -> 67; 199 -> 159
            200 -> 117; 201 -> 10; 202 -> 135; 203 -> 190; 204 -> 77; 205 -> 76; 206 -> 83; 207 -> 1
            208 -> 25; 209 -> 26; 210 -> 47; 211 -> 194; 212 -> 27; 213 -> 180; 214 -> 49; 215 -> 129
            216 -> 139; 217 -> 225; 218 -> 233; 219 -> 12; 220 -> 178; 221 -> 99; 222 -> 63; 223 -> 48
            224 -> 16; 225 -> 106; 226 -> 198; 227 -> 214; 228 -> 21; 229 -> 166; 230 -> 38; 231 -> 130
            232 -> 157; 233 -> 155; 234 -> 182; 235 -> 138; 236 -> 128; 237 -> 140; 238 -> 101; 239 -> 108
            240 -> 251; 241 -> 201; 242 -> 126; 243 -> 17; 244 -> 242; 245 -> 20; 246 -> 226; 247 -> 69
            248 -> 168; 249 -> 158; 250 -> 103; 251 -> 120; 252 -> 59; 253 -> 145; 254 -> 232
            else -> 34
        }

        private fun companionShift(value: Int): Int = when (value) {
            0 -> 90; 1 -> 2; 2 -> 67; 3 -> 203; 4 -> 27; 5 -> 54; 6 -> 175; 7 -> 126
            8 -> 158; 9 -> 192; 10 -> 40; 11 -> 234; 12 -> 65; 13 -> 157; 14 -> 30; 15 -> 136
            16 -> 57; 17 -> 87; 18 -> 202; 19 -> 11; 20 -> 222; 21 -> 95; 22 -> 63; 23 -> 250
            24 -> 247; 25 -> 88; 26 -> 114; 27 -> 214; 28 -> 69; 29 -> 115; 30 -> 129; 31 -> 7
            32 -> 92; 33 -> 216; 34 -> 185; 35 -> 119; 36 -> 111; 37 -> 189; 38 -> 172; 39 -> 59
            40 -> 60; 41 -> 14; 42 -> 6; 43 -> 133; 44 -> 74; 45 -> 229; 46 -> 17; 47 -> 52
            48 -> 165; 49 -> 99; 50 -> 220; 51 -> 34; 52 -> 240; 53 -> 179; 54 -> 197; 55 -> 47
            56 -> 46; 57 -> 91; 58 -> 66; 59 -> 178; 60 -> 242; 61 -> 110; 62 -> 253; 63 -> 20
            64 -> 205; 65 -> 199; 66 -> 232; 67 -> 255; 68 -> 35; 69 -> 171; 70 -> 73; 71 -> 235
            72 -> 224; 73 -> 77; 74 -> 159; 75 -> 106; 76 -> 147; 77 -> 246; 78 -> 16; 79 -> 125
            80 -> 154; 81 -> 62; 82 -> 50; 83 -> 244; 84 -> 53; 85 -> 210; 86 -> 1; 87 -> 219
            88 -> 150; 89 -> 228; 90 -> 22; 91 -> 186; 92 -> 251; 93 -> 167; 94 -> 36; 95 -> 81
            96 -> 146; 97 -> 183; 98 -> 128; 99 -> 37; 100 -> 144; 101 -> 169; 102 -> 13; 103 -> 241
            104 -> 107; 105 -> 68; 106 -> 41; 107 -> 42; 108 -> 226; 109 -> 9; 110 -> 195; 111 -> 72
            112 -> 236; 113 -> 44; 114 -> 168; 115 -> 89; 116 -> 141; 117 -> 76; 118 -> 156; 119 -> 194
            120 -> 94; 121 -> 207; 122 -> 243; 123 -> 25; 124 -> 187; 125 -> 97; 126 -> 130; 127 -> 23
            128 -> 64; 129 -> 83; 130 -> 86; 131 -> 151; 132 -> 176; 133 -> 170; 134 -> 4; 135 -> 49
            136 -> 84; 137 -> 24; 138 -> 75; 139 -> 198; 140 -> 58; 141 -> 31; 142 -> 213; 143 -> 104
            144 -> 252; 145 -> 164; 146 -> 78; 147 -> 223; 148 -> 196; 149 -> 180; 150 -> 93; 151 -> 188
            152 -> 163; 153 -> 18; 154 -> 108; 155 -> 173; 156 -> 101; 157 -> 45; 158 -> 39; 159 -> 48
            160 -> 211; 161 -> 200; 162 -> 206; 163 -> 29; 164 -> 209; 165 -> 161; 166 -> 140; 167 -> 33
            168 -> 105; 169 -> 217; 170 -> 184; 171 -> 28; 172 -> 145; 173 -> 117; 174 -> 135; 175 -> 120
            176 -> 51; 177 -> 149; 178 -> 112; 179 -> 166; 180 -> 79; 181 -> 225; 182 -> 123; 183 -> 162
            184 -> 55; 185 -> 26; 186 -> 148; 187 -> 143; 188 -> 131; 189 -> 160; 190 -> 12; 191 -> 190
            192 -> 132; 193 -> 85; 194 -> 138; 195 -> 21; 196 -> 137; 197 -> 56; 198 -> 19; 199 -> 245
            200 -> 43; 201 -> 174; 202 -> 248; 203 -> 142; 204 -> 15; 205 -> 153; 206 -> 233; 207 -> 3
            208 -> 124; 209 -> 230; 210 -> 238; 211 -> 61; 212 -> 80; 213 -> 71; 214 -> 122; 215 -> 116
            216 -> 121; 217 -> 82; 218 -> 215; 219 -> 249; 220 -> 177; 221 -> 181; 222 -> 191; 223 -> 102
            224 -> 10; 225 -> 201; 226 -> 237; 227 -> 103; 228 -> 139; 229 -> 70; 230 -> 96; 231 -> 227
            232 -> 208; 233 -> 113; 234 -> 98; 235 -> 204; 236 -> 155; 237 -> 193; 238 -> 127; 239 -> 118
            240 -> 8; 241 -> 254; 242 -> 134; 243 -> 239; 244 -> 32; 245 -> 182; 246 -> 218; 247 -> 212
            248 -> 0; 249 -> 100; 250 -> 152; 251 -> 38; 252 -> 5; 253 -> 231; 254 -> 109
            else -> 221
        }
    }


    private val logger = logger<LuxHostService>()
    private val paranoidLogger = Logger.getInstance(decryptString(-1013826450 + 29300, 1013826450 - 18058, 53153501446168L.toInt()) + LuxHostService::class.java.name)

    private var welcomeFramePostponed: Boolean = false

    private var componentCounter: Int = 0
    private val adapters = HashMap<Int, LuxComponentAdapter>()
    private val windowToAdapter = HashMap<Window, LuxComponentAdapter>()

    val imageCache = LuxImageCache.Backend()

    init {
        val key = 53153501446168L.toInt()
        if (logger.isTraceEnabled) {
            logger.trace(decryptString(-1013826450 + 29305, 1013826450 - 40463, key))
        }

        ApplicationManager.getApplication().messageBus.subscribe(
            lifetime,
            UISettingsListener.TOPIC,
            UISettingsListener { updateUIForLuxComponents() }
        )

        ApplicationManager.getApplication().messageBus.subscribe(
            lifetime,
            LafManagerListener.TOPIC,
            LafManagerListener { updateUIForLuxComponents() }
        )

        imageCache.onItemsRemoved { items ->
            lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
                LuxHostConnection.controllerInstance?.removeImages(items)
            }
        }
    }

    fun postponeWelcomeFrameShowing() {
        if (logger.isTraceEnabled) {
            logger.trace(decryptString(1969588890 + 31689, -1969588890 - 33054, 28164070189201L.toInt()))
        }

        welcomeFramePostponed = true
    }

    fun showWelcomeFrameIfPostponed() {
        if (!welcomeFramePostponed)
            return

        if (logger.isTraceEnabled) {
            logger.trace(decryptString(-539221980 - 49714, 539221980 + 55636, 92702034850563L.toInt()))
        }

        WelcomeFrame.showIfNoProjectOpened()

    }


    val lifetime: Lifetime get() = serviceLifetime

    internal fun attachConnection(connection: LuxHostConnection) {
        val key = 57568360636620L.toInt()
        if (!connection.isControllerConnection) {
            logger.error(decryptString(-1380953520 - 50197, -1380953520 - 37503, key))
            return
        }

        showWelcomeFrameIfPostponed()

        if (logger.isTraceEnabled) {
            logger.trace(decryptString(-1380953520 - 50198, 1380953520 + 32431, key) + connection)
        }

        for (adapter in adapters.values) {
            bindIfPossible(adapter)
        }


    }

    private fun updateUIForLuxComponents() {
        val key = 58499934446324L.toInt()
        val controller = LuxHostConnection.controllerInstance
        if (controller == null) {
            if (logger.isTraceEnabled) {
                logger.trace(decryptString(-1815057360 - 41008, -1815057360 - 58982, key))
            }
            return
        }

        if (logger.isTraceEnabled) {
            logger.trace(decryptString(-1815057360 - 40977, -1815057360 - 32573, key))
        }

        ClientId.withExplicitClientId(controller.session.clientId) {
            for (adapter in adapters.values) {
                IJSwingUtilities.updateComponentTreeUI(adapter.window as Component)
            }
        }
    }


    private fun shouldBindAdapter(adapter: LuxComponentAdapter): Boolean {
        val w = adapter.window
        if (w is IdeFrameImpl)
            return false
        return w !in ignoredWindows
    }


    private val ignoredWindows: MutableSet<Window> = ContainerUtil.createWeakSet()

    fun doNotLuxifyWindow(window: Window) {

        if (logger.isTraceEnabled) {
            logger.trace(decryptString(-871746570 + 48384, -871746570 + 38620, 83050910899743L.toInt()) + window)
        }

        ignoredWindows.add(window)
    }

    fun luxifyComponent(
        lifetime: Lifetime,
        component: Component,
        fosterParent: Component? = null,
        explicitOwner: Window? = null,
        trackVisibility: Boolean = false,
        useDialogHost: Boolean = true,
        layoutSource: LuxLayoutSource = LuxLayoutSource.Frontend
    ): LuxPanelAdapter {
        val key = 68485179226326L.toInt()

        if (lifetime.isNotAlive) {
            logger.error(decryptString(1925680440 + 2307, 1925680440 + 10667, key))
        }

        if (logger.isTraceEnabled) {
            logger.trace(decryptString(1925680440 + 2306, 1925680440 - 564, key) + component)
        }

        if (paranoidLogger.isTraceEnabled) {
            paranoidLogger.trace(Throwable())
        }

        var parentContainer: Container? = component.parent
        var substitute: Component? = null

        if (parentContainer != null) {
            substitute = substituteComponent(lifetime, component)
        }

        MnemonicHelper.init(component)

        var parentWindow: Window? = if (parentContainer != null) SwingUtilities.windowForComponent(parentContainer) else null

        logger.assertTrue(parentWindow !is LuxWindowWithAdapter, decryptString(1925680440 + 2301, 1925680440 + 5641, key))


        parentWindow = explicitOwner ?: parentWindow

        if (parentWindow == null) {

            val dialog =
                LaterInvocator.getCurrentModalEntities().filterIsInstance<Dialog>().lastOrNull()
            if (dialog != null) {
                parentWindow = dialog
            }


        }

        val host: Window
        if (useDialogHost) {
            // Only a frame or a dialog can own the dialog host; otherwise the visible frame is used
            val hostableParent: Window? = (parentWindow as? Frame ?: (parentWindow as? Dialog)) ?: fallbackParentWindow()
            host = LuxHostPanelDialog(lifetime, hostableParent, component, parentContainer, layoutSource)
        } else {

            val ownerWindow: Window? = parentWindow ?: fallbackParentWindow()
            host = LuxHostPanelWindow(lifetime, ownerWindow, component, parentContainer, layoutSource)
        }

        if (logger.isTraceEnabled) {
            logger.trace(decryptString(1925680440 + 2303, -1925680440 - 13140, key) + host +
                decryptString(1925680440 + 2302, 1925680440 + 21538, key) + explicitOwner +
                decryptString(1925680440 + 2297, 1925680440 + 16711, key) + host.parent)
        }

        bindIfPossible((host as LuxWindowWithAdapter).adapter)

        val fosterParent = fosterParent ?: parentContainer

        UIUtil.setFosterParent(host, fosterParent)


        // When the lifetime terminates, the host window is disposed.
        lifetime.onTerminationIfAlive {
            val terminationKey = 59691225168188L.toInt()
            if (logger.isTraceEnabled) {
                logger.trace(decryptString(-230289990 - 30156, -230289990 - 30620, terminationKey) + host +
                    decryptString(-230289990 - 30157, -230289990 - 9852, terminationKey) + component)
            }

            UIUtil.setFosterParent(host, null)
            host.dispose()

            if (parentContainer == null && SwingUtilities.isDescendingFrom(component, host)) {
                component.parent.remove(component)
            }
        }

        // The host content follows the showing state of the placeholder.
        if (trackVisibility && substitute != null) {
            substitute.showingProperty().advise(lifetime) {
                val visibilityKey = 77525847757300L.toInt()
                if (logger.isTraceEnabled) {
                    val state = if (!it) decryptString(1688050530 + 25538, 1688050530 + 12314, visibilityKey) else ""
                    logger.trace(decryptString(1688050530 + 25537, -1688050530 - 9665, visibilityKey) + component +
                        decryptString(1688050530 + 25536, 1688050530 - 1894, visibilityKey) + state +
                        decryptString(1688050530 + 25535, 1688050530 + 22161, visibilityKey))
                }

                (host as RootPaneContainer).contentPane.isVisible = it
            }
        }



        return (host as LuxWindowWithAdapter).adapter
    }

    private fun fallbackParentWindow(): JFrame? = WindowManagerEx.getInstanceEx().findVisibleFrame()

    private fun substituteComponent(lifetime: Lifetime, component: Component): Component {
        val substitute = generatePlaceholder(component)
        val parentContainer = component.parent

        fun substitute(): Component {
            val key = 114832577012208L.toInt()
            if (logger.isTraceEnabled) {
                logger.trace(decryptString(-1963559670 - 26086, -1963559670 - 5351, key) + component)
            }

            (component as? JComponent)?.putClientProperty(decryptString(-1963559670 - 26063, 1963559670 + 26677, key), true)
            substitute.putClientProperty(decryptString(-1963559670 - 26064, -1963559670 - 680, key), true)
            parentContainer.remove(component)
            return parentContainer.add(substitute)
        }

        // The original component is put back when the lifetime terminates.
        lifetime.bracketIfAlive({ substitute() }) {
            ClientId.withExplicitClientId(ClientId.localId) {
                val key = 35705537708947L.toInt()
                if (logger.isTraceEnabled) {
                    logger.trace(decryptString(1474537500 + 50494, 1474537500 + 29331, key) + component)
                }
                component.parent?.remove(component)

                if (substitute.parent == parentContainer) {
                    parentContainer.remove(substitute)
                    parentContainer.add(component)
                }

                (component as? JComponent)?.putClientProperty(decryptString(1474537500 + 50493, 1474537500 + 26597, key), null)
                substitute.putClientProperty(decryptString(1474537500 + 50493, 1474537500 + 26597, key), null)
            }

        }

        return substitute
    }

    private fun generatePlaceholder(component: Component): JComponent {
        val label = JBLabel(SplitBackendBundle.message(decryptString(-915392880 - 48182, 915523950 - 55497, 132438696088764L.toInt()))).apply {
            horizontalAlignment = SwingConstants.CENTER
        }

        val panel = JBUI.Panels.simplePanel(label)
        panel.bounds = component.bounds
        panel.background = component.background
        return panel
    }


    fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int {
        val adapterId = componentCounter++
        adapters.addUnique(lifetime, adapterId, adapter)
        windowToAdapter.addUnique(lifetime, adapter.window, adapter)
        return adapterId
    }

    fun bindIfPossible(adapter: LuxComponentAdapter) {
        val key = 84011969246169L.toInt()
        if (!shouldBindAdapter(adapter))
            return

        val controller = LuxHostConnection.controllerInstance
        if (controller != null) {
            adapter.bindTo(controller)
        } else {
            if (logger.isTraceEnabled) {
                logger.trace(decryptString(-1886097300 + 60564, 1886097300 - 54568, key) + adapter +
                    decryptString(-1886097300 + 60565, -1886097300 + 58545, key))
            }
            if (paranoidLogger.isTraceEnabled) {
                paranoidLogger.trace(Throwable())
            }
        }

    }

    fun getAdapterByWindow(window: Window?) = windowToAdapter[window]


    fun wrapWindowToLxRef(window: Window?): LxWindowRef? {
        val adapterByWindow = windowToAdapter[window]

        return when (window) {
            null -> null
            is IdeFrame -> LxIdeFrameRef()
            is Frame -> LxNonLuxWindowRef()
            else -> adapterByWindow?.let { LxLuxWindowRef(it.luxId) } ?: LxNonLuxWindowRef()
        }
    }


    fun getAdapter(id: Int): LuxComponentAdapter? = adapters[id]

    fun getMainWindow() = adapters.values
        .filterIsInstance<LuxFrameAdapter>()
        .filter { it.window is IdeFrameImpl }
        .firstOrNull()


    fun getCurrentModalWindow(): LuxDialogAdapter? {
        val dialogs = adapters
            .values
            .filterIsInstance<LuxDialogAdapter>()

        return dialogs.filter { it.isModal }.maxByOrNull { it.luxId }
    }


}
