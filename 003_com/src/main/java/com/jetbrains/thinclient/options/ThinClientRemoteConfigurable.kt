/*
 * Shows a settings page whose content is built on the remote side of a RemoteSettingsSession and
 * arrives through reactive models. createComponent returns a loading panel and registers a
 * ConfigurableModel under the configurable's id. requestContent and requestTopComponent then ask
 * that model for the page body and an optional top component; each received view replaces the
 * loading state or fills the top panel. reset, isModified and apply are forwarded as signals on
 * the same model, and received views sit in a shared fixed-size cache whose callbacks drop a view
 * once it is no longer cached or shown. Every subscription lives in one nested lifetime that
 * disposeUIResources terminates.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent
import org.jetbrains.annotations.Contract

/**
 * configurableInfo supplies the id, names, parent id, weight, project id, children and the
 * top-component flag; session is used to look up the settings manager and the configuration groups
 * helper.
 */
open class ThinClientRemoteConfigurable(
    private val settingsSession: RemoteSettingsSession,
    private val session: ClientAppSession,
    private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable,
    Weighted, Configurable.TopComponentProvider,
    Configurable.VariableProjectAppLevel,
    ConfigurableProjectProvider,
    ConfigurableMarkerProvider,
    Configurable.NoScroll,
    Configurable.NoMargin,
    SearchableConfigurable,
    RemoteConfigurableMarker {

    /**
     * The two 26-slot arrays are shared by all instances: decodeStrings fills encryptedStrings
     * while the class initializes, and decryptString fills decryptedStrings lazily, slot by slot.
     */
    companion object {
        // String table of the class, filled once on class initialization
        private val encryptedStrings = arrayOfNulls<String>(26)
        /**
         * decryptedStrings[i] caches the decoded form of encryptedStrings[i]; once set, it is
         * returned directly, so each slot is decoded at most once.
         */
        private val decryptedStrings = arrayOfNulls<String>(26)

        init {
            // The second call starts at the index returned by the first, so the entries of both
            // blobs land in consecutive slots; each call has its own first-entry length and XOR
            // key.
            val count = decodeStrings("", 15, 95, 0)
            decodeStrings("", 8, 65, count)
        }

        /**
         * Used for trace messages about component lifecycle and for a warning when a child link
         * cannot be resolved.
         */
        private val LOG = logger<ThinClientRemoteConfigurable>()

        // Splits a length-prefixed blob into entries of the string table, returns the next free index
        private fun decodeStrings(blob: String, firstLength: Int, xorKey: Int, start: Int): Int {
            // index is the next slot to fill, length is the size of the current entry (the first
            // from firstLength, later ones from a prefix char), and offset is the read position in
            // blob.
            var index = start
            var length = firstLength
            var offset = 0
            // the packed table is not in the project: unpacking stops on empty data
            if (blob.isEmpty()) return index
            while (true) {
                // Layout of blob: the first entry of firstLength chars, then repeated pairs of a
                // one-char length followed by that many chars.
                val chars = blob.substring(offset, offset + length).toCharArray()
                for (pos in chars.indices) {
                    // The mask cycles every seven characters and restarts at each entry; for
                    // example position 9 of an entry uses xorKey xor blobMask(2).
                    chars[pos] = (chars[pos].code xor (xorKey xor blobMask(pos % 7))).toChar()
                }
                encryptedStrings[index++] = String(chars).intern()
                offset += length
                // Reaching the end of blob right after an entry ends the loop; otherwise the next
                // char gives the length of the following entry.
                if (offset >= blob.length) return index
                length = blob[offset].code
                offset++
            }
        }

        /**
         * Returns one of seven fixed values; callers pass pos % 7, so positions 0 to 6 each select
         * a different value.
         */
        private fun blobMask(position: Int): Int = when (position) {
            0 -> 33
            1 -> 74
            2 -> 97
            3 -> 50
            4 -> 70
            5 -> 109
            else -> 115
        }

        // Decrypts an entry of the string table and caches the result
        private fun decryptString(id: Int, seed: Int, key: Int): String {
            // The slot comes from id, key and a fixed constant, cut to 16 bits; getOrNull makes
            // any slot outside 0..25 read as empty as well.
            val slot = (id xor key xor 0x6710) and 0xffff
            // the string table is not in the project: an entry it lacks reads as empty
            if (encryptedStrings.getOrNull(slot) == null) return ""
            decryptedStrings[slot]?.let { return it }
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The low byte of the first stored char picks a shift from shiftFor, and that shift is
            // subtracted from both starting keys.
            val shift = shiftFor(chars[0].code and 0xff)
            val mixed = seed xor key
            // Both keys are wrapped back into 0..255; for example with mixed = 0x1234 and shift
            // 0x40, evenKey is 0x34 - 0x40 + 256 = 244 and oddKey is 0x12 - 0x40 + 256 = 210.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) oddKey += 256
            // Even and odd positions use separate running keys; after each char the key is rotated
            // right by 3 within 8 bits and XORed with the just-decoded char, so every output
            // depends on all earlier chars of the same parity.
            for (pos in chars.indices) {
                if (pos % 2 == 0) {
                    chars[pos] = (chars[pos].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
                } else {
                    chars[pos] = (chars[pos].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
                }
            }
            // The result is interned and stored in decryptedStrings, so later calls for the same
            // slot skip the loop.
            val result = String(chars).intern()
            decryptedStrings[slot] = result
            return result
        }

        /**
         * Fixed mapping for inputs 0..254; the caller masks its input to 0..255, so only 255
         * reaches the else branch.
         */
        private fun shiftFor(value: Int): Int = when (value) {
            0 -> 96; 1 -> 69; 2 -> 179; 3 -> 212; 4 -> 203; 5 -> 111; 6 -> 230; 7 -> 180
            8 -> 26; 9 -> 120; 10 -> 61; 11 -> 224; 12 -> 53; 13 -> 37; 14 -> 159; 15 -> 97
            16 -> 21; 17 -> 149; 18 -> 116; 19 -> 78; 20 -> 174; 21 -> 14; 22 -> 31; 23 -> 123
            24 -> 154; 25 -> 142; 26 -> 197; 27 -> 216; 28 -> 242; 29 -> 166; 30 -> 158; 31 -> 23
            32 -> 12; 33 -> 107; 34 -> 220; 35 -> 94; 36 -> 20; 37 -> 7; 38 -> 193; 39 -> 185
            40 -> 234; 41 -> 222; 42 -> 58; 43 -> 101; 44 -> 160; 45 -> 29; 46 -> 92; 47 -> 253
            48 -> 176; 49 -> 196; 50 -> 33; 51 -> 238; 52 -> 39; 53 -> 135; 54 -> 161; 55 -> 5
            56 -> 81; 57 -> 127; 58 -> 108; 59 -> 143; 60 -> 56; 61 -> 164; 62 -> 140; 63 -> 227
            64 -> 153; 65 -> 147; 66 -> 162; 67 -> 152; 68 -> 171; 69 -> 131; 70 -> 247; 71 -> 251
            72 -> 250; 73 -> 54; 74 -> 91; 75 -> 119; 76 -> 228; 77 -> 255; 78 -> 16; 79 -> 47
            80 -> 219; 81 -> 130; 82 -> 18; 83 -> 252; 84 -> 163; 85 -> 248; 86 -> 215; 87 -> 206
            88 -> 232; 89 -> 150; 90 -> 17; 91 -> 22; 92 -> 103; 93 -> 156; 94 -> 246; 95 -> 218
            96 -> 79; 97 -> 2; 98 -> 9; 99 -> 99; 100 -> 151; 101 -> 106; 102 -> 157; 103 -> 3
            104 -> 73; 105 -> 211; 106 -> 113; 107 -> 70; 108 -> 66; 109 -> 104; 110 -> 80; 111 -> 226
            112 -> 148; 113 -> 229; 114 -> 202; 115 -> 19; 116 -> 67; 117 -> 204; 118 -> 34; 119 -> 133
            120 -> 134; 121 -> 184; 122 -> 72; 123 -> 198; 124 -> 4; 125 -> 109; 126 -> 190; 127 -> 50
            128 -> 42; 129 -> 90; 130 -> 62; 131 -> 45; 132 -> 233; 133 -> 235; 134 -> 240; 135 -> 68
            136 -> 208; 137 -> 64; 138 -> 32; 139 -> 88; 140 -> 85; 141 -> 44; 142 -> 8; 143 -> 249
            144 -> 74; 145 -> 210; 146 -> 129; 147 -> 121; 148 -> 186; 149 -> 175; 150 -> 100; 151 -> 89
            152 -> 209; 153 -> 98; 154 -> 138; 155 -> 10; 156 -> 170; 157 -> 93; 158 -> 63; 159 -> 241
            160 -> 200; 161 -> 102; 162 -> 30; 163 -> 146; 164 -> 139; 165 -> 36; 166 -> 178; 167 -> 223
            168 -> 25; 169 -> 125; 170 -> 71; 171 -> 182; 172 -> 199; 173 -> 0; 174 -> 201; 175 -> 11
            176 -> 244; 177 -> 115; 178 -> 214; 179 -> 1; 180 -> 126; 181 -> 87; 182 -> 189; 183 -> 132
            184 -> 57; 185 -> 177; 186 -> 195; 187 -> 191; 188 -> 65; 189 -> 49; 190 -> 110; 191 -> 84
            192 -> 165; 193 -> 24; 194 -> 221; 195 -> 205; 196 -> 122; 197 -> 155; 198 -> 141; 199 -> 225
            200 -> 13; 201 -> 194; 202 -> 245; 203 -> 168; 204 -> 48; 205 -> 75; 206 -> 144; 207 -> 254
            208 -> 207; 209 -> 192; 210 -> 86; 211 -> 114; 212 -> 52; 213 -> 172; 214 -> 35; 215 -> 76
            216 -> 183; 217 -> 117; 218 -> 60; 219 -> 51; 220 -> 83; 221 -> 59; 222 -> 95; 223 -> 15
            224 -> 28; 225 -> 105; 226 -> 167; 227 -> 27; 228 -> 82; 229 -> 124; 230 -> 237; 231 -> 213
            232 -> 169; 233 -> 173; 234 -> 41; 235 -> 181; 236 -> 43; 237 -> 40; 238 -> 243; 239 -> 239
            240 -> 145; 241 -> 6; 242 -> 236; 243 -> 136; 244 -> 217; 245 -> 38; 246 -> 231; 247 -> 188
            248 -> 77; 249 -> 187; 250 -> 55; 251 -> 118; 252 -> 128; 253 -> 137; 254 -> 112
            else -> 46
        }
    }

    // A lifetime nested in the settings manager's one.
    // It is terminated on disposeUIResources.
    private val mySwingComponentLifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
    /**
     * Every advise, adviseOnce and nested disposable in this class is bound to this lifetime, so
     * terminating the definition ends them all together.
     */
    private val mySwingComponentLifetime get() = mySwingComponentLifetimeDefinition.lifetime

    /**
     * Stays null until createComponent runs. Before that, requestContent and requestTopComponent
     * throw IllegalStateException, and reset, isModified and apply do nothing.
     */
    private var myConfigurableModel: ConfigurableModel? = null

    // Created once on component create and returned from createComponent().
    private var myLoadingPanel: JBLoadingPanel? = null

    // Set when the content requested by requestContent() arrives.
    internal var myLoadingPanelContent: JComponent? = null

    // True if myLoadingPanel is visible or become visible since content requested
    internal var isLoadingPanelVisible: Boolean = false

    // Set when the component requested by requestTopComponent() arrives.
    internal var myTopComponent: JComponent? = null

    // Target of myTopComponent, returned from getCenterComponent()
    private val myTopComponentPanel: Lazy<JPanel?> = lazy { if (isAvailable()) JPanel(BorderLayout()) else null }

    // True while myTopComponentPanel is added to an ancestor
    private var isTopComponentPanelVisible: Boolean = false

    // Controller is stored from call getCenterComponent().
    private var localTopComponentController: Configurable.TopComponentController? = null

    // Similar to localTopComponentController, but received asynchronously from the top component model
    private var remoteTopComponentControllerModel: TopComponentControllerModel? = null

    // Used for disabling duplicated model callbacks
    private var isRemoteTopComponentControllerLinked: Boolean = false

    /**
     * When set, these replace configurableInfo's id and parentId in getId and getParentId only;
     * the ConfigurableModel is still keyed by configurableInfo.id.
     */
    private var overriddenId: String? = null
    private var overriddenParentId: String? = null

    override fun getId(): String = overriddenId ?: configurableInfo.id

    /**
     * Changes what getId reports (also in trace messages), not the key under which the model is
     * registered.
     */
    fun overrideId(newId: String) {
        overriddenId = newId
    }

    fun overrideParentId(newParentId: String) {
        overriddenParentId = newParentId
    }

    /**
     * Shared per project, and per application when getProject() returns null; it is read during
     * construction, so it is ready before any view is received.
     */
    internal val directTransferComponentsCache: ThinClientRemoteSettingsManager.FixedSizeFifoDeque =
        ThinClientRemoteSettingsManager.getInstance(session)
            .getDirectTransferComponentsCache(getProject())

    init {
        // On termination, both views are taken out of the shared cache so it no longer holds them,
        // and the link flag is cleared.
        mySwingComponentLifetime.onTermination {
            LOG.trace(decryptString(-718425670, -718420601, 23209284851364L.toInt()) + getId())

            myLoadingPanelContent?.also { directTransferComponentsCache.remove(it) }
            myTopComponent?.also { directTransferComponentsCache.remove(it) }
            isRemoteTopComponentControllerLinked = false
        }
    }

    override fun createComponent(): JComponent {
        // Runs first so that protocol traffic is allowed under the current modality; the replies
        // that fill this panel arrive over that protocol.
        IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()
        val contentPanel =
            JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable()).also {
                it.name = decryptString(1857640733, -1857631852, 89040824647176L.toInt())
                myLoadingPanel = it
                it.startLoading()
                // The listener keeps isLoadingPanelVisible in step with whether the panel has an
                // ancestor; disposeContentComponentIfPossible leaves the content alone while it is
                // true.
                it.addAncestorListener(object : AncestorListenerAdapter() {
                    override fun ancestorAdded(event: AncestorEvent) {
                        isLoadingPanelVisible = true
                    }

                    override fun ancestorRemoved(event: AncestorEvent) {
                        isLoadingPanelVisible = false
                    }
                })
            }

        // The lazy top panel is null when isAvailable() is false; when it exists, its listener
        // feeds isTopComponentPanelVisible, which guards disposeTopComponentIfPossible.
        if (isAvailable()) {
            myTopComponentPanel.value?.also { panel ->
                panel.addAncestorListener(object : AncestorListenerAdapter() {
                    override fun ancestorAdded(event: AncestorEvent) {
                        isTopComponentPanelVisible = true
                    }

                    override fun ancestorRemoved(event: AncestorEvent) {
                        isTopComponentPanelVisible = false
                    }
                })
            }
        }

        val configurableModel = ConfigurableModel(configurableInfo.id)

        // Each change of isModified publishes an ExternalUpdateRequest for this configurable,
        // which prompts the settings editor to ask isModified again.
        configurableModel.isModified.advise(mySwingComponentLifetime) {
            ApplicationManager.getApplication().getMessageBus().syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this)
        }
        this.myConfigurableModel = configurableModel
        // Registers the model in the session's map under configurableInfo.id, bound to
        // mySwingComponentLifetime.
        settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, configurableModel)

        return contentPanel
    }

    // Requests the content component from the model unless it is already requested.
    internal fun requestContent() {
        // Precondition: createComponent must have run first.
        val configurableModel = myConfigurableModel ?: throw IllegalStateException()

        // A non-null value means a request is pending or its content is shown, so a second call
        // would only subscribe twice.
        if (configurableModel.contentComponent.value != null) {
            // Already requested; it is cleared in disposeContentComponentIfPossible()
            return
        }

        val model = ConfigurableComponent()
        // Only the first content value is handled: a BeControl becomes a bound view, empty content
        // becomes the local default page, and any other type throws.
        model.content.adviseOnce(mySwingComponentLifetime) { contentModel ->
            val view: JComponent = when (contentModel) {
                is BeControlConfigurableComponentContent -> {
                    contentModel.beControl.getView(mySwingComponentLifetime)
                }
                is EmptyConfigurableComponentContent -> {
                    createDefaultContent()
                }
                else -> {
                    throw IllegalStateException(decryptString(1697273593, -1697265188, 118315161367032L.toInt()) + contentModel.javaClass)
                }
            }

            LOG.trace(decryptString(1697273594, -1697268557, 118315161367032L.toInt()) + getId())
            // Puts the view at the front of the shared cache with the dispose callback; that
            // callback returns early while the cache still holds the view.
            directTransferComponentsCache.putAsFirst(view, this::disposeContentComponentIfPossible)

            val loadingPanel = myLoadingPanel ?: throw IllegalStateException()
            setLoadedContent(loadingPanel, view)
        }
        // The property is set only after the handler is attached, so a reply cannot arrive before
        // anything listens for it.
        configurableModel.contentComponent.set(model)
    }

    /**
     * Mirrors requestContent for the top component and its controller model; a pending or present
     * model blocks a second request.
     */
    internal fun requestTopComponent() {
        val configurableModel = myConfigurableModel ?: throw IllegalStateException()

        if (configurableModel.topComponentModel.value != null) {
            // Already requested; it is cleared in disposeTopComponentIfPossible()
            return
        }

        val topComponentModel = TopComponentModel()
        topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) {
            val view = it.getView(mySwingComponentLifetime)
            myTopComponent = view
            LOG.trace(decryptString(2000722295, 2000736560, 182389374579L.toInt()) + getId())
            directTransferComponentsCache.putAsFirst(view, this::disposeTopComponentIfPossible)

            // Throws when isAvailable() is false, because the lazy panel is then null.
            val component = myTopComponentPanel.value
                ?: throw IllegalStateException(decryptString(2000722294, -2000744461, 182389374579L.toInt()))
            component.add(view, decryptString(2000722282, 2000721054, 182389374579L.toInt()))
            component.revalidate()
        }
        // The controller model and the local controller from getCenterComponent can arrive in
        // either order; both paths call tryToLinkRemoteTopComponentController, which acts once
        // both are present.
        topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) {
            remoteTopComponentControllerModel = it
            tryToLinkRemoteTopComponentController()
        }
        configurableModel.topComponentModel.set(topComponentModel)
    }


    /**
     * Stops the loading state, remembers the view so the dispose path can find it, then adds it to
     * the panel.
     */
    private fun setLoadedContent(contentPanel: JBLoadingPanel, component: JComponent) {
        contentPanel.stopLoading()
        myLoadingPanelContent = component
        contentPanel.add(component, decryptString(211032784, -211032653, 135880091401670L.toInt()))
        component.revalidate()
    }

    /**
     * Takes the remembered view out of the loading panel's inner content panel and restarts
     * loading, so a later request shows the loading state again.
     */
    private fun removeLoadedContent(contentPanel: JBLoadingPanel) {
        myLoadingPanelContent?.let {
            myLoadingPanel?.contentPanel?.remove(it)
        }
        myLoadingPanelContent = null
        contentPanel.startLoading()
    }

    /**
     * Used when the remote side sends empty content. With no children it shows one centered
     * message at a preferred size of 800x600; otherwise it shows the description with a link for
     * each child.
     */
    private fun createDefaultContent(): JComponent {
        val content = BorderLayoutPanel().apply { border = JBUI.Borders.empty(11, 16, 16, 16) }

        val children = configurableInfo.children
        if (children.isNullOrEmpty()) {
            val msg = IdeBundle.message(decryptString(1999747734, 1999748780, 119135802613121L.toInt()))
            content.add(decryptString(1999747736, 1999746924, 119135802613121L.toInt()), JLabel(msg, SwingConstants.CENTER))
            content.preferredSize = JBUI.size(800, 600)
            return content
        }

        // Falls back to displayName when no description is given.
        val description = configurableInfo.description ?: configurableInfo.displayName
        content.addToTop(JLabel(description))

        val list = JPanel().also { it.layout = BoxLayout(it, BoxLayout.Y_AXIS) }
        list.add(Box.createVerticalStrut(10)) // space after the description label
        content.add(list, decryptString(1999747736, 1999746924, 119135802613121L.toInt()))

        for (item in children) {
            // Items that are not ConfigurableChild are skipped without a link.
            val child = item as? ConfigurableChild ?: continue
            // The child configurable is looked up by child.id at click time. If it is not found, a
            // warning is logged and nothing happens; if content is not inside a SettingsEditor,
            // the click does nothing either.
            val actionListener = ActionListener {
                val childConfigurable =
                    ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session)
                        .getConfigurableFromId(getProject(), child.id)
                if (childConfigurable == null) {
                    LOG.warn(decryptString(-793319274, -793330773, 120567528591249L.toInt()) + child.id +
                             decryptString(-793319271, 793314500, 120567528591249L.toInt()))
                    return@ActionListener
                }

                val parentEditor = ComponentUtil.getParentOfType(SettingsEditor::class.java, content)
                parentEditor?.apply {
                    select(childConfigurable)
                }
            }
            val link = ActionLink(child.displayName, actionListener)
            link.border = JBUI.Borders.empty(1, 17, 3, 1)
            list.add(link)
        }

        val scrollPane = ScrollPaneFactory.createScrollPane(content, true)
        scrollPane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER

        return content
    }

    /**
     * Fires reset only once remote content has actually been received; before that, each early
     * return makes this a no-op.
     */
    override fun reset() {
        val model = myConfigurableModel ?: return // If there is no model then nothing should be done
        val content = model.contentComponent.value as ConfigurableComponent? ?: return // 1) If there is no content then nothing should be done
        val contentProperty = content.content ?: return // 2) The same
        contentProperty.valueOrNull ?: return // 3) The same like above

        val reset = model.reset ?: return
        reset.fire(Unit)
    }

    /**
     * Fires the check and then reads whatever isModified holds at that moment, so a newer answer
     * shows up later through the advise in createComponent. A missing model or value gives false.
     */
    override fun isModified(): Boolean {
        myConfigurableModel?.checkIsModified?.fire()
        val modifiedValue = myConfigurableModel?.isModified?.value
            ?: return false
        return modifiedValue
    }

    /**
     * Without a model, apply does nothing.
     */
    override fun apply() {
        val applySignal = myConfigurableModel?.apply ?: return
        applySignal.fire(Unit)
    }

    @Contract(pure = true)
    override fun getDisplayName(): @NlsContexts.ConfigurableName String = configurableInfo.displayName

    override fun getParentId(): String? = overriddenParentId ?: configurableInfo.parentId

    /**
     * A non-null child is combined with this configurable in a
     * ThinClientCompositeConfigurableWrapper; null returns this unchanged.
     */
    override fun addChild(configurable: Configurable?): HierarchicalConfigurable = if (configurable != null) {
        ThinClientCompositeConfigurableWrapper(this, configurable)
    } else {
        this
    }

    /**
     * Terminating runs the onTermination handler from init, disposes the loading panel's nested
     * disposable and ends the registration of the model in the session.
     */
    override fun disposeUIResources() {
        // All model subscriptions live in mySwingComponentLifetime
        mySwingComponentLifetimeDefinition.terminate()
    }

    /**
     * Also decides whether myTopComponentPanel is ever created.
     */
    override fun isAvailable(): Boolean = configurableInfo.isTopComponentProvider

    /**
     * Stores the controller so the remote controller model can be linked to it; throws when
     * isAvailable() is false.
     */
    override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
        localTopComponentController = controller
        tryToLinkRemoteTopComponentController()
        return myTopComponentPanel.value ?: throw IllegalStateException()
    }

    /**
     * Linking needs both the local controller and the remote model. The flag stops a second set of
     * subscriptions and is cleared in disposeTopComponentIfPossible and on termination.
     */
    private fun tryToLinkRemoteTopComponentController() {
        val controller = localTopComponentController ?: return
        val remoteModel = remoteTopComponentControllerModel ?: return
        if (isRemoteTopComponentControllerLinked) return
        isRemoteTopComponentControllerLinked = true

        // A null view sets a null left component on the controller.
        remoteModel.topLeftComponent.advise(mySwingComponentLifetime) { view ->
            val component = view?.getView(mySwingComponentLifetime)
            controller.setLeftComponent(component)
        }
        remoteModel.showProgress.advise(mySwingComponentLifetime) {
            controller.showProgress(it)
        }
        remoteModel.showProject.advise(mySwingComponentLifetime) {
            controller.showProject(it)
        }
    }

    /**
     * Drops the content only if it exists, the shared cache no longer holds it and the loading
     * panel is not shown.
     */
    internal fun disposeContentComponentIfPossible() {
        val content = myLoadingPanelContent ?: return // If no content then nothing should be disposed
        if (directTransferComponentsCache.contains(content)) return // If content is busy then it should not be disposed
        if (isLoadingPanelVisible) return

        LOG.trace(decryptString(-540252252, -540273602, 51560542109880L.toInt()) + getId())
        myLoadingPanel?.let { removeLoadedContent(it) }
        myLoadingPanelContent = null

        // Clearing the property opens the guard in requestContent, so the next request asks the
        // remote side again.
        myConfigurableModel?.contentComponent?.set(null)
    }

    /**
     * Same conditions as for the content; clearing the model and the link flag lets the next
     * requestTopComponent link a fresh controller model.
     */
    internal fun disposeTopComponentIfPossible() {
        val topComponent = myTopComponent ?: return // If no component then nothing should be disposed
        if (directTransferComponentsCache.contains(topComponent)) return // If component is busy then it should not be disposed
        if (isTopComponentPanelVisible) return

        LOG.trace(decryptString(1672474096, 1672463010, 23538093230829L.toInt()) + getId())
        myTopComponent?.also { myTopComponentPanel.value?.remove(it) }
        myTopComponent = null

        myConfigurableModel?.topComponentModel?.set(null)
        isRemoteTopComponentControllerLinked = false
    }

    override fun getWeight(): Int = configurableInfo.weight

    /**
     * A configurable is project level exactly when configurableInfo carries a project id;
     * getProject resolves that id and returns null without one.
     */
    override fun isProjectLevel(): Boolean = configurableInfo.projectId != null

    override fun getProject(): Project? {
        val projectId = configurableInfo.projectId ?: return null
        return projectId.toProject()
    }

    /**
     * Only stored and returned by the two accessors below; nothing else in the class reads it.
     */
    private var markerText: String? = null

    override fun getMarkerText(): String? {
        return markerText
    }

    override fun setMarkerText(markerText: String?) {
        this.markerText = markerText
    }
}
