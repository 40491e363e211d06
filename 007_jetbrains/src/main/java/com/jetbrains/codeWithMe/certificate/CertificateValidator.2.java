package com.jetbrains.codeWithMe.certificate;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

public class CertificateValidator {
  private final byte[] data;
  private static final String[] encodedStrings;
  private static final String[] cache;

  private static byte[] joinBytes(Collection<byte[]> collection) {
    try {
      ByteArrayOutputStream output = new ByteArrayOutputStream();

      for (byte[] bytes : collection) {
        output.write(bytes);
      }
      // The decoded string's UTF-8 bytes always go after every array in the collection, in
      // iteration order.
      output.write(decrypt(-593353890 + -(char) -22991, 593353890 + (char) -7875, (int) 5523921367153L).getBytes(StandardCharsets.UTF_8));
      return output.toByteArray();
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
  
  private static Exception passThrough(Exception e) {
    return e;
  }

  public static final String TEXT;
  /**
   * The unchecked cast lets a checked exception escape without being declared.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }

  // Decodes an obfuscated string constant once and caches the interned result
  private static String decrypt(int i, int mask1, int mask2) {
    // Only the low 16 bits are kept, so the index is 0 to 65535, and both arrays must have an
    // entry there. mask2 feeds both this index and the keys below.
    i = (i ^ mask2 ^ 0xffff8d4d) & 0xFFFF;
    if (cache[i] == null) {
      // A stored string must be non-empty, or reading chars[0] throws.
      char[] chars = encodedStrings[i].toCharArray();
      // Only the low byte of the first char picks the offset, and 255 falls to the default.
      int used = switch(chars[0] & 0xFF) {
        case 0 -> 119; case 1 -> 121; case 2 -> 100; case 3 -> 217; case 4 -> 79; case 5 -> 192; case 6 -> 95; case 7 -> 93; 
        case 8 -> 166; case 9 -> 205; case 10 -> 71; case 11 -> 57; case 12 -> 14; case 13 -> 203; case 14 -> 218; case 15 -> 177; 
        case 16 -> 117; case 17 -> 123; case 18 -> 11; case 19 -> 146; case 20 -> 3; case 21 -> 220; case 22 -> 124; case 23 -> 8; 
        case 24 -> 56; case 25 -> 104; case 26 -> 137; case 27 -> 37; case 28 -> 65; case 29 -> 15; case 30 -> 28; case 31 -> 164; 
        case 32 -> 17; case 33 -> 21; case 34 -> 25; case 35 -> 226; case 36 -> 45; case 37 -> 193; case 38 -> 87; case 39 -> 153; 
        case 40 -> 110; case 41 -> 101; case 42 -> 85; case 43 -> 41; case 44 -> 157; case 45 -> 154; case 46 -> 27; case 47 -> 238; 
        case 48 -> 38; case 49 -> 253; case 50 -> 105; case 51 -> 208; case 52 -> 156; case 53 -> 81; case 54 -> 86; case 55 -> 255; 
        case 56 -> 111; case 57 -> 239; case 58 -> 58; case 59 -> 174; case 60 -> 98; case 61 -> 198; case 62 -> 13; case 63 -> 185; 
        case 64 -> 120; case 65 -> 70; case 66 -> 26; case 67 -> 184; case 68 -> 243; case 69 -> 68; case 70 -> 54; case 71 -> 136; 
        case 72 -> 78; case 73 -> 80; case 74 -> 224; case 75 -> 34; case 76 -> 200; case 77 -> 74; case 78 -> 61; case 79 -> 186; 
        case 80 -> 151; case 81 -> 76; case 82 -> 252; case 83 -> 115; case 84 -> 90; case 85 -> 187; case 86 -> 135; case 87 -> 173; 
        case 88 -> 75; case 89 -> 46; case 90 -> 209; case 91 -> 10; case 92 -> 197; case 93 -> 69; case 94 -> 29; case 95 -> 175; 
        case 96 -> 241; case 97 -> 18; case 98 -> 142; case 99 -> 102; case 100 -> 245; case 101 -> 235; case 102 -> 50; case 103 -> 152; 
        case 104 -> 246; case 105 -> 141; case 106 -> 113; case 107 -> 47; case 108 -> 22; case 109 -> 30; case 110 -> 122; case 111 -> 59; 
        case 112 -> 99; case 113 -> 228; case 114 -> 150; case 115 -> 234; case 116 -> 210; case 117 -> 199; case 118 -> 206; case 119 -> 231; 
        case 120 -> 172; case 121 -> 116; case 122 -> 201; case 123 -> 53; case 124 -> 63; case 125 -> 149; case 126 -> 36; case 127 -> 138; 
        case 128 -> 24; case 129 -> 230; case 130 -> 62; case 131 -> 82; case 132 -> 128; case 133 -> 134; case 134 -> 7; case 135 -> 225; 
        case 136 -> 178; case 137 -> 39; case 138 -> 148; case 139 -> 176; case 140 -> 139; case 141 -> 247; case 142 -> 202; case 143 -> 212; 
        case 144 -> 240; case 145 -> 147; case 146 -> 33; case 147 -> 23; case 148 -> 40; case 149 -> 94; case 150 -> 51; case 151 -> 109; 
        case 152 -> 84; case 153 -> 216; case 154 -> 162; case 155 -> 2; case 156 -> 0; case 157 -> 106; case 158 -> 48; case 159 -> 20; 
        case 160 -> 188; case 161 -> 183; case 162 -> 88; case 163 -> 236; case 164 -> 248; case 165 -> 44; case 166 -> 223; case 167 -> 60; 
        case 168 -> 35; case 169 -> 251; case 170 -> 179; case 171 -> 112; case 172 -> 108; case 173 -> 250; case 174 -> 194; case 175 -> 161; 
        case 176 -> 132; case 177 -> 67; case 178 -> 31; case 179 -> 66; case 180 -> 91; case 181 -> 213; case 182 -> 214; case 183 -> 168; 
        case 184 -> 163; case 185 -> 219; case 186 -> 249; case 187 -> 73; case 188 -> 222; case 189 -> 170; case 190 -> 19; case 191 -> 169; 
        case 192 -> 131; case 193 -> 9; case 194 -> 140; case 195 -> 227; case 196 -> 127; case 197 -> 160; case 198 -> 55; case 199 -> 143; 
        case 200 -> 42; case 201 -> 229; case 202 -> 103; case 203 -> 64; case 204 -> 204; case 205 -> 130; case 206 -> 196; case 207 -> 181; 
        case 208 -> 191; case 209 -> 215; case 210 -> 221; case 211 -> 133; case 212 -> 92; case 213 -> 72; case 214 -> 89; case 215 -> 97; 
        case 216 -> 125; case 217 -> 237; case 218 -> 211; case 219 -> 5; case 220 -> 83; case 221 -> 77; case 222 -> 126; case 223 -> 43; 
        case 224 -> 49; case 225 -> 155; case 226 -> 32; case 227 -> 207; case 228 -> 144; case 229 -> 189; case 230 -> 158; case 231 -> 165; 
        case 232 -> 233; case 233 -> 52; case 234 -> 242; case 235 -> 232; case 236 -> 107; case 237 -> 129; case 238 -> 195; case 239 -> 254; 
        case 240 -> 6; case 241 -> 159; case 242 -> 114; case 243 -> 190; case 244 -> 145; case 245 -> 171; case 246 -> 12; case 247 -> 244; 
        case 248 -> 16; case 249 -> 1; case 250 -> 180; case 251 -> 96; case 252 -> 118; case 253 -> 182; case 254 -> 4; default -> 167;
      };
      int keys = mask1 ^ mask2;
      // Keys wrap into 0..255. For example, a low byte of 16 with used 119 gives -103, plus 256 is
      // 153.
      int key1 = (keys & 0xFF) - used;
      if (key1 < 0) {
        key1 += 256;
      }
      // The second byte of mask1 ^ mask2 seeds the key for odd positions, the same way.
      int key2 = ((keys & 0xFFFF) >>> 8) - used;
      if (key2 < 0) {
        key2 += 256;
      }
      // Each next key depends on the char just decoded, so decoding must run in order from
      // position 0. No char can be decoded on its own.
      for (int pos = 0, index, nextKey; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos = (index = pos)] = (char)(chars[index] ^ key1);
          // This is an 8-bit rotate right by 3 once masked. For example, 153 (10011001) becomes 51
          // (00110011). The bits shifted above bit 7 are dropped by the & 0xff.
          nextKey = (key1 >>> 3) | (key1 << 5);
          key1 = (nextKey ^ chars[pos]) & 0xff;
        } else {
          chars[pos = (index = pos)] = (char)(chars[index] ^ key2);
          nextKey = (key2 >>> 3) | (key2 << 5);
          key2 = (nextKey ^ chars[pos]) & 0xff;
        }
      }
      // Interning makes repeated lookups of the same index return one shared instance.
      cache[i] = new String(chars).intern();
    }
    return cache[i];
  }
}
