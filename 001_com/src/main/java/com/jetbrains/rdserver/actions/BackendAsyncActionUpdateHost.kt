/*
 * Collects the cached presentations and child lists that a suspending action update session holds
 * and turns them into remote models. `dumpUpdateSessionCaches` walks every cache entry, resolves
 * an id for each action and fills three result lists: presentations, group children and inline
 * actions. It then computes the presentations still missing for groups that have children. When a
 * target group is given, `checkResultForTargetGroup` logs an error if nothing was built. The
 * string literals used as cache keys and log text come from `decodeString`, which reads a table
 * filled by `decodeChunks` when the file is initialized.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionConstraintModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Per-position keys for the chunks of the encoded string table.
private val CHUNK_KEYS = intArrayOf(36, 59, 69, 107, 30, 50, 102)

// Start offsets for decoding a string, chosen by its first character.
private val STRING_SHIFTS = intArrayOf(
    120, 103, 34, 115, 251, 60, 25, 109, 144, 56,
    162, 127, 0, 97, 33, 153, 203, 8, 12, 99,
    230, 96, 138, 233, 20, 110, 113, 243, 101, 70,
    218, 220, 71, 92, 95, 22, 6, 224, 37, 182,
    148, 45, 136, 216, 7, 175, 82, 146, 186, 152,
    67, 229, 154, 172, 9, 249, 165, 30, 87, 124,
    68, 234, 86, 169, 5, 10, 77, 117, 176, 232,
    163, 19, 40, 215, 197, 177, 161, 209, 191, 42,
    167, 65, 140, 226, 131, 156, 46, 227, 63, 179,
    134, 79, 129, 125, 116, 171, 11, 83, 210, 29,
    155, 52, 18, 192, 170, 24, 164, 244, 247, 147,
    193, 139, 157, 61, 241, 190, 166, 75, 112, 121,
    104, 107, 180, 143, 76, 189, 214, 78, 38, 13,
    217, 48, 28, 39, 111, 201, 208, 93, 236, 69,
    141, 62, 91, 108, 207, 195, 248, 43, 223, 27,
    254, 160, 14, 240, 17, 64, 47, 200, 187, 84,
    49, 235, 151, 194, 149, 16, 119, 26, 238, 135,
    245, 100, 3, 184, 237, 74, 89, 145, 206, 90,
    53, 130, 231, 181, 94, 211, 122, 21, 57, 23,
    58, 80, 199, 228, 41, 174, 212, 73, 36, 31,
    219, 72, 222, 183, 205, 137, 198, 123, 102, 221,
    59, 168, 66, 1, 185, 4, 88, 250, 133, 225,
    54, 128, 253, 158, 196, 85, 213, 32, 132, 15,
    142, 118, 81, 173, 202, 242, 126, 35, 55, 44,
    50, 246, 150, 252, 106, 188, 159, 105, 51, 98,
    114, 178, 255, 204, 239, 2,
)

// Strings of this file are stored encoded and decoded on first use.
private val encodedStrings: Array<String?> = arrayOfNulls<String>(16).also { table ->
    val count = decodeChunks("", 'W'.code, 114, table, 0)
    decodeChunks("", 0x1a, 15, table, count)
}

/**
 * Holds one decoded string per table slot and is sized to match `encodedStrings`, so a slot is
 * decoded at most once.
 */
private val decodedStrings = arrayOfNulls<String>(16)

/**
 * The logger is named after `BackendAsyncActionHost` rather than this file.
 */
internal val LOG = logger<BackendAsyncActionHost>()

/**
 * Top-level properties initialize in textual order, so this key must stay below the string tables
 * that `decodeString` reads while building its name.
 */
internal val CompositeIdWrapperGroupKey: Key<List<AnAction>> =
    Key.create(decodeString(1928170770 + 23328, -1928170770 - 6479, 2750707245645L.toInt()))

suspend fun dumpUpdateSessionCaches(
    updateSession: SuspendingUpdateSession,
    session: ClientAppSession,
    converter: BackendActionConverter,
    options: BackendActionConverter.Options,
    targetGroup: ActionGroup?,
): Triple<List<ActionIdAndPresentationModel>, List<GroupIdAndChildrenModel>, List<GroupIdAndChildrenModel>> {
    // This suspends until the session's `DynamicActionsIdHolder` service is available; that
    // service supplies ids for actions that have no other id.
    val dynamicIdsHolder = (session as ComponentManagerEx).getServiceAsync(DynamicActionsIdHolder::class.java)
    // The set records which ids already got a presentation, so that the second pass computes
    // presentations only for groups the cache lacked.
    val presentationSet = HashSet<String>()
    val childrenMap = HashMap<String, AnAction>()
    val presentationResult = ArrayList<ActionIdAndPresentationModel>()
    val childrenResult = ArrayList<GroupIdAndChildrenModel>()
    val inlineActions = ArrayList<GroupIdAndChildrenModel>()

    // Separators, empty actions, wrapper groups and frontend-only actions are skipped before any
    // id is made, so they never reach the results.
    updateSession.visitCaches { action, key, value ->
        if (action is Separator || action is EmptyAction || action is CompositeIdWrapperGroup) return@visitCaches
        if ((action as? ActionRemoteBehaviorSpecification)?.getBehavior() == ActionRemoteBehavior.FrontendOnly) return@visitCaches

        // An id is taken from the backend provider first, then the merge id, and as a last resort
        // a dynamic id created for this action.
        val id = BackendActionIdProvider.getId(action, session)
                 ?: (action as? ActionWithMergeId)?.getMergeId()
                 ?: dynamicIdsHolder.getOrCreateId(action)

        when (key) {
            // Entries in this branch carry a `Presentation` as their value.
            decodeString(715904340 + 11249, 715904340 + (-22846).toChar().code, 33978202213182L.toInt()) -> {
                val presentation = value as Presentation
                presentationResult.add(ActionIdAndPresentationModel(id, presentation.toModel(action)))
                presentationSet.add(id)
                // Inline actions become a children model with no constraints, and children the
                // converter cannot model are dropped.
                val inline = presentation.getClientProperty(ActionUtil.INLINE_ACTIONS)
                if (inline != null) {
                    inlineActions.add(
                        GroupIdAndChildrenModel(id, inline.mapNotNull { converter.createModel(it, options) }, emptyList())
                    )
                }
            }
            // Entries in this branch carry the group's child list as their value.
            decodeString(715904340 + 11248, -715904340 - 11329, 33978202213182L.toInt()) -> {
                val group = action as? DefaultActionGroup
                @Suppress("UNCHECKED_CAST")
                val children = value as List<AnAction>
                // Constraints are gathered only for a `DefaultActionGroup`, and any other group
                // sends an empty list.
                val constraints = if (group != null) ArrayList<ActionConstraintModel?>() else null
                // A child yields no model if it is frontend-only or if the converter returns null.
                val models = children.mapNotNull { child ->
                    if ((child as? ActionRemoteBehaviorSpecification)?.getBehavior() == ActionRemoteBehavior.FrontendOnly) {
                        null
                    }
                    else {
                        converter.createModel(child, options)?.also {
                            if (group != null) {
                                // A constraint is added only when a model was made, so the
                                // constraints list lines up index by index with `models`.
                                constraints?.add(group.getConstraints(child)?.toModel())
                            }
                        }
                    }
                }
                childrenResult.add(GroupIdAndChildrenModel(id, models, constraints ?: emptyList()))
                // A repeated id overwrites the earlier action here, while `childrenResult` keeps
                // both entries.
                childrenMap[id] = action
            }
        }
    }

    // Groups whose children were cached but whose presentation was not get it computed
    // concurrently. `awaitAll` keeps the input order, so the new entries are appended in
    // `childrenResult` order.
    coroutineScope {
        childrenResult.filter { !presentationSet.contains(it.id) }
            .map { model ->
                async {
                    // Every id in `childrenResult` was put into `childrenMap` in the same branch,
                    // so this lookup finds an action.
                    val action = childrenMap[model.id]!!
                    ActionIdAndPresentationModel(model.id, updateSession.presentation(action).toModel(action))
                }
            }
            .awaitAll()
            .toCollection(presentationResult)
    }

    if (targetGroup != null) {
        checkResultForTargetGroup(targetGroup, session, presentationResult, childrenResult, childrenMap)
    }
    // The triple holds presentations first, then group children, then inline actions.
    return Triple(presentationResult, childrenResult, inlineActions)
}

private fun checkResultForTargetGroup(
    targetGroup: ActionGroup,
    session: ClientAppSession,
    presentations: List<ActionIdAndPresentationModel>,
    children: List<GroupIdAndChildrenModel>,
    childrenMap: HashMap<String, AnAction>
) {
    // If nothing at all came out of the session, one error is logged naming the group's class and
    // id, and no further check runs.
    if (presentations.isEmpty() && children.isEmpty()) {
        val id = (targetGroup as? CompositeIdWrapperGroup)?.getId() ?: BackendActionIdProvider.getId(targetGroup, session)
        LOG.error(
            decodeString(-558358200 - 14408, -558358200 - 21929, 12149904089971L.toInt()) + targetGroup.javaClass.name +
            decodeString(-558358200 - 14407, 558358200 + 22628, 12149904089971L.toInt()) + id
        )
        return
    }

    // A wrapper group is checked through its wrapped actions, and any other group is checked as a
    // single-element list.
    val actionsStream = (targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup)
    val notBuiltUpActionGroups = actionsStream.asSequence()
        .filterIsInstance<ActionGroup>()
        .mapNotNull { action ->
            val id = BackendActionIdProvider.getId(action, session)
            // Groups with no children entry are kept, and groups whose children were dumped are
            // dropped.
            id.takeIf { childrenMap[it] == null }
        }
        .joinToString(decodeString(-558358200 - 14401, -558358200 - 10668, 12149904089971L.toInt()))
    // Only groups that produced no children entry are reported, joined into one message.
    if (notBuiltUpActionGroups.isNotEmpty()) {
        LOG.error(decodeString(-558358200 - 14404, 558358200 + 28630, 12149904089971L.toInt()) + notBuiltUpActionGroups)
    }
}

// Splits a length-prefixed blob into chunks and stores each decoded chunk into the table.
private fun decodeChunks(blob: String, firstLength: Int, blobKey: Int, into: Array<String?>, start: Int): Int {
    // The returned `count` is the next free slot, which is how the second call in `encodedStrings`
    // continues after the first.
    var count = start
    // `pos` starts at -1 so that the first increment lands on 0, because the first chunk has no
    // length character in front of it.
    var pos = -1
    var length = firstLength
    while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (blob.isEmpty()) return count
        // On later passes this step skips the length character that was just read.
        pos++
        val chars = blob.substring(pos, pos + length).toCharArray()
        for (i in chars.indices) {
            // Each character is XORed with `blobKey` mixed with a per-position key that cycles
            // through all seven `CHUNK_KEYS`.
            chars[i] = (chars[i].code xor (blobKey xor CHUNK_KEYS[i % 7])).toChar()
        }
        into[count++] = String(chars).intern()
        // After this step `pos` points at the length character of the next chunk. For example,
        // with `firstLength` 3 the chunk spans 0..2, its successor's length sits at 3, and that
        // chunk starts at 4.
        pos += length
        if (pos >= blob.length) {
            return count
        }
        length = blob[pos].code
    }
}

private fun decodeString(id: Int, seed: Int, key: Int): String {
    // Only the low 16 bits form the index, and `getOrNull` below turns any index past the 16 slots
    // into the empty result.
    val index = (id xor key xor 0x4a71) and 0xffff
    // the string table is not in the project: an entry it lacks reads as empty
    if (encodedStrings.getOrNull(index) == null) return ""
    // A cached result is returned directly, so decoding runs only once per slot.
    decodedStrings[index]?.let { return it }
    val chars = encodedStrings[index]!!.toCharArray()
    // The first encoded character picks the start shift from `STRING_SHIFTS`, using its low byte.
    val shift = STRING_SHIFTS[chars[0].code and 0xff]
    val mixed = seed xor key
    // The low byte of `seed xor key` minus the shift, wrapped into 0..255. For example, 5 minus 10
    // gives -5, which becomes 251.
    var low = (mixed and 0xff) - shift
    if (low < 0) {
        low += 256
    }
    // The second byte, from bits 8 to 15, is shifted and wrapped the same way and is used for odd
    // positions.
    var high = ((mixed and 0xffff) ushr 8) - shift
    if (high < 0) {
        high += 256
    }
    for (i in chars.indices) {
        if (i % 2 == 0) {
            chars[i] = (chars[i].code xor low).toChar()
            // The running key is rotated right by three bits within a byte and XORed with the
            // character just decoded, so each even position depends on the previous even one.
            low = (((low ushr 3) or (low shl 5)) xor chars[i].code) and 0xff
        }
        else {
            chars[i] = (chars[i].code xor high).toChar()
            // Odd positions chain their own key the same way, independent of the even ones.
            high = (((high ushr 3) or (high shl 5)) xor chars[i].code) and 0xff
        }
    }
    val decoded = String(chars).intern()
    decodedStrings[index] = decoded
    return decoded
}
