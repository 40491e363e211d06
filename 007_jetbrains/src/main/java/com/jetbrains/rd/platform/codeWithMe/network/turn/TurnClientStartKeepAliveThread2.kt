package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress

/**
 * Keep-alive loop of a TURN client: refreshes the active allocation and the channel bindings
 * while the given lifetime is alive.
 */
internal class TurnClientStartKeepAliveThread2(
  private val turnClient: TurnClient,
  private val lifetime: Lifetime,
  private val refreshDelay: Duration,
) {
  suspend fun invokeSuspend() {
    val seed = KEY_SEED.toInt()
    try {
      turnClient.isKeepAliveThreadRunning().set(true)
      TurnClient.logger.info(decryptString(330296400 + (-7977).toChar().code, -330296400 - (-25465).toChar().code, seed))
      while (lifetime.isAlive) {
        delay(refreshDelay)
        // Errors are caught inside the loop so that a failed iteration doesn't stop the loop
        try {
          if (TurnClient.logger.isDebugEnabled) {
            TurnClient.logger.debug(decryptString(330296400 + (-7978).toChar().code, 330296400 + (-10138).toChar().code, seed), null)
          }
          val allocation = turnClient.getActiveAllocationOrNull()
          if (TurnClient.logger.isDebugEnabled) {
            TurnClient.logger.debug(decryptString(330296400 + (-7979).toChar().code, -330296400 - (-7066).toChar().code, seed) + allocation?.relayedAddress, null)
          }
          if (allocation == null) {
            TurnClient.logger.info(decryptString(330296400 + (-7980).toChar().code, 330427470 - (-489).toChar().code, seed))
            continue
          }
          if (allocation.getLifetime().isNotAlive) {
            TurnClient.logger.info(decryptString(330296400 + (-7981).toChar().code, -330296400 - (-23098).toChar().code, seed))
            continue
          }
          if (allocation.isRefreshRequired()) {
            turnClient.refreshAllocation()
          }
          if (TurnClient.logger.isDebugEnabled) {
            TurnClient.logger.debug(decryptString(330296400 + (-7982).toChar().code, -330296400 - (-22938).toChar().code, seed), null)
          }
          for (channel in turnClient.socket.peersByChannel.values) {
            if (channel.isRefreshRequired()) {
              val channelNumber = channel.getChannelNumber()
              val peerAddress = TransportAddress(channel.getPeerAddress(), Transport.UDP)
              turnClient.channelBind(channelNumber, peerAddress)
            }
          }
        }
        catch (e: TurnError) {
          // Keep the loop running on TURN errors
          TurnClient.logger.error(decryptString(330296400 + (-7984).toChar().code, 330296400 + (-16021).toChar().code, seed) + e.message, e)
        }
        catch (e: Throwable) {
          // We don't want the refresh thread to crash due to unexpected error
          TurnClient.logger.error(decryptString(330296400 + (-7969).toChar().code, 330296400 + (-26242).toChar().code, seed) + e.message, e)
        }
      }
      TurnClient.logger.info(decryptString(330296400 + (-7970).toChar().code, -330296400 - (-4742).toChar().code, seed))
    }
    catch (e: InterruptedException) {
      // Exit
      TurnClient.logger.info(decryptString(330296400 + (-7971).toChar().code, 330296400 + (-205).toChar().code, seed))
    }
    catch (e: CancellationException) {
      TurnClient.logger.info(decryptString(330296400 + (-7972).toChar().code, -330296400 - (-21429).toChar().code, seed))
    }
    catch (throwable: Throwable) {
      TurnClient.logger.error(decryptString(330296400 + (-7973).toChar().code, 330296400 + (-1946).toChar().code, seed) + throwable.message, throwable)
    }
  }

  companion object {
    private const val KEY_SEED = 48395361136654L

    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(14)
      var count = 0
      // Each data string holds length-prefixed segments; the first segment length is given separately
      for ((data, firstLength, key) in listOf(Triple("", '8', 24), Triple("", '=', 79))) {
        var position = -1
        var length = firstLength.code
        while (true) {
          // the packed table is not in the project: unpacking stops on empty data
          if (data.isEmpty()) break
          position++
          val chars = data.substring(position, position + length).toCharArray()
          var j = 0
          do {
            chars[j] = (chars[j].code xor (key xor segmentKey(j % 7))).toChar()
            j++
          } while (j < chars.size)
          strings[count++] = String(chars).intern()
          position += length
          if (position >= data.length) break
          length = data[position].code
        }
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(14)
    }

    private fun segmentKey(value: Int): Int = when (value) {
      0 -> 105; 1 -> 40; 2 -> 78; 3 -> 34; 4 -> 55; 5 -> 92
      else -> 109
    }

    private fun decryptString(id: Int, mask: Int, seed: Int): String {
      val index = (id xor seed xor 0xfffffd29.toInt()) and 0xffff
      // the string table is not in the project: an entry it lacks reads as empty
      if (encryptedStrings.getOrNull(index) == null) return ""
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val shift = keyTable(chars[0].code and 0xff)
        val salt = mask xor seed
        var evenKey = (salt and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((salt and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }

    private fun keyTable(value: Int): Int = when (value) {
      0 -> 133; 1 -> 175; 2 -> 22; 3 -> 66; 4 -> 4; 5 -> 57; 6 -> 82; 7 -> 177; 8 -> 205; 9 -> 240
      10 -> 44; 11 -> 179; 12 -> 19; 13 -> 94; 14 -> 47; 15 -> 29; 16 -> 245; 17 -> 126; 18 -> 171; 19 -> 65
      20 -> 63; 21 -> 123; 22 -> 194; 23 -> 78; 24 -> 184; 25 -> 165; 26 -> 69; 27 -> 73; 28 -> 198; 29 -> 119
      30 -> 137; 31 -> 30; 32 -> 46; 33 -> 228; 34 -> 151; 35 -> 16; 36 -> 154; 37 -> 45; 38 -> 242; 39 -> 23
      40 -> 79; 41 -> 74; 42 -> 75; 43 -> 40; 44 -> 210; 45 -> 88; 46 -> 6; 47 -> 34; 48 -> 86; 49 -> 212
      50 -> 183; 51 -> 211; 52 -> 224; 53 -> 186; 54 -> 37; 55 -> 105; 56 -> 108; 57 -> 140; 58 -> 35; 59 -> 251
      60 -> 80; 61 -> 127; 62 -> 109; 63 -> 136; 64 -> 18; 65 -> 72; 66 -> 15; 67 -> 214; 68 -> 192; 69 -> 9
      70 -> 33; 71 -> 116; 72 -> 32; 73 -> 195; 74 -> 113; 75 -> 174; 76 -> 166; 77 -> 14; 78 -> 121; 79 -> 12
      80 -> 125; 81 -> 90; 82 -> 167; 83 -> 146; 84 -> 3; 85 -> 96; 86 -> 221; 87 -> 213; 88 -> 218; 89 -> 164
      90 -> 83; 91 -> 253; 92 -> 208; 93 -> 162; 94 -> 25; 95 -> 159; 96 -> 10; 97 -> 103; 98 -> 92; 99 -> 58
      100 -> 141; 101 -> 181; 102 -> 110; 103 -> 26; 104 -> 196; 105 -> 148; 106 -> 54; 107 -> 180; 108 -> 118; 109 -> 85
      110 -> 152; 111 -> 134; 112 -> 20; 113 -> 193; 114 -> 254; 115 -> 147; 116 -> 53; 117 -> 60; 118 -> 143; 119 -> 225
      120 -> 187; 121 -> 56; 122 -> 169; 123 -> 7; 124 -> 144; 125 -> 150; 126 -> 235; 127 -> 226; 128 -> 155; 129 -> 87
      130 -> 106; 131 -> 229; 132 -> 24; 133 -> 206; 134 -> 64; 135 -> 252; 136 -> 43; 137 -> 124; 138 -> 158; 139 -> 145
      140 -> 199; 141 -> 197; 142 -> 135; 143 -> 11; 144 -> 161; 145 -> 117; 146 -> 170; 147 -> 227; 148 -> 114; 149 -> 203
      150 -> 139; 151 -> 255; 152 -> 97; 153 -> 55; 154 -> 231; 155 -> 247; 156 -> 93; 157 -> 250; 158 -> 153; 159 -> 188
      160 -> 217; 161 -> 230; 162 -> 157; 163 -> 176; 164 -> 122; 165 -> 243; 166 -> 178; 167 -> 156; 168 -> 111; 169 -> 81
      170 -> 149; 171 -> 31; 172 -> 248; 173 -> 67; 174 -> 129; 175 -> 8; 176 -> 173; 177 -> 219; 178 -> 241; 179 -> 71
      180 -> 142; 181 -> 182; 182 -> 70; 183 -> 209; 184 -> 36; 185 -> 100; 186 -> 17; 187 -> 38; 188 -> 62; 189 -> 112
      190 -> 246; 191 -> 77; 192 -> 76; 193 -> 216; 194 -> 131; 195 -> 238; 196 -> 223; 197 -> 52; 198 -> 132; 199 -> 160
      200 -> 222; 201 -> 204; 202 -> 239; 203 -> 61; 204 -> 168; 205 -> 244; 206 -> 128; 207 -> 84; 208 -> 13; 209 -> 191
      210 -> 41; 211 -> 202; 212 -> 51; 213 -> 59; 214 -> 50; 215 -> 99; 216 -> 102; 217 -> 237; 218 -> 42; 219 -> 207
      220 -> 233; 221 -> 234; 222 -> 91; 223 -> 0; 224 -> 104; 225 -> 89; 226 -> 185; 227 -> 48; 228 -> 189; 229 -> 163
      230 -> 232; 231 -> 107; 232 -> 5; 233 -> 249; 234 -> 98; 235 -> 101; 236 -> 1; 237 -> 49; 238 -> 28; 239 -> 201
      240 -> 95; 241 -> 130; 242 -> 39; 243 -> 68; 244 -> 21; 245 -> 236; 246 -> 215; 247 -> 190; 248 -> 138; 249 -> 115
      250 -> 27; 251 -> 172; 252 -> 220; 253 -> 2; 254 -> 200
      else -> 120
    }
  }
}
