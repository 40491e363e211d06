package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.getCenter
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.MethodBridge as MethodLookup
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent
import java.lang.reflect.InvocationTargetException
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource
import org.jetbrains.annotations.Nls

@Suppress("unused")
internal object ComponentConverterUtil {

    /** Set to true once the string table has been loaded. */
    private var initialized: Boolean = false

    private fun setInitialized(initialized_: Boolean) {
        initialized = initialized_
    }

    private fun isInitialized() = initialized

    private fun isUninitialized() = !isInitialized()

    //region UIAutomation properties
    fun BeControl.initDefaultProperties(component: JComponent, invisibleState: ControlVisibility = ControlVisibility.Hidden) {
        visible.set(component.getControlVisibility(invisibleState))
        enabled.set(component.isEnabled)
        focusable.set(component.isFocusable)
        tooltip.set(component.toolTipText)
    }

    fun Component.getControlVisibility(invisibleState: ControlVisibility = ControlVisibility.Hidden): ControlVisibility {
        if (!isVisible) {
            return invisibleState
        }
        return ControlVisibility.Visible
    }
    //endregion

    //region Margins
    fun Insets.isEmpty(): Boolean {
        return left == 0 && top == 0 && right == 0 && bottom == 0
    }

    @Suppress("UnstableApiUsage")
    fun BeControl.withMargin(insets: Insets): BeControl {
        if (insets.isEmpty()) return this
        val newMargins = if (insets is JBInsets)
            BeMarginsBuilder.margin(BeUtil.descale(insets.left), BeUtil.descale(insets.top), BeUtil.descale(insets.right), BeUtil.descale(insets.bottom))
        else
            BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)
        return withMargin(newMargins)
    }
    
    fun Insets.toBeMargin() =
        BeMarginsBuilder.margin(left, top, right, bottom)
    //endregion

    //region BeLabel
    fun String.toBeLabel(): BeLabel {
        val beLabel = BeLabel(false)
        beLabel.text.set(this)
        return beLabel
    }
    //endregion

    //region Border

    @Suppress("UnstableApiUsage")
    private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean = when {
        this is ActionToolbar -> true
        this is EditorComponentImpl -> true
        this is JTree -> conversionContext == BeConversionContext.SCROLL_PANE
        !this.isVisible -> conversionContext == BeConversionContext.TREE_GRID
        else -> false
    }

    @Suppress("UnstableApiUsage")
    fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
        if (component.doNotConvertBorder(conversionContext)) return this
        val border = component.border ?: return this

        if (border is IdeaTitledBorder) {
            val title = border.title
            return withBorder(BeTitledBorder(title, border.insideInsets.left, border.outsideInsets.toBeMargin()))
        }

        if (border is NamedBorder) {
            // Status bar widget borders are left unconverted.
            when (border.name) {
                JBUI.CurrentTheme.StatusBar.Widget.borderName() -> {
                    return this
                }

                JBUI.CurrentTheme.StatusBar.Widget.iconBorderName() -> {
                    return this
                }
            }
        }

        val margins = border.getBorderInsets(component)
        return withMargin(margins)
    }
    //endregion

    //region Dimensions

    private fun shouldConvertSizeConstraints(conversionContext: BeConversionContext): Boolean {
        return when (conversionContext) {
            BeConversionContext.POPUP -> true
            BeConversionContext.TREE_GRID -> true
            else -> false
        }
    }

    fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
        if (!shouldConvertSizeConstraints(conversionContext)) { return this }

        fun Dimension.isNotEmpty(): Boolean { return width > 0 && height > 0 }

        var result = this
        if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty()) {
            result = result.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
        }
        if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty()) {
            result = result.withMaxSize(component.maximumSize.width, component.maximumSize.height)
        }
        if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty()) {
            result = result.withMinSize(component.minimumSize.width, component.minimumSize.height)
        }
        return result 
    }
    //endregion

    //region Text
    internal fun BeAbstractText.setTextFrom(@Nls text: String?, currentForeground: Color? = null, mnemonicIndex: Int = -1) {
        val title = processMnemonic(text, mnemonicIndex)
        when (this) {
            is BeRichText -> {
                this.text.set(title.toRichText(currentForeground.getCustomForeground()))
            }

            is BeLabel -> {
                this.text.set(title)
            }
        }
    }

    private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
        val value = text ?: ""

        if (value.startsWith(decodeString(-1951370160 - -20207, 1951370160 - 31561, 74103414377661L.toInt()), true)) {
            return value
        }

        val mI = if (mnemonicIndex < 0) UIUtil.getDisplayMnemonicIndex(value) else mnemonicIndex
        val title = if (mI >= 0) UIUtil.removeMnemonic(value) else value

        shortcutIndex.set(mI)

        return title
    }

    // UIResource colors are theme defaults, so they are not passed on as custom colors.
    internal fun Color?.getCustomForeground(): Color? =
        if (this is UIResource) null else this
    //endregion

    //region Click
    internal fun BeControl.getControlOrDataId(): String {
        return if (controlId.value.isNotEmpty())
            controlId.value
        else dataId.valueOrNull?.toString() ?: ""
    }
    //endregion

    //region Synthesize events

    internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {
        val p = bounds?.getCenter() ?: Point()
        val arguments = MethodLookup.callArguments()
        val method = MethodLookup.method(-3390777603782096712L, 128195864940943L)
        val time = try {
            method.invoke(null, *arguments) as Long
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        val listener = ClickListener.SyntheticClickEvent(
            this,
            time,
            InputEvent.BUTTON1_DOWN_MASK,
            p.x, p.y, clickCount,
            false,
            MouseEvent.BUTTON1
        )
        IdeEventQueue.getInstance().dispatchEvent(listener)
    }

    internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
        if (component == null) return false
        val ancestor = SwingUtilities.getWindowAncestor(component) ?: return false

        if (isWindowOrItsAncestorModal(ancestor)) return true

        val rootPaneContainer = ancestor as? RootPaneContainer ?: return false
        val rootPane = rootPaneContainer.rootPane ?: return false
        return rootPane.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
    }

    internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
        if ((window is Dialog) && window.isModal) {
            return true
        }
        val parentWindow = window.owner
        parentWindow ?: return false
        return isWindowOrItsAncestorModal(parentWindow)
    }

    //endregion

    //region Obfuscated strings
    // Two blobs of length-prefixed entries, each char masked with the blob key and a 7-entry cycle.
    private val encryptedStrings: Array<String> =
        run {
            setInitialized(true)
            val keys = intArrayOf(26, 15, 7, 115, 49, 56, 6)
            val remap = mutableListOf<String>()
            for ((blob, firstLength, keyOff) in listOf(Triple("", 6, 41), Triple("", 19, 12))) {
                var length = firstLength
                var pos = 0
                while (true) {
                    // the packed table is not in the project: unpacking stops on empty data
                    if (blob.isEmpty()) break
                    val cs = blob.substring(pos, pos + length).toCharArray()
                    for (i in cs.indices) {
                        cs[i] = (cs[i].code xor (keyOff xor keys[i % 7])).toChar()
                    }
                    remap.add(String(cs).intern())
                    pos += length
                    if (pos >= blob.length) break
                    length = blob[pos].code
                    pos++
                }
            }
            remap.toTypedArray()
        }

    private val decodedStrings = arrayOfNulls<String>(0x13)

    private fun decodeString(keyIdx: Int, charKey: Int, tabKey: Int): String {
        val slot = (keyIdx xor tabKey xor 0xF92) and 0xFFFF
        // the string table is not in the project: an entry it lacks reads as empty
        if (encryptedStrings.getOrNull(slot) == null) return ""
        if (decodedStrings[slot] == null) {
            val cs = encryptedStrings[slot].toCharArray()
            val tab = s_table[cs[0].code and 0xFF]
            val mixedKey = charKey xor tabKey
            var evenKey = (mixedKey and 0xFF) - tab
            if (evenKey < 0) {
                evenKey += 0x100
            }
            var oddKey = ((mixedKey and 0xFFFF) ushr 8) - tab
            if (oddKey < 0) {
                oddKey += 0x100
            }
            for (idx in cs.indices) {
                if (idx % 2 == 0) {
                    cs[idx] = (cs[idx].code xor evenKey).toChar()
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor cs[idx].code) and 0xFF
                } else {
                    cs[idx] = (cs[idx].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor cs[idx].code) and 0xFF
                }
            }
            decodedStrings[slot] = String(cs).intern()
        }

        return decodedStrings[slot]!!
    }

    private val s_table =
        intArrayOf(
            236,191,20,50,76,70,35,170,216,144,16,126,58,136,19,118,227,107,0,91,235,30,255,111,196,187,89,104,21,52,2,
            79,54,238,249,64,39,131,173,88,194,198,222,4,199,157,80,125,190,124,202,66,253,33,162,160,149,24,113,243,
            204,185,77,87,18,153,85,84,171,209,26,11,174,28,212,82,106,60,159,221,45,55,233,123,44,86,119,141,214,74,
            208,115,134,78,17,165,140,69,120,43,154,29,248,100,117,138,241,172,240,32,112,122,200,175,25,98,90,7,244,
            103,169,139,207,137,229,3,167,192,102,183,10,232,92,143,211,129,189,215,161,22,254,72,6,210,105,142,47,83,
            184,62,121,8,164,133,195,13,65,40,99,179,56,97,38,231,110,71,155,37,148,116,48,94,42,228,178,49,51,93,166,
            224,46,109,182,23,81,250,220,108,203,34,75,63,188,73,150,180,135,197,27,219,239,251,68,36,31,237,176,234,
            181,206,225,41,114,128,132,95,177,186,158,61,9,247,217,163,59,127,252,151,218,57,14,242,168,205,245,230,
            226,53,1,152,201,146,213,145,12,101,67,5,130,15,96,147,223,156,193,246,
        )
    //endregion

}
