package com.jetbrains.rd.platform.codeWithMe.wire

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.util.text.Formats
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.platform.codeWithMe.connect.TransportInfo
import com.jetbrains.rd.platform.codeWithMe.transport.api.timeouts.TimeoutsHolder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.time.delay
import org.jetbrains.annotations.TestOnly
import java.lang.reflect.InvocationTargetException
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.time.toJavaDuration

class ClientWireRegistry(
  private val lifetime: Lifetime,
  private val debugEnabled: Boolean = true,
  private val enabledFlag: Boolean = false,
  private val timeout: Duration? = null,
  private val retention: Duration? = null,
  private val sizeLimit: Long? = null
) {
  companion object {
    private const val BYTES_IN_KILOBYTE = 1024L
    private const val MILLIS_IN_SECOND = 1000L
    private const val SECONDS_IN_MINUTE = 60L

    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>
    private val timestampFormatter: DateTimeFormatter

    // Builds the encoded string table from its chunked blobs
    init {
      val table = arrayOfNulls<String>(82)
      var index = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 8
      var position = -1
      var seed = 83
      var lastBlob = false
      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (blobLength == 0) break
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var offset = 0
        do {
          val mask = when (offset % 7) {
            0 -> 121
            1 -> 122
            2 -> 58
            3 -> 61
            4 -> 62
            5 -> 35
            else -> 51
          }
          chars[offset] = (chars[offset].code xor (seed xor mask)).toChar()
          offset++
        } while (offset < chars.size)
        table[index++] = String(chars).intern()
        position += chunkLength
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        if (lastBlob) break
        blob = ""
        blobLength = blob.length
        chunkLength = 26
        position = -1
        seed = 34
        lastBlob = true
      }
      encryptedStrings = table
      decryptedStrings = arrayOfNulls(82)
      timestampFormatter = DateTimeFormatter.ofPattern(
        decrypt(-370403820 - -(-22638).toChar().code, -370403820 - -(-13955).toChar().code, 68191566129798L.toInt()))
    }

    /** Decodes an entry of the string table; results are cached. */
    private fun decrypt(id: Int, seed: Int, key: Int): String {
      val slot = (id xor key xor 0xffffd771.toInt()) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encryptedStrings.getOrNull(slot) == null) return ""
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val offset = when (chars[0].code and 0xff) {
          0 -> 247; 1 -> 144; 2 -> 16; 3 -> 230; 4 -> 2; 5 -> 40; 6 -> 245; 7 -> 114
          8 -> 1; 9 -> 27; 10 -> 139; 11 -> 146; 12 -> 102; 13 -> 49; 14 -> 236; 15 -> 161
          16 -> 5; 17 -> 19; 18 -> 51; 19 -> 115; 20 -> 75; 21 -> 214; 22 -> 167; 23 -> 88
          24 -> 216; 25 -> 111; 26 -> 189; 27 -> 254; 28 -> 178; 29 -> 92; 30 -> 170; 31 -> 196
          32 -> 107; 33 -> 163; 34 -> 205; 35 -> 138; 36 -> 118; 37 -> 58; 38 -> 7; 39 -> 162
          40 -> 62; 41 -> 129; 42 -> 172; 43 -> 100; 44 -> 15; 45 -> 94; 46 -> 97; 47 -> 180
          48 -> 112; 49 -> 182; 50 -> 26; 51 -> 171; 52 -> 125; 53 -> 199; 54 -> 158; 55 -> 66
          56 -> 239; 57 -> 213; 58 -> 65; 59 -> 208; 60 -> 76; 61 -> 240; 62 -> 35; 63 -> 22
          64 -> 21; 65 -> 77; 66 -> 200; 67 -> 84; 68 -> 54; 69 -> 188; 70 -> 104; 71 -> 203
          72 -> 150; 73 -> 36; 74 -> 140; 75 -> 176; 76 -> 81; 77 -> 96; 78 -> 192; 79 -> 61
          80 -> 174; 81 -> 47; 82 -> 165; 83 -> 25; 84 -> 154; 85 -> 183; 86 -> 57; 87 -> 142
          88 -> 0; 89 -> 243; 90 -> 34; 91 -> 232; 92 -> 207; 93 -> 99; 94 -> 164; 95 -> 227
          96 -> 241; 97 -> 252; 98 -> 12; 99 -> 253; 100 -> 179; 101 -> 39; 102 -> 177; 103 -> 126
          104 -> 56; 105 -> 249; 106 -> 195; 107 -> 184; 108 -> 193; 109 -> 60; 110 -> 122; 111 -> 166
          112 -> 159; 113 -> 29; 114 -> 237; 115 -> 136; 116 -> 68; 117 -> 33; 118 -> 32; 119 -> 128
          120 -> 134; 121 -> 137; 122 -> 234; 123 -> 224; 124 -> 72; 125 -> 71; 126 -> 74; 127 -> 121
          128 -> 212; 129 -> 13; 130 -> 43; 131 -> 221; 132 -> 98; 133 -> 41; 134 -> 46; 135 -> 79
          136 -> 45; 137 -> 225; 138 -> 169; 139 -> 133; 140 -> 14; 141 -> 119; 142 -> 191; 143 -> 124
          144 -> 206; 145 -> 17; 146 -> 155; 147 -> 113; 148 -> 148; 149 -> 211; 150 -> 210; 151 -> 73
          152 -> 23; 153 -> 55; 154 -> 28; 155 -> 106; 156 -> 160; 157 -> 156; 158 -> 85; 159 -> 194
          160 -> 231; 161 -> 130; 162 -> 229; 163 -> 218; 164 -> 110; 165 -> 24; 166 -> 141; 167 -> 52
          168 -> 90; 169 -> 185; 170 -> 255; 171 -> 95; 172 -> 220; 173 -> 242; 174 -> 70; 175 -> 89
          176 -> 147; 177 -> 37; 178 -> 101; 179 -> 103; 180 -> 123; 181 -> 175; 182 -> 143; 183 -> 153
          184 -> 235; 185 -> 117; 186 -> 186; 187 -> 204; 188 -> 116; 189 -> 10; 190 -> 48; 191 -> 157
          192 -> 173; 193 -> 67; 194 -> 86; 195 -> 44; 196 -> 135; 197 -> 151; 198 -> 9; 199 -> 198
          200 -> 93; 201 -> 190; 202 -> 80; 203 -> 145; 204 -> 53; 205 -> 38; 206 -> 217; 207 -> 226
          208 -> 50; 209 -> 18; 210 -> 69; 211 -> 4; 212 -> 87; 213 -> 181; 214 -> 222; 215 -> 11
          216 -> 20; 217 -> 238; 218 -> 168; 219 -> 223; 220 -> 219; 221 -> 109; 222 -> 248; 223 -> 197
          224 -> 209; 225 -> 42; 226 -> 201; 227 -> 131; 228 -> 233; 229 -> 83; 230 -> 108; 231 -> 64
          232 -> 251; 233 -> 105; 234 -> 31; 235 -> 215; 236 -> 120; 237 -> 30; 238 -> 246; 239 -> 152
          240 -> 127; 241 -> 78; 242 -> 244; 243 -> 250; 244 -> 82; 245 -> 187; 246 -> 91; 247 -> 132
          248 -> 8; 249 -> 63; 250 -> 228; 251 -> 59; 252 -> 3; 253 -> 202; 254 -> 6
          else -> 149
        }
        val mixed = seed xor key
        var even = (mixed and 0xff) - offset
        if (even < 0) even += 256
        var odd = ((mixed and 0xffff) ushr 8) - offset
        if (odd < 0) odd += 256
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor even).toChar()
            even = (((even ushr 3) or (even shl 5)) xor chars[index].code) and 0xff
          } else {
            chars[index] = (chars[index].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[index].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  private val entries = ConcurrentHashMap<ClientId, ConnectionState>()

  init {
    val key = 85028102106093L.toInt()
    log.debug {
      decrypt(-634509870 - 26933, 634509870 + 29029, key) + debugEnabled +
      decrypt(-634509870 - 26932, 634509870 + 18515, key) + enabledFlag +
      decrypt(-634509870 - 26931, -634509870 - 20305, key) + timeout?.let { Formats.formatDuration(it) } +
      decrypt(-634509870 - 26938, -634509870 - 17224, key) + retention?.let { Formats.formatDuration(it) } +
      decrypt(-634509870 - 26937, 634509870 + 14835, key) + sizeLimit
    }

    lifetime.onTermination { log.info(decrypt(644602260 - 19993, -644602260 - 1147, 122990038899782L.toInt())) }

    if (enabledFlag) {
      requireTimeout()
      lifetime.launch(Dispatchers.IO) { runDelayedCheck(lifetime, getDuration()) }
    }
    if (debugEnabled) lifetime.launch(Dispatchers.IO) { runDelayedExpiry(lifetime, getDuration()) }
  }

  private fun requireTimeout(): Duration =
    checkNotNull(timeout) { decrypt(1452910950 + (-1696).toChar().code, 1452910950 + (-4207).toChar().code, 4173255243185L.toInt()) }

  private fun getDuration(): Duration = retention ?: TimeoutsHolder.duration.value.toJavaDuration()
  private fun getSizeLimit(): Long = sizeLimit ?: TimeoutsHolder.sizeLimit.value


  /** Returns true if [state.timestamp + timeout] is not later than current system time */
  @TestOnly
  fun isExpiredForTest(clientId: ClientId): Boolean = isExpired(getEntry(clientId))

  private fun isExpired(i: ConnectionState): Boolean {
    val key = 49829433560471L.toInt()
    val name = i.state.client.displayName
    log.debug {
      decrypt(776982960 + 18712, -776982960 + -(-22791).toChar().code, key) + name +
      decrypt(776982960 + 18730, 776982960 + 28127, key)
    }
    if (timeout == null) {
      log.debug {
        decrypt(776982960 + 18712, -776982960 + -(-22791).toChar().code, key) + name +
        decrypt(776982960 + 18731, -776982960 + -(-29984).toChar().code, key)
      }
      return false
    }
    val lastSeen = i.timestamp
    if (lastSeen == null) {
      log.info(decrypt(776982960 + 18712, -776982960 + -(-22791).toChar().code, key) + name +
               decrypt(776982960 + 18728, 776982960 + (-26077).toChar().code, key))
      return false
    }
    val expirationTime = lastSeen + requireTimeout().toMillis()
    val args = ReflectionHelper.invocationArgs()
    val method = ReflectionHelper.resolveMethod(-3681181996997552992L, 49829433560471L)
    val now = try {
      method.invoke(null, *args) as Long
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
    if (now < expirationTime) {
      val remainsSec = (expirationTime - now) / MILLIS_IN_SECOND
      val remainsMin = remainsSec / SECONDS_IN_MINUTE
      log.info(decrypt(776982960 + 18712, -776982960 + -(-22791).toChar().code, key) + name +
               decrypt(776982960 + 18729, -776982960 + -(-23328).toChar().code, key) + remainsSec +
               decrypt(776982960 + 18678, 776982960 + 28364, key) + remainsMin +
               decrypt(776982960 + 18679, -776982960 - 28834, key))
      return false
    }
    log.info(decrypt(776982960 + 18712, -776982960 + -(-22791).toChar().code, key) + name +
             decrypt(776982960 + 18676, 776982960 + 19614, key) + i)
    return true
  }

  /** Number of tracked entries */
  fun count(): Int = entries.size

  fun contains(clientId: ClientId): Boolean {
    val key = 53209537345923L.toInt()
    val present = entries.containsKey(clientId)
    log.info(decrypt(812502930 - 8343, -812502930 - 9765, key) + clientId.value +
             decrypt(812502930 - 8346, 812502930 - 5726, key) + present)
    return present
  }

  /** Strict accessor; throws if the entry is absent */
  fun getEntry(clientId: ClientId): ConnectionState {
    val key = 23283146522696L.toInt()
    return findEntry(clientId)
      ?: throw IllegalStateException(decrypt(-128841810 - -20359, 128841810 - 11442, key) + clientId.value +
                                     decrypt(-128841810 - -20358, -128841810 - -30648, key))
  }

  /** Nullable accessor */
  fun findEntry(clientId: ClientId): ConnectionState? {
    val key = 38714816545972L.toInt()
    val entry = entries[clientId]
    log.info(decrypt(18611940 + (-27417).toChar().code, -18611940 + -(-14477).toChar().code, key) + clientId.value +
             decrypt(18611940 + (-27418).toChar().code, -18611940 + -(-4248).toChar().code, key) + entry)
    return entry
  }

  /** Returns the entries whose id and entry match [filter] */
  fun filterEntries(filter: (ClientId, ConnectionState) -> Boolean): List<ConnectionState> =
    entries.filter { (k, v) -> filter(k, v) }.mapNotNull { it.value }


  /** Returns the transport info of the client's entry, if there is one */
  fun getSnapshot(clientId: ClientId): TransportInfo? {
    val key = 139270606425445L.toInt()
    log.info(decrypt(-1996851450 + -(-25343).toChar().code, 1996851450 + (-29679).toChar().code, key) + clientId.value)
    val entry = findEntry(clientId)
    if (entry == null) {
      log.info(decrypt(-1996851450 + -(-25344).toChar().code, -1996851450 - 30710, key) + clientId.value +
               decrypt(-1996851450 + -(-25345).toChar().code, 1996851450 + (-28984).toChar().code, key))
      return null
    }
    val snapshot = entry.state.client.snapshot
    if (snapshot == null) {
      log.info(decrypt(-1996851450 + -(-25338).toChar().code, 1996851450 + (-7968).toChar().code, key) +
               entry.state.client.name)
      return null
    }
    log.info(decrypt(-1996851450 + -(-25339).toChar().code, -1996851450 + -(-15463).toChar().code, key) + clientId.value)
    return snapshot
  }

  /** Returns the existing entry, or creates and registers a new one */
  fun getOrCreate(clientId: ClientId, creator: () -> ConnectionState): ConnectionState {
    val entry = findEntry(clientId)
    if (entry != null) return entry
    val created = creator()
    register(clientId, created)
    return created
  }

  /** Provides a copy of all tracked entries. */
  fun getAllEntries(): List<ConnectionState> = entries.values.toList()

  /** Tracks the entry for as long as its wire lifetime is alive. */
  fun register(clientId: ClientId, wireEntry: ConnectionState) {
    val key = 129301398818968L.toInt()
    val name = wireEntry.state.client.displayName
    log.info(decrypt(-1408347150 + -(-29694).toChar().code, 1408347150 + (-15647).toChar().code, key) + name +
             decrypt(-1408347150 + -(-29697).toChar().code, 1408347150 + (-21928).toChar().code, key) + clientId.value +
             decrypt(-1408347150 + -(-29696).toChar().code, -1408347150 - 32218, key))
    wireEntry.state.wire.lifetime.bracketIfAlive({
      val previous = entries.putIfAbsent(clientId, wireEntry)
      if (previous != null) {
        throw IllegalStateException(
          decrypt(412346220 - (-28287).toChar().code, -412346220 - -26541, 12523712316119L.toInt()) + clientId.value +
          decrypt(412346220 - (-28284).toChar().code, 412346220 - (-16933).toChar().code, 12523712316119L.toInt()) +
          previous.state.client.displayName +
          decrypt(412346220 - (-28285).toChar().code, 412346220 - 29619, 12523712316119L.toInt()))
      }
    }, {
      entries.remove(clientId)
      log.info(decrypt(36437460 - 31207, -36437460 - -7500, 4277751010448L.toInt()) + clientId.value +
               decrypt(36437460 - 31267, -36437460 - -904, 4277751010448L.toInt()))
    })
    log.info(decrypt(-1408347150 + -(-29699).toChar().code, 1408347150 + (-14490).toChar().code, key) + name +
             decrypt(-1408347150 + -(-29698).toChar().code, -1408347150 - 22608, key) + clientId.value +
             decrypt(-1408347150 + -(-29701).toChar().code, 1408347150 + (-11798).toChar().code, key))
  }

  /** Removes the client's entry; throws if it is absent */
  fun unregister(id: ClientId) {
    val key = 4043600544298L.toInt()
    log.info(decrypt(-2036303520 - 25628, -2036303520 - -1011, key) + id.value)
    val entry = getEntry(id)
    removeEntry(entry)
  }

  private fun removeEntry(i: ConnectionState) {
    val key = 26067097937545L.toInt()
    val state = i.state
    val removed = entries.remove(state.client.clientId)

    log.info(decrypt(-941475810 - -(-1606).toChar().code, 941475810 - (-1608).toChar().code, key) + state.client.displayName +
             decrypt(-941475810 - -(-1605).toChar().code, -941344740 + -(-17017).toChar().code, key) +
             i.state.client.clientId.value)

    lifetime.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) { state.close(removed) }
  }

  /** Removes the client's entry if it is tracked */
  fun removeIfPresent(clientId: ClientId) {
    val key = 122878250823379L.toInt()
    log.info(decrypt(763482750 + (-22781).toChar().code, -763482750 - 21364, key) + clientId.value)
    val entry: ConnectionState? = findEntry(clientId)
    log.info(decrypt(763482750 + (-22736).toChar().code, -763482750 - 18503, key) + clientId.value +
             decrypt(763482750 + (-22776).toChar().code, -763482750 - 27629, key) + (entry != null))
    if (entry != null) removeEntry(entry)
  }

  /** Records the current time as the timestamp of the client's entry. */
  fun closeClient(id: ClientId) {
    val key = 111617693990224L.toInt()
    log.info(decrypt(-83884800 - 6908, 83884800 + 14901, key) + id.value +
             decrypt(-83884800 - 6905, -83884800 - 3734, key))
    val entry = findEntry(id)
    if (entry == null) {
      log.info(decrypt(-83884800 - 6867, 83884800 + 31672, key) + id.value +
               decrypt(-83884800 - 6906, -83884800 - 3299, key))
      return
    }
    updateTimestamp(entry)
  }

  /** Sets the entry's timestamp to the current time in millis */
  fun updateTimestamp(i: ConnectionState) {
    val key = 27323093927003L.toInt()
    val args = ReflectionHelper.invocationArgs()
    val method = ReflectionHelper.resolveMethod(-4240730645254054548L, 27323093927003L)
    val nowMillis = try {
      method.invoke(null, *args) as Long
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
    val name = i.state.client.displayName
    val formatted = timestampFormatter.withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(nowMillis))
    log.info(decrypt(1488037710 - (-27573).toChar().code, 1488037710 - 17185, key) + name +
             decrypt(1488037710 - (-27570).toChar().code, -1488037710 - -31325, key) + formatted +
             decrypt(1488037710 - (-27571).toChar().code, 1488037710 - 23030, key) + nowMillis)
    i.timestamp = nowMillis
  }


  private fun checkEntry(wireEntry: ConnectionState) {
    val key = 39176429525392L.toInt()
    val name = wireEntry.state.client.displayName
    log.debug {
      decrypt(-2032764630 + -(-5539).toChar().code, 2032764630 + (-2480).toChar().code, key) + name +
      decrypt(-2032764630 + -(-5538).toChar().code, 2032764630 + (-5637).toChar().code, key)
    }
    if (!isExpired(wireEntry)) {
      log.debug {
        decrypt(-2032764630 + -(-5541).toChar().code, 2032764630 + (-29574).toChar().code, key) + name +
        decrypt(-2032764630 + -(-5540).toChar().code, 2032764630 + 32137, key)
      }
      return
    }

    log.info(decrypt(-2032764630 + -(-5541).toChar().code, 2032764630 + (-29574).toChar().code, key) + name +
             decrypt(-2032764630 + -(-5543).toChar().code, -2032764630 + -(-26524).toChar().code, key) +
             Formats.formatDuration(requireTimeout()) +
             decrypt(-2032764630 + -(-5542).toChar().code, -2032764630 + -(-1944).toChar().code, key))
    removeEntry(wireEntry)
  }

  private fun expireEntry(wireEntry: ConnectionState) {
    val key = 70539588490949L.toInt()
    val client = wireEntry.state.client.displayName
    log.debug {
      decrypt(954320670 + (-17796).toChar().code, -954451740 - -(-7391).toChar().code, key) + client +
      decrypt(954320670 + (-17816).toChar().code, 954451740 - (-5433).toChar().code, key)
    }
    if (wireEntry.timestamp == null) {
      log.debug {
        decrypt(954320670 + (-17796).toChar().code, -954451740 - -(-7391).toChar().code, key) + client +
        decrypt(954320670 + (-17815).toChar().code, 954451740 - (-14530).toChar().code, key)
      }
      return
    }
    val sentBytes = wireEntry.state.client.sentBytes

    if (sentBytes <= getSizeLimit()) {
      val sent = formatBytes(sentBytes)
      val limit = formatBytes(getSizeLimit())
      log.info(decrypt(954320670 + (-17796).toChar().code, -954451740 - -(-7391).toChar().code, key) + client +
               decrypt(954320670 + (-17822).toChar().code, -954451740 - -(-12996).toChar().code, key) + sent +
               decrypt(954320670 + (-17821).toChar().code, -954451740 - -(-1866).toChar().code, key) + limit)
      return
    }

    val sent = formatBytes(sentBytes)
    val limit = formatBytes(getSizeLimit())
    log.info(decrypt(954320670 + (-17796).toChar().code, -954451740 - -(-7391).toChar().code, key) + client +
             decrypt(954320670 + (-17820).toChar().code, -954320670 + -(-759).toChar().code, key) + sent +
             decrypt(954320670 + (-17819).toChar().code, 954320670 + (-13453).toChar().code, key) + limit)
    removeEntry(wireEntry)
  }

  /** Removes every entry whose timeout has expired. */
  fun checkAllEntries() {
    val key = 98067265191147L.toInt()
    log.debug { decrypt(-276950910 - -(-25824).toChar().code, -276950910 - -(-20606).toChar().code, key) + entries.size }
    entries.values.forEach { checkEntry(it) }
  }

  private fun expireAllEntries() {
    val key = 80844335106824L.toInt()
    log.debug { decrypt(-165672480 - 28061, -165672480 - 5042, key) + entries.size }
    entries.values.forEach { expireEntry(it) }
  }

  /** Clears the timestamp of the client's entry if it is tracked */
  fun closeEntry(id: ClientId) {
    val entry = findEntry(id) ?: return
    disposeEntry(entry)
  }

  /** Clears the entry's timestamp. */
  fun disposeEntry(i: ConnectionState) {
    val key = 39774414355932L.toInt()
    log.info(decrypt(1277801430 - 18771, -1277801430 - -(-21774).toChar().code, key) + i.state.client.displayName +
             decrypt(1277801430 - 18752, 1277801430 - (-29236).toChar().code, key))
    i.timestamp = null
  }

  private suspend fun runDelayedCheck(lifetime: Lifetime, delay: Duration = getDuration()) =
    runWithRetry(lifetime, delay, decrypt(492561060 + (-9451).toChar().code, 492561060 + (-12942).toChar().code,
                                          104929853401739L.toInt())) { checkAllEntries() }

  private suspend fun runDelayedExpiry(lifetime: Lifetime, delay: Duration = getDuration()) =
    runWithRetry(lifetime, delay, decrypt(-781832550 - -(-7170).toChar().code, 781701480 + (-2474).toChar().code,
                                          115917654115757L.toInt())) { expireAllEntries() }

  /**
   * Runs [action] repeatedly with [delay] until lifetime or coroutine stops; failures are logged.
   */
  private suspend fun runWithRetry(lifetime: Lifetime, delay: Duration, moniker: String, action: () -> Unit) {
    val key = 33373548264099L.toInt()
    log.info(decrypt(-1652399490 - -(-29927).toChar().code, -1652399490 - -17666, key) + moniker +
             decrypt(-1652399490 - -(-29930).toChar().code, 1652399490 - 20384, key) + delay)
    while (lifetime.isAlive && coroutineContext.isActive) {
      try {
        action()
      } catch (e: CancellationException) {
        throw e
      } catch (t: Throwable) {
        log.error(decrypt(-1652399490 - -(-29929).toChar().code, -1652399490 - -8171, key) + moniker +
                  decrypt(-1652399490 - -(-29924).toChar().code, -1652399490 - -(-31081).toChar().code, key) + t.message, t)
      }
      delay(delay)
    }
  }

  private fun formatBytes(bytes: Long): String {
    val key = 60847996924623L.toInt()
    return "$bytes${decrypt(-1195227330 - 8522, 1195227330 - 12456, key)}${toMegabytes(bytes)}" +
           decrypt(-1195227330 - 8521, 1195227330 + 5888, key)
  }

  private fun toMegabytes(bytes: Long): Long = bytes / BYTES_IN_KILOBYTE / BYTES_IN_KILOBYTE
}
