package com.jetbrains.thinclient.actions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionGroupWrapper
import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.ActionUpdaterInterceptor
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.actions.ActionProvider
import com.jetbrains.rd.ide.model.ActionBaseModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.platform.util.getFrontendAppSession
import com.jetbrains.rd.ui.bindable.views.utils.LiveActionGroup
import com.jetbrains.rdclient.actions.base.FrontendActionUpdateInterceptor
import com.jetbrains.rdclient.actions.cwm.FrontendActionRegistrationListener
import com.jetbrains.rdclient.actions.cwm.FrontendAsyncActionHost
import com.jetbrains.thinclient.editors.gutter.TextAnnotationPopupExpansionInterceptor

class ThinClientActionUpdaterInterceptor : ActionUpdaterInterceptor {
  private val strategy = ActionGroupExpansionStrategy()
  private val newInterceptor = FrontendActionUpdateInterceptor()

  override fun allowsFastUpdate(project: Project?, group: ActionGroup, place: String): Boolean {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) {
      return true
    }

    if (!Registry.`is`(StringTable.decrypt(-386039622, 386012772, 25615570975711L.toInt()), false)) {
      return false
    }

    if(project == null) {
      return true
    }

    val originalGroup = getOriginalGroup(group)
    if (!strategy.isDelegating(originalGroup)) {
      return true
    }

    return !isPopupOrMenu(place)
  }

  override fun treatDefaultActionGroupAsDynamic(): Boolean {
    return FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()
  }

  override suspend fun expandActionGroup(
    group: ActionGroup,
    context: DataContext,
    place: String,
    uiKind: ActionUiKind,
    presentationFactory: PresentationFactory,
    updateSession: SuspendingUpdateSession,
    original: suspend () -> List<AnAction>
  ): List<AnAction>? {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) {
      return newInterceptor.expandActionGroup(group, context, place, uiKind, presentationFactory, updateSession, original)
    }

    val appSession: ClientAppSession? = context.getFrontendAppSession()
    TextAnnotationPopupExpansionInterceptor.tryIntercept(context, place, group)?.let {
      return it
    }

    val originalGroup = getOriginalGroup(group)

    if (appSession == null) {
      // Backend actions are expanded on the backend.
      return original()
    }

    if (!strategy.isDelegating(originalGroup)) {
      return original()
    }

    val actionId = ActionProvider.getId(originalGroup)
    if (actionId != null) {
      val host = FrontendAsyncActionHost.getInstance(appSession)
      return host.expandActionGroupAsync(
        presentationFactory,
        context,
        place,
        actionId,
        uiKind,
        { original() }
      )
    } else {
      if (!allowsSlowUpdate(group, place)) {
        return original()
      }
      val children = original()
      waitForUpdateAsync(appSession, place, children)
      return original()
    }
  }

  override suspend fun updateAction(
    action: AnAction,
    event: AnActionEvent,
    original: suspend () -> Boolean
  ): Boolean? {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) {
      return newInterceptor.updateAction(action, event, original)
    }
    return super.updateAction(action, event, original)
  }

  override suspend fun getGroupChildren(
    group: ActionGroup,
    event: AnActionEvent,
    original: suspend () -> Array<AnAction>
  ): Array<AnAction>? {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) {
      return newInterceptor.getGroupChildren(group, event, original)
    }
    return super.getGroupChildren(group, event, original)
  }

  override suspend fun <R> runUpdateSessionForInputEvent(
    actions: List<AnAction>,
    context: DataContext,
    place: String,
    updateSession: SuspendingUpdateSession,
    original: suspend (List<AnAction>) -> R
  ): R {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) {
      return newInterceptor.runUpdateSessionForInputEvent(actions, context, place, updateSession, original)
    }
    return original(actions)
  }

  private fun getOriginalGroup(group: ActionGroup): ActionGroup =
    (group as? ActionGroupWrapper)?.delegate ?: group

  private suspend fun waitForUpdateAsync(
    session: ClientAppSession,
    place: String,
    actions: List<AnAction>
  ) {
    val host = FrontendAsyncActionHost.getInstance(session)
    for (action in actions) {
      val actionId = ActionProvider.getId(action)
      if (actionId != null) {
        host.awaitPendingRequests(actionId, place)
      }
    }
  }

  companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Unpacks the obfuscated string table.
    init {
      val strings = arrayOfNulls<String>(6)
      var count = 0
      var blob = ""
      var segmentLength = 8
      var key = 96
      var position = -1
      var lastBlob = false
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (blob.isEmpty()) break
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) { 0 -> 123; 1 -> 48; 2 -> 59; 3 -> 43; 4 -> 62; 5 -> 98; else -> 9 }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < blob.length) {
          segmentLength = blob[position].code
          continue
        }
        if (lastBlob) break
        blob = ""
        segmentLength = 9
        key = 48
        position = -1
        lastBlob = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(6)
    }

    // Decodes an entry of the obfuscated string table and caches it.
    private fun decrypt(index: Int, seed: Int, key: Int): String {
      val slot = (index xor key xor 0xffff958a.toInt()) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encryptedStrings.getOrNull(slot) == null) return ""
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val offset = when (chars[0].code and 0xff) {
          0 -> 72; 1 -> 11; 2 -> 61; 3 -> 68; 4 -> 107; 5 -> 228; 6 -> 60; 7 -> 94
          8 -> 9; 9 -> 58; 10 -> 233; 11 -> 10; 12 -> 13; 13 -> 237; 14 -> 203; 15 -> 125
          16 -> 171; 17 -> 153; 18 -> 92; 19 -> 157; 20 -> 90; 21 -> 32; 22 -> 120; 23 -> 5
          24 -> 201; 25 -> 56; 26 -> 23; 27 -> 209; 28 -> 48; 29 -> 251; 30 -> 221; 31 -> 187
          32 -> 143; 33 -> 57; 34 -> 247; 35 -> 180; 36 -> 175; 37 -> 64; 38 -> 110; 39 -> 136
          40 -> 236; 41 -> 244; 42 -> 69; 43 -> 30; 44 -> 215; 45 -> 93; 46 -> 106; 47 -> 218
          48 -> 154; 49 -> 130; 50 -> 234; 51 -> 51; 52 -> 18; 53 -> 76; 54 -> 216; 55 -> 227
          56 -> 99; 57 -> 20; 58 -> 162; 59 -> 142; 60 -> 128; 61 -> 44; 62 -> 88; 63 -> 36
          64 -> 149; 65 -> 197; 66 -> 54; 67 -> 45; 68 -> 166; 69 -> 53; 70 -> 119; 71 -> 82
          72 -> 168; 73 -> 161; 74 -> 80; 75 -> 113; 76 -> 21; 77 -> 109; 78 -> 43; 79 -> 83
          80 -> 118; 81 -> 41; 82 -> 191; 83 -> 50; 84 -> 111; 85 -> 230; 86 -> 84; 87 -> 74
          88 -> 165; 89 -> 208; 90 -> 8; 91 -> 240; 92 -> 67; 93 -> 225; 94 -> 179; 95 -> 129
          96 -> 75; 97 -> 177; 98 -> 148; 99 -> 59; 100 -> 62; 101 -> 242; 102 -> 55; 103 -> 3
          104 -> 159; 105 -> 211; 106 -> 131; 107 -> 255; 108 -> 150; 109 -> 212; 110 -> 190; 111 -> 135
          112 -> 126; 113 -> 151; 114 -> 254; 115 -> 144; 116 -> 39; 117 -> 28; 118 -> 108; 119 -> 38
          120 -> 217; 121 -> 100; 122 -> 7; 123 -> 73; 124 -> 91; 125 -> 86; 126 -> 145; 127 -> 63
          128 -> 138; 129 -> 26; 130 -> 223; 131 -> 17; 132 -> 71; 133 -> 156; 134 -> 192; 135 -> 103
          136 -> 70; 137 -> 249; 138 -> 140; 139 -> 101; 140 -> 139; 141 -> 229; 142 -> 114; 143 -> 182
          144 -> 231; 145 -> 24; 146 -> 87; 147 -> 133; 148 -> 15; 149 -> 219; 150 -> 134; 151 -> 65
          152 -> 210; 153 -> 98; 154 -> 174; 155 -> 186; 156 -> 117; 157 -> 96; 158 -> 172; 159 -> 226
          160 -> 170; 161 -> 16; 162 -> 220; 163 -> 214; 164 -> 137; 165 -> 66; 166 -> 241; 167 -> 207
          168 -> 25; 169 -> 176; 170 -> 49; 171 -> 205; 172 -> 124; 173 -> 81; 174 -> 252; 175 -> 232
          176 -> 116; 177 -> 35; 178 -> 31; 179 -> 164; 180 -> 167; 181 -> 189; 182 -> 245; 183 -> 178
          184 -> 0; 185 -> 132; 186 -> 213; 187 -> 206; 188 -> 183; 189 -> 27; 190 -> 253; 191 -> 173
          192 -> 235; 193 -> 95; 194 -> 152; 195 -> 78; 196 -> 160; 197 -> 37; 198 -> 79; 199 -> 200
          200 -> 204; 201 -> 123; 202 -> 163; 203 -> 121; 204 -> 224; 205 -> 42; 206 -> 122; 207 -> 248
          208 -> 185; 209 -> 243; 210 -> 202; 211 -> 238; 212 -> 33; 213 -> 194; 214 -> 195; 215 -> 155
          216 -> 199; 217 -> 34; 218 -> 2; 219 -> 77; 220 -> 46; 221 -> 250; 222 -> 104; 223 -> 19
          224 -> 158; 225 -> 181; 226 -> 198; 227 -> 4; 228 -> 188; 229 -> 222; 230 -> 29; 231 -> 146
          232 -> 115; 233 -> 40; 234 -> 169; 235 -> 22; 236 -> 105; 237 -> 127; 238 -> 246; 239 -> 85
          240 -> 102; 241 -> 12; 242 -> 141; 243 -> 52; 244 -> 196; 245 -> 14; 246 -> 47; 247 -> 112
          248 -> 1; 249 -> 193; 250 -> 97; 251 -> 147; 252 -> 89; 253 -> 184; 254 -> 239
          else -> 6
        }
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }

    private fun allowsSlowUpdate(group: ActionGroup, place: String): Boolean {
      return group is LiveActionGroup || isPopupOrMenu(place)
    }

    private fun isPopupOrMenu(place: String): Boolean {
      return ActionPlaces.isPopupPlace(place) ||
             decrypt(48633828, 48648465, 70643573424750L.toInt()) == place ||
             decrypt(48633829, -48655623, 70643573424750L.toInt()) == place
    }

    fun getInstance(): ThinClientActionUpdaterInterceptor {
      val stringKey = 49920982567032L.toInt()
      val serviceClass = ActionUpdaterInterceptor::class.java
      val service = ApplicationManager.getApplication().getService(serviceClass)
        ?: throw RuntimeException(
          decrypt(-577675792, -577690607, stringKey) + serviceClass.name +
          decrypt(-577675791, -577675892, stringKey) + serviceClass.classLoader +
          decrypt(-577675786, 577680658, stringKey) + ClientId.currentOrNull + ")"
        )
      return service as ThinClientActionUpdaterInterceptor
    }
  }

  private object StringTable {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Unpacks the obfuscated string table.
    init {
      val strings = arrayOfNulls<String>(5)
      var count = 0
      var blob = ""
      var segmentLength = 5
      var key = 34
      var position = -1
      var lastBlob = false
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (blob.isEmpty()) break
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) { 0 -> 28; 1 -> 121; 2 -> 22; 3 -> 105; 4 -> 39; 5 -> 86; else -> 82 }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < blob.length) {
          segmentLength = blob[position].code
          continue
        }
        if (lastBlob) break
        blob = ""
        segmentLength = 47
        key = 38
        position = -1
        lastBlob = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(5)
    }

    // Decodes an entry of the obfuscated string table and caches it.
    fun decrypt(index: Int, seed: Int, key: Int): String {
      val slot = (index xor key xor 0xffffbb67.toInt()) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encryptedStrings.getOrNull(slot) == null) return ""
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val offset = when (chars[0].code and 0xff) {
          0 -> 239; 1 -> 215; 2 -> 94; 3 -> 83; 4 -> 49; 5 -> 27; 6 -> 157; 7 -> 110
          8 -> 192; 9 -> 93; 10 -> 168; 11 -> 67; 12 -> 148; 13 -> 194; 14 -> 60; 15 -> 104
          16 -> 236; 17 -> 135; 18 -> 79; 19 -> 141; 20 -> 167; 21 -> 201; 22 -> 128; 23 -> 14
          24 -> 29; 25 -> 76; 26 -> 39; 27 -> 198; 28 -> 155; 29 -> 137; 30 -> 42; 31 -> 41
          32 -> 243; 33 -> 224; 34 -> 185; 35 -> 175; 36 -> 139; 37 -> 193; 38 -> 91; 39 -> 145
          40 -> 138; 41 -> 77; 42 -> 233; 43 -> 4; 44 -> 75; 45 -> 44; 46 -> 220; 47 -> 246
          48 -> 190; 49 -> 69; 50 -> 186; 51 -> 20; 52 -> 142; 53 -> 0; 54 -> 36; 55 -> 45
          56 -> 140; 57 -> 179; 58 -> 61; 59 -> 103; 60 -> 189; 61 -> 238; 62 -> 136; 63 -> 100
          64 -> 229; 65 -> 242; 66 -> 87; 67 -> 56; 68 -> 116; 69 -> 133; 70 -> 23; 71 -> 252
          72 -> 184; 73 -> 231; 74 -> 24; 75 -> 47; 76 -> 106; 77 -> 197; 78 -> 160; 79 -> 254
          80 -> 230; 81 -> 96; 82 -> 159; 83 -> 78; 84 -> 19; 85 -> 164; 86 -> 244; 87 -> 166
          88 -> 255; 89 -> 18; 90 -> 240; 91 -> 43; 92 -> 26; 93 -> 232; 94 -> 112; 95 -> 74
          96 -> 143; 97 -> 187; 98 -> 248; 99 -> 109; 100 -> 117; 101 -> 3; 102 -> 59; 103 -> 1
          104 -> 251; 105 -> 111; 106 -> 226; 107 -> 154; 108 -> 204; 109 -> 114; 110 -> 31; 111 -> 40
          112 -> 222; 113 -> 171; 114 -> 131; 115 -> 34; 116 -> 102; 117 -> 212; 118 -> 121; 119 -> 17
          120 -> 105; 121 -> 178; 122 -> 253; 123 -> 150; 124 -> 80; 125 -> 101; 126 -> 130; 127 -> 84
          128 -> 73; 129 -> 221; 130 -> 120; 131 -> 51; 132 -> 211; 133 -> 213; 134 -> 38; 135 -> 92
          136 -> 181; 137 -> 68; 138 -> 5; 139 -> 234; 140 -> 48; 141 -> 196; 142 -> 35; 143 -> 219
          144 -> 249; 145 -> 50; 146 -> 63; 147 -> 203; 148 -> 210; 149 -> 207; 150 -> 86; 151 -> 235
          152 -> 132; 153 -> 202; 154 -> 7; 155 -> 15; 156 -> 205; 157 -> 123; 158 -> 46; 159 -> 209
          160 -> 195; 161 -> 250; 162 -> 57; 163 -> 124; 164 -> 225; 165 -> 97; 166 -> 147; 167 -> 180
          168 -> 228; 169 -> 223; 170 -> 22; 171 -> 227; 172 -> 88; 173 -> 146; 174 -> 16; 175 -> 206
          176 -> 64; 177 -> 28; 178 -> 199; 179 -> 127; 180 -> 162; 181 -> 95; 182 -> 183; 183 -> 13
          184 -> 113; 185 -> 129; 186 -> 32; 187 -> 89; 188 -> 191; 189 -> 208; 190 -> 182; 191 -> 119
          192 -> 177; 193 -> 2; 194 -> 8; 195 -> 200; 196 -> 98; 197 -> 71; 198 -> 9; 199 -> 25
          200 -> 37; 201 -> 12; 202 -> 70; 203 -> 214; 204 -> 144; 205 -> 62; 206 -> 21; 207 -> 241
          208 -> 6; 209 -> 107; 210 -> 65; 211 -> 163; 212 -> 11; 213 -> 173; 214 -> 165; 215 -> 66
          216 -> 81; 217 -> 55; 218 -> 245; 219 -> 125; 220 -> 52; 221 -> 30; 222 -> 217; 223 -> 176
          224 -> 53; 225 -> 10; 226 -> 158; 227 -> 151; 228 -> 161; 229 -> 108; 230 -> 90; 231 -> 156
          232 -> 115; 233 -> 188; 234 -> 216; 235 -> 118; 236 -> 126; 237 -> 99; 238 -> 54; 239 -> 174
          240 -> 218; 241 -> 172; 242 -> 134; 243 -> 237; 244 -> 58; 245 -> 122; 246 -> 153; 247 -> 169
          248 -> 149; 249 -> 72; 250 -> 33; 251 -> 247; 252 -> 82; 253 -> 170; 254 -> 85
          else -> 152
        }
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  internal class Listener : FrontendActionRegistrationListener {
    override fun afterActionRegistration(models: List<ActionRegistrationModel>) {
      if (models.any { it is ActionBaseModel }) {
        getInstance().strategy.afterActionRegistration()
      }
    }
  }
}
