/*
 * Builds a client-facing popup menu model from a CachedIntentions snapshot and answers the
 * client's requests against it. createModel turns each supported action into a menu item with a
 * process-wide unique id and records that id in the two maps. It then registers handlers for
 * executing, previewing and expanding items, and later requests arrive with those ids and are
 * resolved through the maps. Executing and previewing both stop early once the lifetime, project
 * or editor is gone, then read the editor's file with documents committed before acting. Expanding
 * an item builds a submenu from that item's option actions, converted afresh with new ids. The
 * companion holds the shared id counter, a logger and an encoded string table that the log calls
 * read through decryptString.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.Icon

/**
 * One instance serves one editor in one client project session. Its maps only grow with each
 * converted item and are never cleared in this class, so ids from any model built here stay
 * resolvable.
 */
internal class AltEnterMenu(private val session: ClientProjectSession, private val editor: Editor) {

  /**
   * Only top-level entries from CachedIntentions land here, while child and submenu entries do
   * not. That is why expansion and the preview fix offset work only for top-level ids.
   */
  private val itemsById = mutableMapOf<Int, IntentionActionWithTextCaching>()
  /**
   * Every converted entry, whether top-level, child or submenu, maps its id to the action to run
   * or preview.
   */
  private val actionsById = mutableMapOf<Int, IntentionAction>()

  /**
   * Items are converted before the handlers are registered, and those handlers resolve ids through
   * the maps filled during conversion. isPrepared is set only after the items and all three
   * handlers are in place.
   */
  fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
    val model = RdPopupMenuModel(
      emptyList(),
      RdDefaultPopupWindowContext(),
      null,
      true,
      true
    )

    val items = convertItems(cachedIntentions, session)
    model.items.set(RdPopupMenuModelItems(items, 0, 0))

    model.executeItem.setSuspendPreserveClientId { lt, itemId ->
      executeItem(lt, itemId)
    }

    model.previewItem.setSuspendPreserveClientId { lt, itemId ->
      return@setSuspendPreserveClientId previewItem(lt, itemId)
    }

    // Runs for each non-null expand request while lifetime is alive. An id with no entry in
    // itemsById, such as a child or submenu id, is logged and leaves the request's submenu unset.
    model.expandSubmenu.viewNotNull(lifetime) { _, expandRequest ->
      val parentItem = itemsById[expandRequest.expandedItem]
      if (parentItem == null) {
        LOG.debug("${decryptString(439381745, 439353969, 439371368)}${expandRequest.expandedItem}")
        return@viewNotNull
      }
      LOG.debug("${decryptString(439381743, 439368626, 439371368)}${expandRequest.expandedItem}")

      // The submenu is rebuilt from optionActions on every expansion, so its entries get new ids
      // distinct from the children already converted inside the parent item. It reuses this
      // instance's execute handler but registers no preview handler.
      val popupSubmenuModel = RdPopupSubmenuModel(null, true, true).apply {
        this.items.set(RdPopupMenuModelItems(convertItems(parentItem.optionActions, session), 0 , 0))
        executeItem.setSuspendPreserveClientId { lt, id -> this@AltEnterMenu.executeItem(lt, id) }
        isPrepared.set(true)
      }
      expandRequest.submenu.set(popupSubmenuModel)
    }

    model.isPrepared.set(true)

    return model
  }

  /**
   * Returns true without running anything when the id is unknown or the lifetime, project or
   * editor is gone. Returns false when the action is not usable in the current dumb-mode context
   * or the editor has no file; otherwise the result comes from the UI helper. Hints are hidden
   * before the lifetime and disposal checks, so a request that passes the id lookup closes them
   * even if nothing then runs.
   */
  private suspend fun executeItem(lifetime: Lifetime, itemId: Int): Boolean {
    val action = actionsById[itemId] ?: return true
    HintManager.getInstance().hideAllHints()
    if (lifetime.isNotAlive) {
      return true
    }
    if (session.project.isDisposed) {
      return true
    }
    if (editor.isDisposed) {
      return true
    }
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) {
      return false
    }
    // Looking the file up with documents committed means the invocation below sees PSI that
    // matches the editor text.
    val psiFile = constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      PsiUtilBase.getPsiFileInEditor(editor, session.project)
    } ?: return false

    return BackendFeelLuckyUiHelper
      .getInstance(session.appSession)
      .executeWithUiInteractionMarker(IntentionActionFeelLuckyUiMarker.createToken(action)) {
        // The chosen intention runs to completion without being interrupted by cancellation
        Cancellation.withNonCancelableSection().use {
          ShowIntentionActionsHandler.chooseActionAndInvoke(psiFile, editor, action, action.text)
        }
      }
  }

  /**
   * Applies the same guards as executeItem but reports every early exit as null. The file lookup
   * and the preview computation share one read action, so both see the same committed state.
   */
  private suspend fun previewItem(lifetime: Lifetime, itemId: Int): RdIntentionPreviewInfo? {
    val action = actionsById[itemId] ?: return null
    HintManager.getInstance().hideAllHints()

    if (lifetime.isNotAlive) return null
    if (session.project.isDisposed) return null
    if (editor.isDisposed) return null
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return null

    return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      val psiFile = PsiUtilBase.getPsiFileInEditor(editor, session.project) ?: return@constrainedReadAction null
      // Child and submenu ids have no entry in itemsById and fall back to -1, while a top-level
      // item passes its cached fix offset.
      val fixOffset = itemsById[itemId]?.fixOffset ?: -1
      val previewInfo = IntentionPreviewComputable(session.project, action, psiFile, editor, fixOffset).call()
      return@constrainedReadAction previewInfo
        .toRd()
        .also { if (it == null) {
          LOG.trace {
            "${decryptString(-1985084100, 1985079163, -1985073756)}${previewInfo::class.java.simpleName}" +
            "${decryptString(-1985084097, -1985052787, -1985073756)}$previewInfo"
          }
        }}
      }
  }

  /**
   * Keeps the order of allActions and drops unsupported actions before any id is taken, so ids are
   * spent only on items that reach the client.
   */
  private fun convertItems(cachedIntentions: CachedIntentions, session: ClientProjectSession) =
    cachedIntentions.allActions
      .filter { isSupported(it.action, session) }
      .map { convertItem(it, cachedIntentions.getIcon(it), getKind(cachedIntentions, it), session) }

  /**
   * The first group containing the action wins, in the order shown. For example, an action listed
   * both as an error fix and as an intention is reported as ErrorFix, and an action in none of the
   * groups becomes Other.
   */
  private fun getKind(cachedIntentions: CachedIntentions, action: IntentionActionWithTextCaching): RdPopupMenuItemKind {
    return if(cachedIntentions.errorFixes.contains(action)) RdPopupMenuItemKind.ErrorFix
    else if(cachedIntentions.inspectionFixes.contains(action)) RdPopupMenuItemKind.InspectionFix
    else if(cachedIntentions.intentions.contains(action)) RdPopupMenuItemKind.Intention
    else if(cachedIntentions.gutters.contains(action)) RdPopupMenuItemKind.Gutter
    else if(cachedIntentions.notifications.contains(action)) RdPopupMenuItemKind.Notification
    else RdPopupMenuItemKind.Other
  }

  private fun convertItem(item: IntentionActionWithTextCaching, icon: Icon?, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    // The counter is shared by all instances, so ids are unique across menus of different editors
    // and sessions.
    val itemId = idCounter.incrementAndGet()
    itemsById[itemId] = item
    actionsById[itemId] = item.action
    return doConvertItem(item.action, itemId, icon, item.optionActions, kind, session)
  }

  private fun tryGetActionId(intention: IntentionAction) =
    (intention as? AnAction)?.let { ActionManager.getInstance().getId(it) }

  private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
    // Controller sessions see every action, while any other session has RunInspectionIntention
    // entries removed. Both converters call this check, so it applies to top-level items, children
    // and submenus alike.
    if (projectSession.isController) return true
    return action !is RunInspectionIntention
  }

  /**
   * Entries converted here get kind Other and no children of their own, so nesting stops one level
   * below a top-level item.
   */
  private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession) =
    intentions.filter { isSupported(it, session) }.map { convertItem(it, emptyList(), session) }

  private fun convertItem(intention: IntentionAction, children: List<IntentionAction>, session: ClientProjectSession): RdPopupMenuModelItem {
    // The icon comes from the action itself when it is Iconable, queried with flags 0; otherwise
    // the item has no icon.
    val icon = (intention as? Iconable)?.getIcon(0)
    val itemId = idCounter.incrementAndGet()
    // These ids are recorded only in actionsById, so they can be executed and previewed but not
    // expanded.
    actionsById[itemId] = intention
    return doConvertItem(intention, itemId, icon, children, RdPopupMenuItemKind.Other, session)
  }

  private fun doConvertItem(intention: IntentionAction, itemId: Int, icon: Icon?, children: List<IntentionAction>, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    // Presentation hints of customizable intentions are passed on to the client
    val customization = (intention as? CustomizableIntentionAction)?.let {
      RdCustomizableIntentionActionProperties(it.isShowIcon, it.isSelectable, it.isShowSubmenu, it.tooltipText)
    }

    // Only the first string presentation of the shortcut set is sent, and it is null when there is
    // no shortcut set or the presentation is empty. Children go through convertItems, taking fresh
    // ids. The flag just before them is computed from the unfiltered children list.
    return RdPopupMenuModelItem(
      itemId,
      icon?.toModel(),
      null,
      intention.text.toRichAttributedText(),
      IntentionActionWithTextCaching.getShortcutSet(intention)?.getStringPresentation()?.firstOrNull()?.toRichAttributedText(),
      tryGetActionId(intention),
      null,
      null,
      false,
      true,
      children.isNotEmpty(),
      false,
      convertItems(children, session),
      kind,
      getPriority(intention),
      customization
    )
  }

  private fun getPriority(intention: IntentionAction): RdPopupMenuItemPriority? {
    // Delegates are unwrapped first, so a wrapper around a PriorityAction reports the wrapped
    // action's priority. Any other action gets null rather than NORMAL.
    val action = IntentionActionDelegate.unwrap(intention)
    if (action !is PriorityAction) return null

    // Each platform level maps one to one to the model level of the same name.
    return when(action.priority){
      PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
      PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
      PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
      PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
      PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
    }
  }

  companion object {
    private val LOG = logger<AltEnterMenu>()
    /**
     * Process-wide counter, and because incrementAndGet runs before use, the first id handed out
     * is 1.
     */
    private val idCounter = AtomicInteger()

    // Encoded string table; entries are decoded on first use
    private val encryptedStrings: Array<String?>
    /**
     * A lazily filled cache of decoded entries, with the same size and indexing as
     * encryptedStrings.
     */
    private val decryptedStrings: Array<String?>

    /**
     * Reads up to two packed blocks into a 19-slot table. Within a block, each entry's characters
     * are XORed with blockKey combined with a mask that cycles by index modulo 7. After an entry,
     * the next character gives the length of the following entry. When the first block runs out,
     * the loop switches to the second block with its own key and first-entry length, and it stops
     * after that block.
     */
    init {
      val strings = arrayOfNulls<String>(19)
      var count = 0
      var packed = ""
      var packedLength = packed.length
      var entryLength = 7
      var blockKey = 22
      var position = -1
      var lastBlock = false
      // Two packed blocks; every entry after the first one of a block is prefixed by its length
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (packed.isEmpty()) break
        // position starts at -1, so the first entry begins at index 0. Each later entry begins one
        // past its length character, which this increment skips.
        position++
        val chars = packed.substring(position, position + entryLength).toCharArray()
        for (index in chars.indices) {
          val mask = when (index % 7) {
            0 -> 54
            1 -> 18
            2 -> 101
            3 -> 82
            4 -> 109
            5 -> 65
            else -> 112
          }
          chars[index] = (chars[index].code xor (blockKey xor mask)).toChar()
        }
        // Interning makes equal decoded entries share one instance.
        strings[count++] = String(chars).intern()
        position += entryLength
        if (position < packedLength) {
          entryLength = packed[position].code
          continue
        }
        // lastBlock is already set only when the block just finished is the second one.
        if (lastBlock) break
        lastBlock = true
        packed = ""
        packedLength = packed.length
        entryLength = 31
        blockKey = 114
        position = -1
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(19)
    }

    /**
     * Combines id and key to select a table slot, while salt and key together seed the per-string
     * keys. A decoded slot is cached on first use and returned directly afterwards.
     */
    private fun decryptString(id: Int, salt: Int, key: Int): String {
      // Only the low 16 bits are kept, so the index lies in 0..65535. getOrNull below handles
      // values past the end of the table.
      val index = (id xor key xor 0x2889) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encryptedStrings.getOrNull(index) == null) return ""
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first character's low byte selects a shift from a fixed lookup, and that shift only
      // offsets the two starting keys below.
      val shift = when (chars[0].code and 0xff) {
        0 -> 16; 1 -> 201; 2 -> 180; 3 -> 143; 4 -> 30; 5 -> 187; 6 -> 15; 7 -> 32
        8 -> 11; 9 -> 58; 10 -> 17; 11 -> 34; 12 -> 68; 13 -> 147; 14 -> 150; 15 -> 128
        16 -> 37; 17 -> 250; 18 -> 157; 19 -> 71; 20 -> 225; 21 -> 14; 22 -> 222; 23 -> 117
        24 -> 48; 25 -> 108; 26 -> 166; 27 -> 140; 28 -> 118; 29 -> 176; 30 -> 38; 31 -> 47
        32 -> 122; 33 -> 138; 34 -> 238; 35 -> 116; 36 -> 52; 37 -> 104; 38 -> 10; 39 -> 148
        40 -> 203; 41 -> 114; 42 -> 139; 43 -> 163; 44 -> 112; 45 -> 216; 46 -> 179; 47 -> 191
        48 -> 13; 49 -> 66; 50 -> 181; 51 -> 70; 52 -> 220; 53 -> 83; 54 -> 84; 55 -> 131
        56 -> 98; 57 -> 42; 58 -> 87; 59 -> 160; 60 -> 85; 61 -> 230; 62 -> 26; 63 -> 46
        64 -> 248; 65 -> 110; 66 -> 141; 67 -> 233; 68 -> 226; 69 -> 162; 70 -> 252; 71 -> 0
        72 -> 136; 73 -> 12; 74 -> 205; 75 -> 177; 76 -> 237; 77 -> 200; 78 -> 236; 79 -> 3
        80 -> 195; 81 -> 9; 82 -> 103; 83 -> 185; 84 -> 190; 85 -> 79; 86 -> 172; 87 -> 211
        88 -> 121; 89 -> 4; 90 -> 65; 91 -> 25; 92 -> 204; 93 -> 198; 94 -> 62; 95 -> 154
        96 -> 132; 97 -> 5; 98 -> 217; 99 -> 214; 100 -> 64; 101 -> 124; 102 -> 60; 103 -> 207
        104 -> 223; 105 -> 29; 106 -> 145; 107 -> 6; 108 -> 111; 109 -> 171; 110 -> 107; 111 -> 169
        112 -> 40; 113 -> 125; 114 -> 1; 115 -> 255; 116 -> 78; 117 -> 2; 118 -> 235; 119 -> 106
        120 -> 74; 121 -> 149; 122 -> 59; 123 -> 218; 124 -> 228; 125 -> 100; 126 -> 159; 127 -> 31
        128 -> 91; 129 -> 174; 130 -> 247; 131 -> 229; 132 -> 192; 133 -> 23; 134 -> 61; 135 -> 97
        136 -> 158; 137 -> 227; 138 -> 196; 139 -> 27; 140 -> 232; 141 -> 202; 142 -> 105; 143 -> 7
        144 -> 72; 145 -> 199; 146 -> 184; 147 -> 76; 148 -> 133; 149 -> 80; 150 -> 197; 151 -> 221
        152 -> 167; 153 -> 189; 154 -> 144; 155 -> 77; 156 -> 102; 157 -> 156; 158 -> 55; 159 -> 18
        160 -> 234; 161 -> 186; 162 -> 19; 163 -> 209; 164 -> 49; 165 -> 115; 166 -> 142; 167 -> 120
        168 -> 53; 169 -> 244; 170 -> 86; 171 -> 20; 172 -> 51; 173 -> 130; 174 -> 219; 175 -> 129
        176 -> 135; 177 -> 245; 178 -> 33; 179 -> 82; 180 -> 243; 181 -> 21; 182 -> 210; 183 -> 75
        184 -> 224; 185 -> 208; 186 -> 90; 187 -> 99; 188 -> 165; 189 -> 240; 190 -> 193; 191 -> 127
        192 -> 231; 193 -> 151; 194 -> 56; 195 -> 54; 196 -> 67; 197 -> 41; 198 -> 109; 199 -> 126
        200 -> 113; 201 -> 63; 202 -> 137; 203 -> 249; 204 -> 164; 205 -> 73; 206 -> 43; 207 -> 246
        208 -> 57; 209 -> 39; 210 -> 188; 211 -> 239; 212 -> 242; 213 -> 36; 214 -> 178; 215 -> 153
        216 -> 134; 217 -> 81; 218 -> 50; 219 -> 88; 220 -> 168; 221 -> 254; 222 -> 24; 223 -> 44
        224 -> 28; 225 -> 170; 226 -> 213; 227 -> 96; 228 -> 173; 229 -> 175; 230 -> 93; 231 -> 251
        232 -> 253; 233 -> 22; 234 -> 206; 235 -> 212; 236 -> 123; 237 -> 155; 238 -> 94; 239 -> 95
        240 -> 194; 241 -> 215; 242 -> 8; 243 -> 119; 244 -> 92; 245 -> 152; 246 -> 69; 247 -> 241
        248 -> 101; 249 -> 146; 250 -> 89; 251 -> 183; 252 -> 182; 253 -> 45; 254 -> 161
        else -> 35
      }
      val mixed = salt xor key
      // The starting keys are the low and high bytes of salt xor key, each reduced by the shift
      // and wrapped into 0..255. For example, a byte of 10 with a shift of 30 gives -20, which
      // becomes 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // Even and odd positions decode with separate running keys. After each character, its key is
      // rotated right by three bits within a byte and XORed with the character just decoded, so
      // each output depends on the earlier ones of the same parity. For example, a key of 1
      // rotates to 32.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        } else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Later calls for the same slot return this cached string without decoding again.
      val decrypted = String(chars).intern()
      decryptedStrings[index] = decrypted
      return decrypted
    }
  }
}
