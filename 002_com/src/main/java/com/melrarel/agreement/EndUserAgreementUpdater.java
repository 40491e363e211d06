package com.melrarel.agreement;

import com.I.d.b.licensing.AccountInstance;
import com.I.d.b.licensing.CacheEntry2;
import com.I.d.b.licensing.LicenseManager;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.I.d.b.licensing.DataItem;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.b.I.IA;
import com.jetbrains.b.I.q;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EndUserAgreementUpdater {
  private static final Logger LOG;
  
  @NotNull
  private final String productCode;
  
  @NotNull
  private final String agreementId;
  
  private final long releaseDate;
  
  private final boolean eap;
  
  static  {
    long key = 39248499978022L;
    String[] strings = new String[22];
    int index = 0;
    String source = "";
    int sourceLength = "".length();
    char blockLen = '\b';
    int pos = -1;
    int start = 76;
    boolean secondBlock = false;
    // Decodes the string table; a second encoded block with its own key follows the first one.
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (sourceLength == 0) break;
      pos++;
      String block = source.substring(pos, pos + blockLen);
      char[] chars = block.toCharArray();
      int i = 0;
      do {
        int mask;
        switch (i % 7) {
          case 0:
            mask = 103;
            break;
          case 1:
            mask = 114;
            break;
          case 2:
            mask = 100;
            break;
          case 3:
            mask = 97;
            break;
          case 4:
            mask = 48;
            break;
          case 5:
            mask = 25;
            break;
          default:
            mask = 15;
            break;
        }
        chars[i] = (char)(chars[i] ^ start ^ mask);
        i++;
      } while (i < chars.length);
      strings[index++] = (new String(chars)).intern();
      if ((pos += blockLen) < sourceLength) {
        blockLen = source.charAt(pos);
        continue;
      } 
      if (secondBlock)
        break;
      source = "";
      sourceLength = "".length();
      blockLen = '\u0006';
      pos = -1;
      start = 24;
      secondBlock = true;
    } 
    encryptedStrings = strings;
    decryptedCache = new String[22];
    LOG = Logger.getInstance(decryptString(-1088798490 + -(char)-21333, 1088798490 + 26811, (int)key));
  }
  
  public EndUserAgreementUpdater(@NotNull String productCode, @NotNull long key, @NotNull String agreementId) {
    if (productCode == null)
      throwFormattedError(0); 
    if (agreementId == null)
      throwFormattedError(1); 
    this.productCode = productCode;
    this.agreementId = agreementId;
    ApplicationInfoEx shadowInstance = ApplicationInfoImpl.getShadowInstance();
    try {
      this.releaseDate = Long.parseLong((new SimpleDateFormat(decryptString(-1092206310 - 16646, 1092206310 + 9529, (int)key), Locale.US))
          .format(shadowInstance.getMajorReleaseBuildDate().getTime()));
      this.eap = shadowInstance.isEAP();
    } catch (IllegalArgumentException illegalArgumentException) {
      throw (IllegalArgumentException)wrapException(illegalArgumentException);
    } 
  }
  
  @NotNull
  private Version getAcceptedVersion() {
    try {
      Version acceptedVersion = EndUserAgreement.getAcceptedVersion(this.agreementId);
      if (acceptedVersion == null)
        throwFormattedError(2); 
      return acceptedVersion;
    } catch (IllegalArgumentException illegalArgumentException) {
      throw (IllegalArgumentException)wrapException(illegalArgumentException);
    } 
  }
  
  public void updateAgreement(long key) {
    long mixed = key ^ 0xed0f362add6L;
    int high = (int)(mixed >>> 32L);
    int middle = (int)(mixed << 32L >>> 48L);
    int low = (int)(mixed << 48L >>> 48L);
    Version version = getAcceptedVersion();
    if (version.isUnknown())
      return; 
    LOG.info(decryptString(-504619500 - -2633, -504619500 - -3546, (int)key) + this.agreementId + decryptString(-504619500 - -2634, -504619500 - -10991, (int)key));
    try {
      String accountId = null, authorization = null;
      AccountInstance authService = AccountInstance.getInstance();
      DataItem cacheEntry = authService.getSession().getCacheEntry();
      if (authService instanceof LicenseManager)
        authorization = ((LicenseManager)authService).getSettings().getState().getCredentials().getToken(); 
      if (cacheEntry instanceof CacheEntry2) {
        CacheEntry2 cacheEntryIml = (CacheEntry2)cacheEntry;
        if (authorization == null)
          authorization = cacheEntryIml.getAuthorization(); 
        accountId = cacheEntryIml.getAccountId();
      } 
      fetchAgreement(high, version, middle, accountId, authorization, (short)low);
    } catch (Throwable ignored) {
      // failures while fetching the agreement are ignored
    } 
  }
  
  private void fetchAgreement(@NotNull int high, @NotNull @Nullable Version version, @Nullable int middle, @Nullable String instanceId, @Nullable String licence, short low) throws IOException, IA {
    long key = (long)high << 32L | (long)middle << 48L >>> 32L | (long)low << 48L >>> 48L;
    long mixed = key ^ 0x62b24cb0241aL;
    if (version == null)
      throwFormattedError(3); 
    String message = null;
    try {
      ObtainAgreementResponse response = q.I(mixed, 
        this.productCode, this.agreementId, version.toString(), instanceId, licence, null, this.releaseDate, this.eap);
      if ((ResponseCode)invokeGetter(4531073495008773122L, key, response) != ResponseCode.OK) {
        message = (String)invokeGetter(4531310286016907171L, key, response);
      } else {
        String content = (String)invokeGetter(4531228776974655413L, key, response);
        if (content == null || content.isEmpty()) {
          LOG.info(decryptString(311291250 + (char)-26595, -311422320 - -(char)-2657, (int)key) + this.agreementId + decryptString(311291250 + (char)-26598, -311291250 + -(char)-27930, (int)key)); 
          return;
        } 
        LOG.info(decryptString(311291250 + (char)-26601, -311291250 + -(char)-13400, (int)key) + this.agreementId + decryptString(311291250 + (char)-26596, -311291250 + -(char)-21925, (int)key)); 
        EndUserAgreement.updateContent(this.agreementId, content);
        return;
      } 
    } catch (IOException|IA iOException) {
      message = iOException.getMessage();
      if (message != null)
        LOG.info(decryptString(311291250 + (char)-26607, -311422320 - -(char)-2486, (int)key) + this.agreementId + decryptString(311291250 + (char)-26610, -311291250 + -(char)-21205, (int)key) + message); 
      throw iOException;
    } 
    if (message != null)
      LOG.info(decryptString(311291250 + (char)-26597, -311291250 + -(char)-21411, (int)key) + this.agreementId + decryptString(311291250 + (char)-26608, 311291250 + (char)-14282, (int)key) + message); 
  }
  
  // Calls a getter resolved by id and passes on whatever the getter itself throws.
  private static Object invokeGetter(long methodId, long key, Object target) {
    Object[] args = ReflectionHelper.noArgs();
    Method method = ReflectionHelper.findMethod(methodId, key);
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    } 
  }
  
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
  
  private static void throwFormattedError(int code) {
    long key = 62516702238732L;
    String format;
    switch (code) {
      case 2:
        format = decryptString(841731540 + 5443, 841731540 - 18512, (int)key);
        break;
      default:
        format = decryptString(841731540 + 5442, 841731540 - 5992, (int)key);
        break;
    } 
    Object[] args;
    switch (code) {
      case 2:
        args = new Object[2];
        break;
      default:
        args = new Object[3];
        break;
    } 
    switch (code) {
      case 1:
        args[0] = decryptString(841731540 + 5441, -841731540 - 7447, (int)key);
        break;
      case 2:
        args[0] = decryptString(841731540 + 5430, 841731540 - 8002, (int)key);
        break;
      case 3:
        args[0] = decryptString(841731540 + 5431, -841731540 - -2959, (int)key);
        break;
      default:
        args[0] = decryptString(841731540 + 5440, 841731540 - 15592, (int)key);
        break;
    } 
    switch (code) {
      case 2:
        args[1] = decryptString(841731540 + 5429, -841731540 - 3743, (int)key);
        break;
      default:
        args[1] = decryptString(841731540 + 5428, 841731540 - 10240, (int)key);
        break;
    } 
    switch (code) {
      case 2:
        break;
      case 3:
        args[2] = decryptString(841731540 + 5435, 841731540 + 9264, (int)key);
        break;
      default:
        args[2] = decryptString(841731540 + 5434, -841731540 - 6346, (int)key);
        break;
    } 
    String message = String.format(format, args);
    switch (code) {
      case 2:
        throw new IllegalStateException(message);
    } 
    throw new IllegalArgumentException(message);
  }
  
  private static Throwable wrapException(Throwable t) {
    return t;
  }
  
  private static final String[] encryptedStrings;
  
  private static final String[] decryptedCache;
  
  private static String decryptString(int seed, int seed2, int seed3) {
    int index = (seed ^ seed3 ^ 0xFFFFBB16) & 0xFFFF;
    // the string table is not in the project: an entry it lacks reads as empty
    if (index >= encryptedStrings.length || encryptedStrings[index] == null) return "";
    if (decryptedCache[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int base;
      switch (chars[0] & 0xFF) {
        case 0:
          base = 231;
          break;
        case 1:
          base = 243;
          break;
        case 2:
          base = 218;
          break;
        case 3:
          base = 76;
          break;
        case 4:
          base = 124;
          break;
        case 5:
          base = 93;
          break;
        case 6:
          base = 105;
          break;
        case 7:
          base = 209;
          break;
        case 8:
          base = 145;
          break;
        case 9:
          base = 138;
          break;
        case 10:
          base = 62;
          break;
        case 11:
          base = 117;
          break;
        case 12:
          base = 166;
          break;
        case 13:
          base = 158;
          break;
        case 14:
          base = 69;
          break;
        case 15:
          base = 164;
          break;
        case 16:
          base = 150;
          break;
        case 17:
          base = 1;
          break;
        case 18:
          base = 9;
          break;
        case 19:
          base = 99;
          break;
        case 20:
          base = 178;
          break;
        case 21:
          base = 240;
          break;
        case 22:
          base = 85;
          break;
        case 23:
          base = 140;
          break;
        case 24:
          base = 149;
          break;
        case 25:
          base = 165;
          break;
        case 26:
          base = 2;
          break;
        case 27:
          base = 35;
          break;
        case 28:
          base = 19;
          break;
        case 29:
          base = 24;
          break;
        case 30:
          base = 157;
          break;
        case 31:
          base = 10;
          break;
        case 32:
          base = 120;
          break;
        case 33:
          base = 182;
          break;
        case 34:
          base = 137;
          break;
        case 35:
          base = 224;
          break;
        case 36:
          base = 55;
          break;
        case 37:
          base = 41;
          break;
        case 38:
          base = 161;
          break;
        case 39:
          base = 190;
          break;
        case 40:
          base = 92;
          break;
        case 41:
          base = 111;
          break;
        case 42:
          base = 21;
          break;
        case 43:
          base = 91;
          break;
        case 44:
          base = 40;
          break;
        case 45:
          base = 12;
          break;
        case 46:
          base = 36;
          break;
        case 47:
          base = 114;
          break;
        case 48:
          base = 239;
          break;
        case 49:
          base = 43;
          break;
        case 50:
          base = 160;
          break;
        case 51:
          base = 38;
          break;
        case 52:
          base = 70;
          break;
        case 53:
          base = 252;
          break;
        case 54:
          base = 216;
          break;
        case 55:
          base = 187;
          break;
        case 56:
          base = 33;
          break;
        case 57:
          base = 129;
          break;
        case 58:
          base = 11;
          break;
        case 59:
          base = 5;
          break;
        case 60:
          base = 84;
          break;
        case 61:
          base = 65;
          break;
        case 62:
          base = 147;
          break;
        case 63:
          base = 136;
          break;
        case 64:
          base = 74;
          break;
        case 65:
          base = 6;
          break;
        case 66:
          base = 97;
          break;
        case 67:
          base = 95;
          break;
        case 68:
          base = 64;
          break;
        case 69:
          base = 3;
          break;
        case 70:
          base = 246;
          break;
        case 71:
          base = 172;
          break;
        case 72:
          base = 46;
          break;
        case 73:
          base = 253;
          break;
        case 74:
          base = 126;
          break;
        case 75:
          base = 244;
          break;
        case 76:
          base = 106;
          break;
        case 77:
          base = 230;
          break;
        case 78:
          base = 241;
          break;
        case 79:
          base = 48;
          break;
        case 80:
          base = 54;
          break;
        case 81:
          base = 194;
          break;
        case 82:
          base = 245;
          break;
        case 83:
          base = 110;
          break;
        case 84:
          base = 96;
          break;
        case 85:
          base = 180;
          break;
        case 86:
          base = 208;
          break;
        case 87:
          base = 176;
          break;
        case 88:
          base = 78;
          break;
        case 89:
          base = 47;
          break;
        case 90:
          base = 14;
          break;
        case 91:
          base = 211;
          break;
        case 92:
          base = 163;
          break;
        case 93:
          base = 50;
          break;
        case 94:
          base = 17;
          break;
        case 95:
          base = 167;
          break;
        case 96:
          base = 63;
          break;
        case 97:
          base = 8;
          break;
        case 98:
          base = 118;
          break;
        case 99:
          base = 202;
          break;
        case 100:
          base = 30;
          break;
        case 101:
          base = 56;
          break;
        case 102:
          base = 152;
          break;
        case 103:
          base = 4;
          break;
        case 104:
          base = 122;
          break;
        case 105:
          base = 29;
          break;
        case 106:
          base = 73;
          break;
        case 107:
          base = 102;
          break;
        case 108:
          base = 132;
          break;
        case 109:
          base = 71;
          break;
        case 110:
          base = 83;
          break;
        case 111:
          base = 214;
          break;
        case 112:
          base = 204;
          break;
        case 113:
          base = 242;
          break;
        case 114:
          base = 220;
          break;
        case 115:
          base = 203;
          break;
        case 116:
          base = 16;
          break;
        case 117:
          base = 68;
          break;
        case 118:
          base = 23;
          break;
        case 119:
          base = 125;
          break;
        case 120:
          base = 77;
          break;
        case 121:
          base = 7;
          break;
        case 122:
          base = 27;
          break;
        case 123:
          base = 185;
          break;
        case 124:
          base = 234;
          break;
        case 125:
          base = 98;
          break;
        case 126:
          base = 175;
          break;
        case 127:
          base = 205;
          break;
        case 128:
          base = 254;
          break;
        case 129:
          base = 255;
          break;
        case 130:
          base = 142;
          break;
        case 131:
          base = 66;
          break;
        case 132:
          base = 206;
          break;
        case 133:
          base = 37;
          break;
        case 134:
          base = 109;
          break;
        case 135:
          base = 151;
          break;
        case 136:
          base = 127;
          break;
        case 137:
          base = 183;
          break;
        case 138:
          base = 248;
          break;
        case 139:
          base = 139;
          break;
        case 140:
          base = 49;
          break;
        case 141:
          base = 57;
          break;
        case 142:
          base = 119;
          break;
        case 143:
          base = 67;
          break;
        case 144:
          base = 227;
          break;
        case 145:
          base = 212;
          break;
        case 146:
          base = 25;
          break;
        case 147:
          base = 72;
          break;
        case 148:
          base = 128;
          break;
        case 149:
          base = 88;
          break;
        case 150:
          base = 154;
          break;
        case 151:
          base = 186;
          break;
        case 152:
          base = 146;
          break;
        case 153:
          base = 44;
          break;
        case 154:
          base = 197;
          break;
        case 155:
          base = 26;
          break;
        case 156:
          base = 80;
          break;
        case 157:
          base = 143;
          break;
        case 158:
          base = 45;
          break;
        case 159:
          base = 58;
          break;
        case 160:
          base = 155;
          break;
        case 161:
          base = 188;
          break;
        case 162:
          base = 198;
          break;
        case 163:
          base = 82;
          break;
        case 164:
          base = 59;
          break;
        case 165:
          base = 90;
          break;
        case 166:
          base = 213;
          break;
        case 167:
          base = 113;
          break;
        case 168:
          base = 104;
          break;
        case 169:
          base = 159;
          break;
        case 170:
          base = 174;
          break;
        case 171:
          base = 221;
          break;
        case 172:
          base = 201;
          break;
        case 173:
          base = 228;
          break;
        case 174:
          base = 134;
          break;
        case 175:
          base = 141;
          break;
        case 176:
          base = 39;
          break;
        case 177:
          base = 144;
          break;
        case 178:
          base = 52;
          break;
        case 179:
          base = 195;
          break;
        case 180:
          base = 196;
          break;
        case 181:
          base = 112;
          break;
        case 182:
          base = 217;
          break;
        case 183:
          base = 169;
          break;
        case 184:
          base = 247;
          break;
        case 185:
          base = 79;
          break;
        case 186:
          base = 135;
          break;
        case 187:
          base = 232;
          break;
        case 188:
          base = 236;
          break;
        case 189:
          base = 192;
          break;
        case 190:
          base = 168;
          break;
        case 191:
          base = 153;
          break;
        case 192:
          base = 89;
          break;
        case 193:
          base = 13;
          break;
        case 194:
          base = 87;
          break;
        case 195:
          base = 108;
          break;
        case 196:
          base = 18;
          break;
        case 197:
          base = 156;
          break;
        case 198:
          base = 184;
          break;
        case 199:
          base = 173;
          break;
        case 200:
          base = 215;
          break;
        case 201:
          base = 199;
          break;
        case 202:
          base = 225;
          break;
        case 203:
          base = 0;
          break;
        case 204:
          base = 32;
          break;
        case 205:
          base = 181;
          break;
        case 206:
          base = 107;
          break;
        case 207:
          base = 61;
          break;
        case 208:
          base = 238;
          break;
        case 209:
          base = 133;
          break;
        case 210:
          base = 28;
          break;
        case 211:
          base = 237;
          break;
        case 212:
          base = 100;
          break;
        case 213:
          base = 207;
          break;
        case 214:
          base = 34;
          break;
        case 215:
          base = 131;
          break;
        case 216:
          base = 233;
          break;
        case 217:
          base = 148;
          break;
        case 218:
          base = 130;
          break;
        case 219:
          base = 250;
          break;
        case 220:
          base = 123;
          break;
        case 221:
          base = 200;
          break;
        case 222:
          base = 235;
          break;
        case 223:
          base = 229;
          break;
        case 224:
          base = 191;
          break;
        case 225:
          base = 86;
          break;
        case 226:
          base = 51;
          break;
        case 227:
          base = 75;
          break;
        case 228:
          base = 219;
          break;
        case 229:
          base = 53;
          break;
        case 230:
          base = 81;
          break;
        case 231:
          base = 177;
          break;
        case 232:
          base = 60;
          break;
        case 233:
          base = 20;
          break;
        case 234:
          base = 210;
          break;
        case 235:
          base = 251;
          break;
        case 236:
          base = 179;
          break;
        case 237:
          base = 31;
          break;
        case 238:
          base = 42;
          break;
        case 239:
          base = 15;
          break;
        case 240:
          base = 170;
          break;
        case 241:
          base = 223;
          break;
        case 242:
          base = 94;
          break;
        case 243:
          base = 189;
          break;
        case 244:
          base = 226;
          break;
        case 245:
          base = 193;
          break;
        case 246:
          base = 116;
          break;
        case 247:
          base = 115;
          break;
        case 248:
          base = 22;
          break;
        case 249:
          base = 249;
          break;
        case 250:
          base = 103;
          break;
        case 251:
          base = 222;
          break;
        case 252:
          base = 162;
          break;
        case 253:
          base = 121;
          break;
        case 254:
          base = 101;
          break;
        default:
          base = 171;
          break;
      } 
      int baseKey = base;
      int xorValue;
      int keyLow = (xorValue = seed2 ^ seed3) & 0xFF;
      keyLow -= baseKey;
      if (keyLow < 0)
        keyLow += 256; 
      int keyHigh = (xorValue & 0xFFFF) >>> 8;
      keyHigh -= baseKey;
      if (keyHigh < 0)
        keyHigh += 256; 
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ keyLow);
          keyLow = (chars[i] ^ (keyLow << 5 | keyLow >>> 3)) & 0xFF;
        } else {
          chars[i] = (char)(chars[i] ^ keyHigh);
          keyHigh = (chars[i] ^ (keyHigh << 5 | keyHigh >>> 3)) & 0xFF;
        } 
      } 
      decryptedCache[index] = (new String(chars)).intern();
    } 
    return decryptedCache[index];
  }
}
