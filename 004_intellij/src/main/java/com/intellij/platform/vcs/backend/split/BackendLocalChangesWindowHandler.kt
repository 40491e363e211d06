/*
 * Mirrors one client session's local-changes tree into an Rd model. On creation, on every
 * change-list event (through a merging queue) and on every grouping change (immediately),
 * rebuildTree builds a Swing tree from ChangeListManagerImpl, flattens it in pre-order into Node
 * objects with integer ids, and syncs them into model.tree as id-keyed items plus a root id list.
 * idToDataMap links ids back to tree nodes for showDiff and getNodeById and is replaced whole on
 * each rebuild. The companion's decodeString turns numeric triples into the strings used as queue,
 * update and content ids and messages.
 */
package com.intellij.platform.vcs.backend.split

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.vcs.VcsBundle
import com.intellij.openapi.vcs.changes.Change
import com.intellij.openapi.vcs.changes.ChangeListAdapter
import com.intellij.openapi.vcs.changes.ChangeListManager
import com.intellij.openapi.vcs.changes.ChangeListManagerImpl
import com.intellij.openapi.vcs.changes.actions.diff.ShowDiffAction
import com.intellij.openapi.vcs.changes.ui.ChangesBrowserNode
import com.intellij.openapi.vcs.changes.ui.ChangesGroupingSupport
import com.intellij.openapi.vcs.changes.ui.ChangesTree
import com.intellij.openapi.vcs.changes.ui.ChangesViewContentManager
import com.intellij.openapi.vcs.changes.ui.TreeModelBuilder
import com.intellij.util.ui.tree.TreeUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.ide.model.LocalChangesWindowModel
import com.jetbrains.rd.ide.model.RdLocalChangesItem
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.tree.DefaultMutableTreeNode

internal class BackendLocalChangesWindowHandler(
  private val session: ClientProjectSession,
  lifetime: Lifetime,
  private val model: LocalChangesWindowModel,
) {
  /**
   * Owns the queue and the change-list listener, so both are released when the given lifetime
   * ends.
   */
  private val disposable = lifetime.createNestedDisposable()
  /**
   * Requests arriving within 300 ms are merged into one run, and the queue is active from the
   * start.
   */
  private val queue = MergingUpdateQueue(decodeString(1233368700 - 25235, 1233368700 - 20381, 48830716519490L.toInt()), 300, true, null, disposable)
  private val groupingSupport = ChangesGroupingSupport(session.project, this, false)

  /**
   * Grows by one for each non-root node on every rebuild, so ids assigned in one rebuild never
   * repeat ids assigned earlier.
   */
  private var lastNodeId = 0

  /**
   * Holds only non-helper nodes. It is replaced rather than mutated, so lookups see either the old
   * tree or the new one.
   */
  private var idToDataMap: Map<Int, ChangesBrowserNode<*>> = mapOf()
  /**
   * Node forest from the previous rebuild, kept so the next rebuild can pass it to the id and leaf
   * reuse steps.
   */
  private var roots = listOf<Node>()

  init {
    // Unknown ids, helper-node ids and nodes whose user object is not a Change, such as a folder,
    // are ignored.
    model.showDiff.set { nodeId ->
      val userObject = idToDataMap[nodeId]?.userObject
      if (userObject !is Change) return@set
      ShowDiffAction.showDiffForChange(session.project, listOf(userObject))
    }
    groupingSupport.setGroupingKeysOrSkip(ChangesTree.DEFAULT_GROUPING_KEYS.toSet())
    // A grouping change rebuilds at once, skipping the queue, and leaves the title as it is.
    groupingSupport.addPropertyChangeListener {
      rebuildTree()
    }
    // The listener is removed with the disposable, so no update is queued after the lifetime ends.
    ChangeListManager.getInstance(session.project).addChangeListListener(object : ChangeListAdapter() {
      override fun changeListsChanged() {
        scheduleUpdate()
      }
    }, disposable)
    // Listeners are registered first, then the model gets a full tree and title before any event
    // arrives.
    rebuildTree()
    updateTitle()
  }

  fun getModel(): LocalChangesWindowModel = model

  fun getGroupingSupport(): ChangesGroupingSupport = groupingSupport

  /**
   * Returns null for helper nodes and for ids that are absent from the current map.
   */
  fun getNodeById(id: Int): ChangesBrowserNode<*>? {
    return idToDataMap[id]
  }

  private fun scheduleUpdate() {
    // Every call builds the identity from the same arguments, and the cache returns the same
    // interned string, so a burst of events collapses into one update.
    queue.queue(Update.create(decodeString(1876398120 + (-5417).toChar().code, 1876398120 + (-15070).toChar().code, 70430750149970L.toInt())) {
      rebuildTree()
      updateTitle()
    })
  }

  /**
   * Falls back to a bundle message when no content with the decoded id is registered.
   */
  private fun updateTitle() {
    val content = ChangesViewContentManager.getInstance(session.project)
      .findContent(decodeString(1193785560 - 22804, -1193785560 - -(-29048).toChar().code, 19517525141610L.toInt()))
    model.title.set(content?.displayName
                    ?: VcsBundle.message(decodeString(1193785560 - 22803, -1193785560 - -30968, 19517525141610L.toInt())))
  }

  /**
   * Runs the whole rebuild under the session's client id, so data read from the platform is scoped
   * to that client.
   */
  private fun rebuildTree() = ClientId.withClientId(session.clientId) {
    val changeListManager = ChangeListManagerImpl.getInstanceImpl(session.project)

    val myGroupingByPropertyKey = groupingSupport.grouping
    // Produces a fresh Swing tree from the manager's current change lists, deleted, unversioned,
    // switched and locked files, grouped by the current grouping.
    val tm = TreeModelBuilder(session.project, myGroupingByPropertyKey)
      .setChangeLists(changeListManager.changeLists, false, null)
      .setLocallyDeletedPaths(changeListManager.deletedFiles)
      .setModifiedWithoutEditing(changeListManager.modifiedWithoutEditing)
      .setSwitchedFiles(changeListManager.switchedFilesMap).setSwitchedRoots(changeListManager.switchedRoots)
      .setLockedFolders(changeListManager.lockedFolders).setLogicallyLockedFiles(changeListManager.logicallyLockedFolders)
      .setUnversioned(changeListManager.unversionedFilesPaths)
      .build()

    val model = tm
    val renderer = NodeModelRenderer(session.project)

    val roots = mutableListOf<Node>()

    val dataToModelMap = mutableMapOf<ChangesBrowserNode<*>, Node>()
    val modelMap = mutableMapOf<Int, Node>()

    // Pre-order visits every parent before its children, so the parent lookup below already finds
    // the parent's Node.
    val iterable = TreeUtil.treeNodeTraverser(model.root as DefaultMutableTreeNode).preOrderDfsTraversal()
    for (node in iterable) {
      node as ChangesBrowserNode<*>
      // The invisible root gets no id. Its children then find no parent in dataToModelMap and
      // become roots.
      if (node == model.root) continue
      lastNodeId += 1

      val curModel = Node(lastNodeId, node.toPresentationModel(renderer))
      dataToModelMap[node] = curModel
      modelMap[curModel.nodeId] = curModel
      val parentModel = dataToModelMap[node.parent]
      if (parentModel == null) {
        roots.add(curModel)
      }
      else {
        parentModel.children.add(curModel)
      }
    }

    // Both calls use the previous forest as receiver, so they must run before it is overwritten on
    // the next line.
    this.roots.tryReuseOldIds(roots)
    this.roots.tryReuseOldLeafNodes(roots)

    this.roots = roots

    val newIdToDataMap = mutableMapOf<Int, ChangesBrowserNode<*>>()
    // Helper nodes stay in the Rd tree but get no entry here, so showDiff and getNodeById never
    // resolve them.
    dataToModelMap
      .filterValues { !it.presentation.isHelperNode }
      .forEach {
        val previous = newIdToDataMap.put(it.value.nodeId, it.key)
        // A duplicate id would leave one node unreachable by id. The check runs only when JVM
        // assertions are enabled.
        assert(previous == null) {
          decodeString(-1834586790 - -14528, 1834586790 - 22274, 125248001724860L.toInt()) + it.value +
          decodeString(-1834586790 - -14529, 1834586790 - 20778, 125248001724860L.toInt()) + previous
        }
      }
    idToDataMap = newIdToDataMap

    val ids = dataToModelMap.values.map { it.nodeId }.toSet()
    val currentIds = this.model.tree.nodes.keys

    // Example: the model holds {1,2,3} and the new tree has ids {3,4}. Then 1 and 2 are removed
    // and only 4 is written.
    val deletedIds = currentIds - ids
    val changedIds = ids - currentIds

    for (id in deletedIds) {
      this.model.tree.nodes.remove(id)
    }

    // Only ids new to the model are written. An id already present keeps its earlier item,
    // including its child list and text.
    for (id in changedIds) {
      val treeNode = modelMap[id]!!
      // The children list holds only ids, and the frontend resolves each child through the same
      // nodes map.
      this.model.tree.nodes[treeNode.nodeId] = RdLocalChangesItem(
        ArrayList(treeNode.children.map { it.nodeId }),
        treeNode.presentation.text,
        treeNode.presentation.icon,
        treeNode.presentation.isHelperNode,
        treeNode.presentation.backgroundColor,
      )
    }

    // Set last so that every root id already has an item in nodes when the frontend reads the
    // roots.
    this.model.tree.roots.set(roots.map { it.nodeId })
  }

  private companion object {
    // Encoded string table and the cache of its decoded entries
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Room for 16 entries, which limits the valid indexes in decodeString.
      val table = arrayOfNulls<String>(16)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 7
      var position = -1
      var key = 125
      var firstPart = true
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (data.isEmpty()) break
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // The mask repeats every 7 characters and is combined with the current part's key.
          val mask = when (index % 7) {
            0 -> 43
            1 -> 14
            2 -> 13
            3 -> 99
            4 -> 107
            5 -> 99
            else -> 95
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        table[count++] = String(chars).intern()
        position += chunkLength
        // The character after each chunk gives the next chunk's length. The position++ at the top
        // of the loop then skips it.
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // After the first part is exhausted, unpacking switches once to the second part and stops
        // after it.
        if (!firstPart) break
        // second part of the table uses another chunk length and key
        firstPart = false
        data = ""
        dataLength = data.length
        chunkLength = 24
        position = -1
        key = 106
      }
      encodedStrings = table
      decodedStrings = arrayOfNulls(16)
    }

    private fun decodeString(first: Int, second: Int, third: Int): String {
      // Only the low 16 bits of the XOR select the entry. getOrNull then rejects any index outside
      // the table.
      val index = (first xor third xor 0x77a8) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encodedStrings.getOrNull(index) == null) return ""
      // Each entry is decoded at most once and then served from the cache.
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // Every character's low byte is looked up in the substitution table. The first character's
        // byte picks the shift, and any byte not listed falls to else.
        val shift = when (chars[0].code and 0xff) {
          0 -> 14; 1 -> 139; 2 -> 47; 3 -> 20; 4 -> 51; 5 -> 68; 6 -> 146; 7 -> 153
          8 -> 250; 9 -> 154; 10 -> 202; 11 -> 233; 12 -> 132; 13 -> 120; 14 -> 5; 15 -> 15
          16 -> 213; 17 -> 181; 18 -> 159; 19 -> 38; 20 -> 75; 21 -> 70; 22 -> 158; 23 -> 236
          24 -> 189; 25 -> 162; 26 -> 176; 27 -> 113; 28 -> 164; 29 -> 44; 30 -> 18; 31 -> 243
          32 -> 57; 33 -> 237; 34 -> 33; 35 -> 42; 36 -> 99; 37 -> 190; 38 -> 138; 39 -> 112
          40 -> 234; 41 -> 229; 42 -> 59; 43 -> 72; 44 -> 76; 45 -> 104; 46 -> 116; 47 -> 218
          48 -> 149; 49 -> 155; 50 -> 111; 51 -> 101; 52 -> 220; 53 -> 212; 54 -> 126; 55 -> 161
          56 -> 245; 57 -> 178; 58 -> 244; 59 -> 41; 60 -> 183; 61 -> 201; 62 -> 169; 63 -> 167
          64 -> 179; 65 -> 55; 66 -> 83; 67 -> 11; 68 -> 175; 69 -> 172; 70 -> 127; 71 -> 203
          72 -> 211; 73 -> 249; 74 -> 86; 75 -> 215; 76 -> 31; 77 -> 168; 78 -> 230; 79 -> 219
          80 -> 246; 81 -> 94; 82 -> 191; 83 -> 142; 84 -> 205; 85 -> 160; 86 -> 37; 87 -> 2
          88 -> 166; 89 -> 222; 90 -> 80; 91 -> 174; 92 -> 87; 93 -> 173; 94 -> 131; 95 -> 28
          96 -> 133; 97 -> 66; 98 -> 30; 99 -> 147; 100 -> 34; 101 -> 223; 102 -> 58; 103 -> 39
          104 -> 125; 105 -> 103; 106 -> 54; 107 -> 252; 108 -> 109; 109 -> 206; 110 -> 117; 111 -> 52
          112 -> 77; 113 -> 165; 114 -> 247; 115 -> 26; 116 -> 64; 117 -> 17; 118 -> 49; 119 -> 89
          120 -> 194; 121 -> 22; 122 -> 118; 123 -> 79; 124 -> 98; 125 -> 248; 126 -> 10; 127 -> 182
          128 -> 124; 129 -> 180; 130 -> 82; 131 -> 8; 132 -> 0; 133 -> 145; 134 -> 137; 135 -> 134
          136 -> 239; 137 -> 100; 138 -> 13; 139 -> 105; 140 -> 27; 141 -> 114; 142 -> 9; 143 -> 156
          144 -> 238; 145 -> 1; 146 -> 29; 147 -> 143; 148 -> 40; 149 -> 63; 150 -> 45; 151 -> 50
          152 -> 204; 153 -> 228; 154 -> 73; 155 -> 12; 156 -> 32; 157 -> 106; 158 -> 90; 159 -> 197
          160 -> 232; 161 -> 97; 162 -> 95; 163 -> 192; 164 -> 227; 165 -> 88; 166 -> 53; 167 -> 171
          168 -> 92; 169 -> 186; 170 -> 195; 171 -> 242; 172 -> 140; 173 -> 216; 174 -> 170; 175 -> 187
          176 -> 7; 177 -> 3; 178 -> 78; 179 -> 21; 180 -> 185; 181 -> 225; 182 -> 96; 183 -> 251
          184 -> 24; 185 -> 69; 186 -> 188; 187 -> 23; 188 -> 209; 189 -> 157; 190 -> 226; 191 -> 207
          192 -> 130; 193 -> 231; 194 -> 84; 195 -> 208; 196 -> 152; 197 -> 48; 198 -> 35; 199 -> 151
          200 -> 163; 201 -> 110; 202 -> 150; 203 -> 144; 204 -> 200; 205 -> 36; 206 -> 217; 207 -> 254
          208 -> 62; 209 -> 224; 210 -> 61; 211 -> 199; 212 -> 19; 213 -> 177; 214 -> 65; 215 -> 210
          216 -> 221; 217 -> 108; 218 -> 122; 219 -> 6; 220 -> 107; 221 -> 128; 222 -> 184; 223 -> 71
          224 -> 255; 225 -> 67; 226 -> 119; 227 -> 93; 228 -> 16; 229 -> 241; 230 -> 196; 231 -> 235
          232 -> 253; 233 -> 46; 234 -> 198; 235 -> 129; 236 -> 25; 237 -> 148; 238 -> 74; 239 -> 240
          240 -> 102; 241 -> 60; 242 -> 4; 243 -> 214; 244 -> 91; 245 -> 115; 246 -> 43; 247 -> 121
          248 -> 135; 249 -> 136; 250 -> 193; 251 -> 81; 252 -> 56; 253 -> 141; 254 -> 85
          else -> 123
        }
        val seed = second xor third
        // A negative difference wraps into 0..255. For example, a low byte of 10 with a shift of
        // 30 gives -20, which becomes 236.
        var evenKey = (seed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((seed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. Each key rotates right by 3 within 8 bits and
        // mixes in the character just decoded, so every character depends on the ones before it.
        // For example, key 1 rotates to 32 before the XOR.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned so that repeated calls return the same instance.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
