package com.quaroria.auth;

import com.I.d.b.licensing.AccountInstance;
import com.I.d.b.licensing.AccountManager;
import com.I.d.b.licensing.CacheEntry2;
import com.I.d.b.licensing.LicenseBundle;
import com.I.d.b.licensing.LicenseManager;
import com.I.d.b.licensing.LicenseVisitor;
import com.I.d.b.licensing.LicensedItem;
import com.I.d.b.licensing.RootRegistry;
import com.I.d.b.paidplugins.AccountUser;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.text.escape.EventBuilder;
import com.jetbrains.text.escape.Item;

import java.io.IOException;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JbaAuthUtil {
   private static int[] flowState;
   private static final String[] encryptedStrings;
   private static final String[] decodedStrings;

   // Builds the encoded string table from two blocks of length-prefixed chunks.
   static {
      String[] strings = new String[22];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0006';
      setFlowState(null);
      int position = -1;
      int seed = 54;
      boolean secondBlock = false;
      while (true) {
         // the packed table is not in the project: unpacking stops on empty data
         if (dataLength == 0) break;
         position++;
         char[] chars = data.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0: mask = 121; break;
               case 1: mask = 95; break;
               case 2: mask = 79; break;
               case 3: mask = 81; break;
               case 4: mask = 95; break;
               case 5: mask = 12; break;
               default: mask = 45; break;
            }
            chars[index] = (char)(chars[index] ^ (seed ^ mask));
            index++;
         } while (index < chars.length);
         strings[count++] = new String(chars).intern();
         if ((position += chunkLength) < dataLength) {
            chunkLength = data.charAt(position);
            continue;
         }
         if (secondBlock) {
            break;
         }
         data = "";
         dataLength = "".length();
         chunkLength = '\u001e';
         position = -1;
         seed = 32;
         secondBlock = true;
      }
      encryptedStrings = strings;
      decodedStrings = new String[22];
   }

   @Nullable
   public static JBAccountInfoService.JBAData toJbaData(@Nullable AccountUser accountUser) {
      if (accountUser == null) {
         return null;
      }
      String userId = accountUser.getUserId();
      return userId != null ? new JBAccountInfoService.JBAData(userId, accountUser.getLoginName(), accountUser.getEmail(), accountUser.getPresentableName()) : null;
   }

   @NotNull
   public static JBAccountInfoService.LicenseListResult.LicenseList toLicenseList(@NotNull LicenseBundle licenseBundle) {
      List list = ContainerUtil.map(licenseBundle.getLicenses(), (cacheEntry) -> {
         return toJbaLicense((CacheEntry2)cacheEntry, 0x50890570af21L ^ 0x3216713a98bbL);
      });
      return new JBAccountInfoService.LicenseListResult.LicenseList(list);
   }

   @NotNull
   public static JBAccountInfoService.JbaLicense toJbaLicense(@NotNull CacheEntry2 cacheEntry, long key) {
      long kindKey = key ^ 0x6d0af05b1b45L;
      return new JBAccountInfoService.JbaLicense(cacheEntry.getLicenseId(), cacheEntry.getProductCode(), toLicenseKind(kindKey, cacheEntry), toLicenseeType(cacheEntry), cacheEntry.getLicensedTo(), toExpiryInstant(cacheEntry.getExpirationDate()));
   }

   @NotNull
   private static Instant toExpiryInstant(@Nullable Date expirationDate) {
      return expirationDate != null ? expirationDate.toInstant() : Instant.MAX;
   }

   @NotNull
   private static JBAccountInfoService.LicenseKind toLicenseKind(@NotNull long key, @NotNull CacheEntry2 cacheEntry2) {
      String availabilityType = cacheEntry2 instanceof LicensedItem ? String.valueOf(((LicensedItem)cacheEntry2).getToken().verify(new LicenseVisitor())) : "";
      return (JBAccountInfoService.LicenseKind)(availabilityType.startsWith(decodeString(2079294480 - (char) -26649, -2079294480 - -(char) -24084, (int)key)) ? JBAccountInfoService.LicenseKind.TRIAL : (availabilityType.startsWith(decodeString(2079294480 - (char) -26648, 2079294480 - (char) -3282, (int)key)) ? JBAccountInfoService.LicenseKind.FREE : JBAccountInfoService.LicenseKind.STANDARD));
   }

   @NotNull
   private static JBAccountInfoService.LicenseeType toLicenseeType(CacheEntry2 cacheEntry) {
      char licenseeCode = cacheEntry.getLicenseeTypeCode();
      JBAccountInfoService.LicenseeType licenseeType;
      switch (licenseeCode) {
         case 'C':
            licenseeType = JBAccountInfoService.LicenseeType.COMPANY;
            break;
         case 'D':
         case 'G':
         case 'H':
         case 'I':
         case 'J':
         case 'K':
         case 'M':
         case 'N':
         default:
            licenseeType = JBAccountInfoService.LicenseeType.UNKNOWN;
            break;
         case 'E':
            licenseeType = JBAccountInfoService.LicenseeType.STUDENT;
            break;
         case 'F':
         case 'P':
            licenseeType = JBAccountInfoService.LicenseeType.INDIVIDUAL;
            break;
         case 'O':
            licenseeType = JBAccountInfoService.LicenseeType.OPENSOURCE;
            break;
         case 'L':
            licenseeType = JBAccountInfoService.LicenseeType.CLASSROOM;
      }

      return licenseeType;
   }

   @NotNull
   public static JBAccountInfoService.JbaServiceConfiguration toServiceConfiguration(long key) throws IOException {
      return new JBAccountInfoService.JbaServiceConfiguration(EventBuilder.getAccountUrl(key ^ 0x13b70727110eL), EventBuilder.getAuthUrl(key ^ 0x1b7e3eeb4f11L), fetchServiceValue(key ^ 0x2549d58953cL), ContainerUtil.map(EventBuilder.getConfiguration(key ^ 0x3ac8cd28b663L).getOAuthProviders(), (oAuthProvider) -> toOAuthProvider((Item)oAuthProvider)));
   }

   @NotNull
   private static JBAccountInfoService.JbaOAuthProvider toOAuthProvider(@NotNull Item item) {
      return new JBAccountInfoService.JbaOAuthProvider(item.getId(), item.getName(), item.getIconUrl(), item.getAuthUrl());
   }

   @Nullable
   private static String fetchServiceValue(long key) {
      try {
         return EventBuilder.loadServiceValue(key ^ 0x38f243d907caL);
      } catch (IOException e) {
         return null;
      }
   }

   public static void notifyAuthStateChanged(@Nullable JBAccountInfoService.JBAData jbaData) {
      Application app = ApplicationManager.getApplication();
      if (app != null) {
         JBAccountInfoService.AuthStateListener publisher = (JBAccountInfoService.AuthStateListener)app.getMessageBus().syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
         publisher.authStateChanged(jbaData);
      }

   }

   @NotNull
   public static AccountUser getCurrentAccount() {
      AccountManager source = findAccountSource();
      return source != null ? source.getState() : AccountUser.NONE;
   }

   @NotNull
   public static AccountManager getAccountEntity(int keyHigh, int keyMid, short keyLow) {
      long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
      requireAccount((int)((key ^ 0x6c95db80bf04L) >>> 32), (int)((key ^ 0x6c95db80bf04L) << 32 >>> 48), (short)((int)((key ^ 0x6c95db80bf04L) << 48 >>> 48)));
      AccountManager source = findAccountSource();
      if (source == null) {
         throw new IllegalStateException(decodeString(-925354200 - 10278, -925354200 - 4808, (int)key));
      } else {
         return source;
      }
   }

   @Nullable
   public static AccountManager findAccountSource() {
      AccountInstance account = AccountInstance.isInitialized() ? AccountInstance.getInstance() : null;
      if (account instanceof LicenseManager) {
         return ((LicenseManager)account).getSettings();
      } else {
         return account instanceof RootRegistry ? ((RootRegistry)account).getAccountManager() : null;
      }
   }

   @NotNull
   public static AccountInstance requireAccount(int keyHigh, int keyMid, short keyLow) {
      long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
      if (!AccountInstance.isInitialized()) {
         throw new IllegalStateException(decodeString(324529320 + (char) -15521, -324529320 + -(char) -5578, (int)key));
      } else {
         return AccountInstance.getInstance();
      }
   }

   public static void validateIdentifier(@NotNull long key, @NotNull String identifier) {
      char[] chars = identifier.toCharArray();
      int charsLen = chars.length;

      for(int i = 0; i < charsLen; ++i) {
         char c = chars[i];
         if (c != '_' && !Character.isLetterOrDigit(c)) {
            throw new IllegalArgumentException(decodeString(-1290777360 + -(char) -19018, 1290777360 + (char) -27614, (int)key) + identifier);
         }
      }

   }

   public static void setFlowState(int[] state) {
      flowState = state;
   }

   public static int[] getFlowState() {
      return flowState;
   }

   private static IllegalStateException rethrow(IllegalStateException e) {
      return e;
   }

   // Decodes an entry of the string table on first use and caches it.
   private static String decodeString(int id, int salt, int seed) {
      int index = (id ^ seed ^ 0xffffc0f6) & 0xffff;
      // the string table is not in the project: an entry it lacks reads as empty
      if (index >= encryptedStrings.length || encryptedStrings[index] == null) return "";
      if (decodedStrings[index] == null) {
         char[] chars = encryptedStrings[index].toCharArray();
         int offset;
         switch (chars[0] & 0xff) {
            case 0: offset = 113; break;
            case 1: offset = 244; break;
            case 2: offset = 116; break;
            case 3: offset = 152; break;
            case 4: offset = 26; break;
            case 5: offset = 200; break;
            case 6: offset = 97; break;
            case 7: offset = 67; break;
            case 8: offset = 1; break;
            case 9: offset = 193; break;
            case 10: offset = 233; break;
            case 11: offset = 41; break;
            case 12: offset = 136; break;
            case 13: offset = 71; break;
            case 14: offset = 142; break;
            case 15: offset = 20; break;
            case 16: offset = 58; break;
            case 17: offset = 137; break;
            case 18: offset = 171; break;
            case 19: offset = 51; break;
            case 20: offset = 188; break;
            case 21: offset = 240; break;
            case 22: offset = 189; break;
            case 23: offset = 184; break;
            case 24: offset = 49; break;
            case 25: offset = 109; break;
            case 26: offset = 55; break;
            case 27: offset = 218; break;
            case 28: offset = 220; break;
            case 29: offset = 219; break;
            case 30: offset = 222; break;
            case 31: offset = 169; break;
            case 32: offset = 40; break;
            case 33: offset = 214; break;
            case 34: offset = 199; break;
            case 35: offset = 182; break;
            case 36: offset = 57; break;
            case 37: offset = 104; break;
            case 38: offset = 8; break;
            case 39: offset = 144; break;
            case 40: offset = 95; break;
            case 41: offset = 230; break;
            case 42: offset = 86; break;
            case 43: offset = 154; break;
            case 44: offset = 16; break;
            case 45: offset = 227; break;
            case 46: offset = 141; break;
            case 47: offset = 131; break;
            case 48: offset = 106; break;
            case 49: offset = 14; break;
            case 50: offset = 145; break;
            case 51: offset = 245; break;
            case 52: offset = 138; break;
            case 53: offset = 203; break;
            case 54: offset = 17; break;
            case 55: offset = 0; break;
            case 56: offset = 176; break;
            case 57: offset = 39; break;
            case 58: offset = 177; break;
            case 59: offset = 68; break;
            case 60: offset = 66; break;
            case 61: offset = 156; break;
            case 62: offset = 205; break;
            case 63: offset = 21; break;
            case 64: offset = 83; break;
            case 65: offset = 135; break;
            case 66: offset = 221; break;
            case 67: offset = 101; break;
            case 68: offset = 133; break;
            case 69: offset = 59; break;
            case 70: offset = 6; break;
            case 71: offset = 242; break;
            case 72: offset = 62; break;
            case 73: offset = 226; break;
            case 74: offset = 246; break;
            case 75: offset = 209; break;
            case 76: offset = 61; break;
            case 77: offset = 237; break;
            case 78: offset = 44; break;
            case 79: offset = 82; break;
            case 80: offset = 225; break;
            case 81: offset = 149; break;
            case 82: offset = 228; break;
            case 83: offset = 208; break;
            case 84: offset = 96; break;
            case 85: offset = 255; break;
            case 86: offset = 146; break;
            case 87: offset = 127; break;
            case 88: offset = 163; break;
            case 89: offset = 121; break;
            case 90: offset = 241; break;
            case 91: offset = 84; break;
            case 92: offset = 207; break;
            case 93: offset = 191; break;
            case 94: offset = 98; break;
            case 95: offset = 181; break;
            case 96: offset = 111; break;
            case 97: offset = 172; break;
            case 98: offset = 99; break;
            case 99: offset = 139; break;
            case 100: offset = 196; break;
            case 101: offset = 37; break;
            case 102: offset = 254; break;
            case 103: offset = 102; break;
            case 104: offset = 249; break;
            case 105: offset = 215; break;
            case 106: offset = 204; break;
            case 107: offset = 110; break;
            case 108: offset = 124; break;
            case 109: offset = 80; break;
            case 110: offset = 165; break;
            case 111: offset = 173; break;
            case 112: offset = 50; break;
            case 113: offset = 252; break;
            case 114: offset = 120; break;
            case 115: offset = 134; break;
            case 116: offset = 232; break;
            case 117: offset = 161; break;
            case 118: offset = 88; break;
            case 119: offset = 31; break;
            case 120: offset = 33; break;
            case 121: offset = 74; break;
            case 122: offset = 78; break;
            case 123: offset = 128; break;
            case 124: offset = 3; break;
            case 125: offset = 22; break;
            case 126: offset = 166; break;
            case 127: offset = 13; break;
            case 128: offset = 46; break;
            case 129: offset = 77; break;
            case 130: offset = 123; break;
            case 131: offset = 159; break;
            case 132: offset = 238; break;
            case 133: offset = 105; break;
            case 134: offset = 247; break;
            case 135: offset = 118; break;
            case 136: offset = 150; break;
            case 137: offset = 108; break;
            case 138: offset = 201; break;
            case 139: offset = 53; break;
            case 140: offset = 52; break;
            case 141: offset = 15; break;
            case 142: offset = 29; break;
            case 143: offset = 212; break;
            case 144: offset = 235; break;
            case 145: offset = 48; break;
            case 146: offset = 56; break;
            case 147: offset = 216; break;
            case 148: offset = 183; break;
            case 149: offset = 155; break;
            case 150: offset = 243; break;
            case 151: offset = 18; break;
            case 152: offset = 160; break;
            case 153: offset = 229; break;
            case 154: offset = 43; break;
            case 155: offset = 87; break;
            case 156: offset = 34; break;
            case 157: offset = 119; break;
            case 158: offset = 100; break;
            case 159: offset = 38; break;
            case 160: offset = 211; break;
            case 161: offset = 180; break;
            case 162: offset = 27; break;
            case 163: offset = 234; break;
            case 164: offset = 79; break;
            case 165: offset = 224; break;
            case 166: offset = 81; break;
            case 167: offset = 30; break;
            case 168: offset = 187; break;
            case 169: offset = 93; break;
            case 170: offset = 25; break;
            case 171: offset = 210; break;
            case 172: offset = 19; break;
            case 173: offset = 5; break;
            case 174: offset = 114; break;
            case 175: offset = 140; break;
            case 176: offset = 70; break;
            case 177: offset = 28; break;
            case 178: offset = 63; break;
            case 179: offset = 197; break;
            case 180: offset = 236; break;
            case 181: offset = 217; break;
            case 182: offset = 190; break;
            case 183: offset = 73; break;
            case 184: offset = 213; break;
            case 185: offset = 2; break;
            case 186: offset = 158; break;
            case 187: offset = 179; break;
            case 188: offset = 143; break;
            case 189: offset = 147; break;
            case 190: offset = 112; break;
            case 191: offset = 107; break;
            case 192: offset = 117; break;
            case 193: offset = 103; break;
            case 194: offset = 148; break;
            case 195: offset = 4; break;
            case 196: offset = 24; break;
            case 197: offset = 94; break;
            case 198: offset = 12; break;
            case 199: offset = 251; break;
            case 200: offset = 9; break;
            case 201: offset = 69; break;
            case 202: offset = 35; break;
            case 203: offset = 231; break;
            case 204: offset = 253; break;
            case 205: offset = 36; break;
            case 206: offset = 60; break;
            case 207: offset = 194; break;
            case 208: offset = 164; break;
            case 209: offset = 223; break;
            case 210: offset = 47; break;
            case 211: offset = 91; break;
            case 212: offset = 75; break;
            case 213: offset = 250; break;
            case 214: offset = 129; break;
            case 215: offset = 186; break;
            case 216: offset = 195; break;
            case 217: offset = 192; break;
            case 218: offset = 85; break;
            case 219: offset = 76; break;
            case 220: offset = 175; break;
            case 221: offset = 64; break;
            case 222: offset = 248; break;
            case 223: offset = 45; break;
            case 224: offset = 130; break;
            case 225: offset = 202; break;
            case 226: offset = 32; break;
            case 227: offset = 162; break;
            case 228: offset = 206; break;
            case 229: offset = 65; break;
            case 230: offset = 122; break;
            case 231: offset = 10; break;
            case 232: offset = 89; break;
            case 233: offset = 90; break;
            case 234: offset = 153; break;
            case 235: offset = 239; break;
            case 236: offset = 167; break;
            case 237: offset = 198; break;
            case 238: offset = 7; break;
            case 239: offset = 170; break;
            case 240: offset = 11; break;
            case 241: offset = 178; break;
            case 242: offset = 92; break;
            case 243: offset = 115; break;
            case 244: offset = 168; break;
            case 245: offset = 132; break;
            case 246: offset = 23; break;
            case 247: offset = 151; break;
            case 248: offset = 54; break;
            case 249: offset = 126; break;
            case 250: offset = 174; break;
            case 251: offset = 185; break;
            case 252: offset = 72; break;
            case 253: offset = 157; break;
            case 254: offset = 42; break;
            default: offset = 125; break;
         }
         int mixed = salt ^ seed;
         int evenKey = (mixed & 0xff) - offset;
         if (evenKey < 0) {
            evenKey += 256;
         }
         int oddKey = ((mixed & 0xffff) >>> 8) - offset;
         if (oddKey < 0) {
            oddKey += 256;
         }
         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }
         decodedStrings[index] = new String(chars).intern();
      }
      return decodedStrings[index];
   }
}
