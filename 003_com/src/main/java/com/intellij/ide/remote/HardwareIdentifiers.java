package com.intellij.ide.remote;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;

final class HardwareIdentifiers {
  private static final Logger LOG;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the length-prefixed string table used by decodeString.
  static {
    String[] strings = new String[27];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    int chunkLength = 25;
    int pos = -1;
    int key = 76;
    boolean secondPart = false;
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (packedLength == 0) break;
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask = switch (j % 7) {
          case 0 -> 24;
          case 1 -> 120;
          case 2 -> 17;
          case 3 -> 12;
          case 4 -> 70;
          case 5 -> 108;
          default -> 49;
        };
        chars[j] = (char) (chars[j] ^ (key ^ mask));
        j++;
      }
      while (j < chars.length);
      strings[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      chunkLength = 10;
      pos = -1;
      key = 7;
      secondPart = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[27];
    LOG = Logger.getInstance(HardwareIdentifiers.class);
  }

  static String getMachineKey(long seed, String base64MachineId) {
    long p0 = seed;
    p0 ^= 0x33df0f9513a6L;
    String marker = Environment.marker();

    String machineId;
    if (marker != null) {
      if (base64MachineId.isEmpty()) {
        throw new IllegalArgumentException(decodeString(2013940057, -2013950830, (int) seed));
      }
      machineId = MachineIdManager.INSTANCE.getAnonymizedMachineId(base64MachineId);
    }
    else {
      machineId = base64MachineId;
    }
    String midPart;
    if (marker != null) {
      if (machineId == null) {
        midPart = decodeString(2013940056, 2013937619, (int) seed);
      }
      else {
        midPart = UUID.nameUUIDFromBytes(machineId.getBytes(StandardCharsets.UTF_8)).toString();
      }
    }
    else {
      midPart = machineId;
    }
    boolean isVm = isVirtualMachine(p0);
    return (isVm ? decodeString(2013940059, 2013942162, (int) seed) : decodeString(2013940058, 2013938554, (int) seed)) + midPart;
  }

  private static boolean isVirtualMachine(long seed) {
    long p0 = seed;
    p0 ^= 0x712ac140b13fL;
    String marker = Environment.marker();

    var ids = readOsSpecificIds(p0);
    if (marker != null && ids == null) {
      return false;
    }

    String val0 = marker != null ? ids.first : (String) (Object) ids;
    String val1 = ids.second;
    boolean match = Set.of(decodeString(2006932219, -2006914059, (int) seed),
                           decodeString(2006932218, -2006911261, (int) seed),
                           decodeString(2006932217, -2006921738, (int) seed),
                           decodeString(2006932216, 2006911551, (int) seed),
                           decodeString(2006932215, -2006937177, (int) seed),
                           decodeString(2006932214, 2006916259, (int) seed)).contains(val0);
    if (marker == null || match) return match;
    if (Set.of(decodeString(2006932213, 2006935633, (int) seed),
               decodeString(2006932212, 2006914460, (int) seed),
               decodeString(2006932211, 2006940223, (int) seed),
               decodeString(2006932210, 2006915642, (int) seed)).contains(val1)) {
      return true;
    }
    match = val0.startsWith(decodeString(2006932209, -2006927419, (int) seed));
    if (seed >= 0) {
      if (match && val1.startsWith(decodeString(2006932208, 2006936097, (int) seed))) return true;
      match = val0.startsWith(decodeString(2006932207, -2006924857, (int) seed));
    }
    if (seed > 0) {
      if (match &&
          (val1.startsWith(decodeString(2006932206, 2006920436, (int) seed)) ||
           val1.contains(decodeString(2006932205, -2006916334, (int) seed)))) {
        return true;
      }
      match = val1.startsWith(decodeString(2006932204, 2006917772, (int) seed));
    }
    return match;
  }

  private static Pair<String, String> readOsSpecificIds(long seed) {
    long p0 = seed;
    p0 ^= 0x66bb3c2c9274L;
    long p1 = seed;
    p1 ^= 0x1338f8b5e4ddL;
    long p2 = seed;
    p2 ^= 0x7a02cae54c27L;

    try {
      switch (OS.CURRENT) {
        case Windows:
          return queryWmiIds(p0);
        case macOS:
          return readMacPlatformIds(p1);
        case Linux:
          return readDmiIds(p2);
        default:
          return null;
      }
    }
    catch (Throwable ex) {
      LOG.debug(ex);
      return null;
    }
  }

  private static Pair<String, String> queryWmiIds(long seed) throws Exception {
    String marker = Environment.marker();
    Ole32.INSTANCE.CoInitializeEx(null, 2);
    WbemcliUtil.WmiResult<ReportItem> result = new WbemcliUtil.WmiQuery<>(
      decodeString(-1963755104, -1963753749, (int) seed), ReportItem.class).execute(2000);
    Object rawIden;
    if (marker != null) {
      if (result.getResultCount() <= 0) {
        return null;
      }
      rawIden = result.getValue(ReportItem.Identifier, 0);
    }
    else {
      rawIden = result;
    }
    Object rawSer = result.getValue(ReportItem.SerialNumber, 0);
    if (marker != null && !(rawIden instanceof String)) {
      return null;
    }
    if (marker != null && !(rawSer instanceof String)) {
      return null;
    }
    return new Pair<>((String) rawIden, (String) rawSer);
  }

  private static Pair<String, String> readMacPlatformIds(long seed) {
    String marker = Environment.marker();
    IOKit.IOService node =
      IOKitUtil.getMatchingService(decodeString(1315573512, 1315595118, (int) seed));
    String idenKey = marker;
    if (seed > 0) {
      if (marker != null && node == null) {
        return null;
      }
      idenKey = decodeString(1315573515, 1315577937, (int) seed);
    }
    byte[] iden = node.getByteArrayProperty(idenKey);
    String idenStr = (marker != null && iden == null) ? null : Native.toString(iden, StandardCharsets.UTF_8);
    byte[] uuid = node.getByteArrayProperty(decodeString(1315573514, 1315593958, (int) seed));
    String uuidStr =
      (marker != null && uuid == null) ? null : Native.toString(uuid, StandardCharsets.UTF_8);
    node.release();
    String required = idenStr;
    if (seed >= 0 && marker != null) {
      if (idenStr == null) {
        return null;
      }
      required = uuidStr;
    }
    if (required != null) {
      return new Pair<>(idenStr, uuidStr);
    }
    return null;
  }

  private static Pair<String, String> readDmiIds(long seed) throws Exception {
    Path dmiRoot = Path.of(decodeString(2084218879, -2084226691, (int) seed));
    String vendor = Files.readString(
      dmiRoot.resolve(decodeString(2084218878, 2084222195, (int) seed))).trim();
    String product = Files.readString(
      dmiRoot.resolve(decodeString(2084218877, 2084229197, (int) seed))).trim();
    return new Pair<>(vendor, product);
  }

  // Decodes and caches an entry of the string table; the slot and key depend on the caller's seed.
  private static String decodeString(final int offset, final int keyPart, final int secretKey) {
    int slot = (offset ^ secretKey ^ 0x296A) & 0xFFFF;
    // the string table is not in the project: an entry it lacks reads as empty
    if (slot >= encodedStrings.length || encodedStrings[slot] == null) return "";
    if (decodedStrings[slot] == null) {
      char[] rc = encodedStrings[slot].toCharArray();
      int b0 = switch (rc[0] & 0xff) {
        case 0 -> 12;
        case 1 -> 111;
        case 2 -> 170;
        case 3 -> 77;
        case 4 -> 114;
        case 5 -> 196;
        case 6 -> 43;
        case 7 -> 22;
        case 8 -> 120;
        case 9 -> 70;
        case 10 -> 146;
        case 11 -> 94;
        case 12 -> 5;
        case 13 -> 141;
        case 14 -> 183;
        case 15 -> 161;
        case 16 -> 204;
        case 17 -> 126;
        case 18 -> 93;
        case 19 -> 124;
        case 20 -> 241;
        case 21 -> 10;
        case 22 -> 52;
        case 23 -> 240;
        case 24 -> 197;
        case 25 -> 113;
        case 26 -> 158;
        case 27 -> 236;
        case 28 -> 200;
        case 29 -> 243;
        case 30 -> 96;
        case 31 -> 220;
        case 32 -> 101;
        case 33 -> 239;
        case 34 -> 66;
        case 35 -> 115;
        case 36 -> 226;
        case 37 -> 188;
        case 38 -> 55;
        case 39 -> 67;
        case 40 -> 76;
        case 41 -> 26;
        case 42 -> 166;
        case 43 -> 232;
        case 44 -> 30;
        case 45 -> 251;
        case 46 -> 199;
        case 47 -> 127;
        case 48 -> 201;
        case 49 -> 176;
        case 50 -> 110;
        case 51 -> 178;
        case 52 -> 23;
        case 53 -> 254;
        case 54 -> 41;
        case 55 -> 53;
        case 56 -> 179;
        case 57 -> 144;
        case 58 -> 58;
        case 59 -> 49;
        case 60 -> 222;
        case 61 -> 233;
        case 62 -> 157;
        case 63 -> 97;
        case 64 -> 168;
        case 65 -> 219;
        case 66 -> 213;
        case 67 -> 252;
        case 68 -> 28;
        case 69 -> 202;
        case 70 -> 104;
        case 71 -> 63;
        case 72 -> 0;
        case 73 -> 62;
        case 74 -> 69;
        case 75 -> 145;
        case 76 -> 119;
        case 77 -> 129;
        case 78 -> 148;
        case 79 -> 137;
        case 80 -> 9;
        case 81 -> 112;
        case 82 -> 75;
        case 83 -> 24;
        case 84 -> 102;
        case 85 -> 81;
        case 86 -> 237;
        case 87 -> 59;
        case 88 -> 90;
        case 89 -> 227;
        case 90 -> 48;
        case 91 -> 215;
        case 92 -> 32;
        case 93 -> 80;
        case 94 -> 123;
        case 95 -> 185;
        case 96 -> 21;
        case 97 -> 33;
        case 98 -> 173;
        case 99 -> 149;
        case 100 -> 150;
        case 101 -> 4;
        case 102 -> 87;
        case 103 -> 234;
        case 104 -> 19;
        case 105 -> 36;
        case 106 -> 88;
        case 107 -> 172;
        case 108 -> 181;
        case 109 -> 206;
        case 110 -> 253;
        case 111 -> 217;
        case 112 -> 160;
        case 113 -> 156;
        case 114 -> 107;
        case 115 -> 182;
        case 116 -> 116;
        case 117 -> 121;
        case 118 -> 6;
        case 119 -> 244;
        case 120 -> 210;
        case 121 -> 195;
        case 122 -> 154;
        case 123 -> 138;
        case 124 -> 39;
        case 125 -> 228;
        case 126 -> 60;
        case 127 -> 250;
        case 128 -> 86;
        case 129 -> 131;
        case 130 -> 238;
        case 131 -> 25;
        case 132 -> 255;
        case 133 -> 194;
        case 134 -> 57;
        case 135 -> 155;
        case 136 -> 14;
        case 137 -> 132;
        case 138 -> 177;
        case 139 -> 85;
        case 140 -> 103;
        case 141 -> 133;
        case 142 -> 84;
        case 143 -> 3;
        case 144 -> 245;
        case 145 -> 189;
        case 146 -> 209;
        case 147 -> 71;
        case 148 -> 163;
        case 149 -> 162;
        case 150 -> 169;
        case 151 -> 230;
        case 152 -> 11;
        case 153 -> 174;
        case 154 -> 108;
        case 155 -> 2;
        case 156 -> 198;
        case 157 -> 203;
        case 158 -> 242;
        case 159 -> 44;
        case 160 -> 8;
        case 161 -> 207;
        case 162 -> 208;
        case 163 -> 1;
        case 164 -> 105;
        case 165 -> 134;
        case 166 -> 130;
        case 167 -> 221;
        case 168 -> 122;
        case 169 -> 223;
        case 170 -> 164;
        case 171 -> 211;
        case 172 -> 142;
        case 173 -> 225;
        case 174 -> 143;
        case 175 -> 74;
        case 176 -> 224;
        case 177 -> 128;
        case 178 -> 72;
        case 179 -> 65;
        case 180 -> 79;
        case 181 -> 171;
        case 182 -> 89;
        case 183 -> 216;
        case 184 -> 192;
        case 185 -> 50;
        case 186 -> 98;
        case 187 -> 118;
        case 188 -> 218;
        case 189 -> 37;
        case 190 -> 34;
        case 191 -> 167;
        case 192 -> 54;
        case 193 -> 231;
        case 194 -> 92;
        case 195 -> 20;
        case 196 -> 100;
        case 197 -> 46;
        case 198 -> 214;
        case 199 -> 45;
        case 200 -> 99;
        case 201 -> 229;
        case 202 -> 191;
        case 203 -> 151;
        case 204 -> 212;
        case 205 -> 117;
        case 206 -> 190;
        case 207 -> 193;
        case 208 -> 51;
        case 209 -> 159;
        case 210 -> 186;
        case 211 -> 139;
        case 212 -> 13;
        case 213 -> 83;
        case 214 -> 246;
        case 215 -> 187;
        case 216 -> 247;
        case 217 -> 135;
        case 218 -> 95;
        case 219 -> 125;
        case 220 -> 249;
        case 221 -> 78;
        case 222 -> 152;
        case 223 -> 18;
        case 224 -> 68;
        case 225 -> 147;
        case 226 -> 56;
        case 227 -> 205;
        case 228 -> 180;
        case 229 -> 235;
        case 230 -> 7;
        case 231 -> 73;
        case 232 -> 153;
        case 233 -> 40;
        case 234 -> 27;
        case 235 -> 184;
        case 236 -> 35;
        case 237 -> 61;
        case 238 -> 248;
        case 239 -> 38;
        case 240 -> 165;
        case 241 -> 140;
        case 242 -> 15;
        case 243 -> 82;
        case 244 -> 29;
        case 245 -> 42;
        case 246 -> 91;
        case 247 -> 109;
        case 248 -> 31;
        case 249 -> 106;
        case 250 -> 136;
        case 251 -> 47;
        case 252 -> 64;
        case 253 -> 17;
        case 254 -> 16;
        default -> 175;
      };
      int mixed = keyPart ^ secretKey;
      int k1 = (mixed & 0xff) - b0;
      if (k1 < 0) {
        k1 += 0x100;
      }
      int k2 = ((mixed & 0xffff) >>> 8) - b0;
      if (k2 < 0) {
        k2 += 0x100;
      }
      for (int i = 0; i < rc.length; i++) {
        if (i % 2 == 0) {
          rc[i] ^= k1;
          k1 = ((k1 >>> 3 | k1 << 5) ^ rc[i]) & 0xff;
        }
        else {
          rc[i] ^= k2;
          k2 = ((k2 >>> 3 | k2 << 5) ^ rc[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(rc).intern();
    }
    return decodedStrings[slot];
  }
}
