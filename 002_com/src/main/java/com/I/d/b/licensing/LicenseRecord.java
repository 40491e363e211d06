package com.I.d.b.licensing;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.I.d.b.licensing.DataItem;
import com.I.d.b.licensing.LicenseException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public final class LicenseRecord extends DataItem implements LicensedItem {
   @NotNull
   private final String token;
   @NotNull
   private final String product;
   @NotNull
   private final Date expiresAt;
   @NotNull
   private final Date referenceDate;
   private final LicenseVerifier verifier;
   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   // Unpacks the encrypted string table: two blobs of length-prefixed chunks, each XOR-masked with its own key.
   static {
      String[] table = new String[14];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      int chunkLength = '\u0006';
      int blobKey = 92;
      boolean lastBlob = false;
      int position = -1;
      while (true) {
         // the packed table is not in the project: unpacking stops on empty data
         if (blobLength == 0) break;
         position++;
         char[] chars = blob.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 79;
                  break;
               case 1:
                  mask = 107;
                  break;
               case 2:
                  mask = 94;
                  break;
               case 3:
                  mask = 66;
                  break;
               case 4:
                  mask = 87;
                  break;
               case 5:
                  mask = 5;
                  break;
               default:
                  mask = 81;
            }

            chars[index] = (char)(chars[index] ^ (blobKey ^ mask));
            index++;
         } while (index < chars.length);

         table[count++] = new String(chars).intern();
         if ((position += chunkLength) < blobLength) {
            chunkLength = blob.charAt(position);
            continue;
         }

         if (lastBlob) {
            break;
         }

         blob = "";
         blobLength = "".length();
         chunkLength = '\u0015';
         blobKey = 113;
         lastBlob = true;
         position = -1;
      }

      encodedStrings = table;
      decodedStrings = new String[14];
   }

   public LicenseRecord(@NotNull String token, @NotNull String product, @NotNull Date key, Date referenceDate) throws LicenseException {
      long stringKey = 42938549266085L;
      long derivedKey = stringKey ^ 0x5578e679162L;
      try {
         this.token = token;
         this.product = product;
         this.expiresAt = key;
         this.referenceDate = referenceDate;
         // The integrity probe runs either before or after validation, chosen at random.
         Random random = new Random(System.nanoTime());
         Object[] flagArgs = ReflectionHelper.noArgs();
         Method flagMethod = ReflectionHelper.resolve(-1812739247459553387L, stringKey);
         boolean checkEarly;
         try {
            checkEarly = (Boolean)flagMethod.invoke(random, flagArgs);
         } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
         }

         if (checkEarly) {
            Object[] instanceArgs = ReflectionHelper.args(null, new Class[]{Function.class}, FunctionHandler.INSTANCE);
            Method instanceMethod = ReflectionHelper.resolve(-1803553561638921984L, stringKey);
            Object instance;
            try {
               instance = instanceMethod.invoke(null, instanceArgs);
            } catch (InvocationTargetException ex) {
               throw ex.getTargetException();
            }

            Function function = Function.class.cast(instance);
            Object[] applyArgs = ReflectionHelper.args(token);
            Method applyMethod = ReflectionHelper.resolve(-1809901762649104341L, stringKey);
            Object applied;
            try {
               applied = applyMethod.invoke(function, applyArgs);
            } catch (InvocationTargetException ex) {
               throw ex.getTargetException();
            }

            if (Boolean.TRUE.equals(new LicenseVerifier(applied).verify(new WellFormedCheck()))) {
               throw new LicenseException("");
            }
         }

         LicenseVerifier verifier = new LicenseVerifier(token);
         Object value = verifier.verify(new WellFormedCheck());
         if (value != Boolean.TRUE) {
            throw new LicenseException("");
         }

         value = verifier.verify(new NullValue());
         char marker = LicenseFormat.formatMarker(LicenseFormat.parse(String.valueOf(value)));
         if ("".charAt(0) != marker) {
            // Any other accepted format must carry a payload whose signature checks out.
            if ("".charAt(0) != marker) {
               throw new LicenseException("");
            }

            if (!Boolean.TRUE.equals(verifier.verify(new BooleanProperty()))) {
               throw new LicenseException("");
            }

            String payload = String.valueOf(verifier.verify(new LicenseVisitor()));
            if (!payload.startsWith(decrypt(1761187590 + 17082, 1761187590 + 20668, (int) stringKey))) {
               throw new LicenseException("");
            }

            int separator = payload.indexOf(58, decrypt(1761187590 + 17083, -1761187590 - 6630, (int) stringKey).length());
            if (separator <= decrypt(1761187590 + 17083, -1761187590 - 6630, (int) stringKey).length()) {
               throw new LicenseException("");
            }

            Object[] digestArgs = ReflectionHelper.noArgs();
            Method digestMethod = ReflectionHelper.resolve(-1813261136880488478L, stringKey);
            Object digest;
            try {
               digest = digestMethod.invoke(null, digestArgs);
            } catch (InvocationTargetException ex) {
               throw ex.getTargetException();
            }

            Object[] hashArgs = ReflectionHelper.args(payload.substring(decrypt(1761187590 + 17083, -1761187590 - 6630, (int) stringKey).length(), separator).getBytes(StandardCharsets.UTF_8));
            Method hashMethod = ReflectionHelper.resolve(-1828673252324558723L, stringKey);
            byte[] hash;
            try {
               hash = (byte[])hashMethod.invoke(digest, hashArgs);
            } catch (InvocationTargetException ex) {
               throw ex.getTargetException();
            }

            Object[] signatureArgs = ReflectionHelper.args(new SignedPayload(this, hash), derivedKey, VerificationKeys.current().getBytes(StandardCharsets.UTF_8));
            Method signatureMethod = ReflectionHelper.resolve(-1813156371958546583L, stringKey);
            boolean signatureValid;
            try {
               signatureValid = (Boolean)signatureMethod.invoke(null, signatureArgs);
            } catch (InvocationTargetException ex) {
               throw ex.getTargetException();
            }

            if (!signatureValid) {
               throw new LicenseException("");
            }
         }

         if (!checkEarly) {
            Object[] instanceArgs = ReflectionHelper.args(null, new Class[]{Function.class}, FunctionHandler.INSTANCE);
            Method instanceMethod = ReflectionHelper.resolve(-1803553561638921984L, stringKey);
            Object instance;
            try {
               instance = instanceMethod.invoke(null, instanceArgs);
            } catch (InvocationTargetException ex) {
               throw ex.getTargetException();
            }

            Function function = Function.class.cast(instance);
            Object[] applyArgs = ReflectionHelper.args(token);
            Method applyMethod = ReflectionHelper.resolve(-1809901762649104341L, stringKey);
            Object applied;
            try {
               applied = applyMethod.invoke(function, applyArgs);
            } catch (InvocationTargetException ex) {
               throw ex.getTargetException();
            }

            if (Boolean.TRUE.equals(new LicenseVerifier(applied).verify(new WellFormedCheck()))) {
               throw new LicenseException("");
            }
         }

         this.verifier = verifier;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @NotNull
   @Override
   public String getName() {
      return this.token;
   }

   @NotNull
   @Override
   public LicenseVerifier getToken() {
      return this.verifier;
   }

   @NotNull
   @Override
   public String getKey() {
      return this.product;
   }

   @NotNull
   @Override
   public Date getExpiresAt() {
      return this.expiresAt;
   }

   @Override
   public boolean isValid() {
      return this.checkValid(true);
   }

   @Override
   public boolean checkValid(boolean includeBuild) {
      return !Boolean.TRUE.equals(this.verifier.verify(new LicenseVisitorValue(this.getKey(), this.expiresAt, this.referenceDate, includeBuild)));
   }

   @Override
   public Date getRenewalDate() {
      return (Date)this.verifier.verify(new DateProperty(this.getKey()));
   }

   @Override
   public String getDescription() {
      return this.describe();
   }

   private char licenseType() {
      return LicenseFormat.typeMarker(LicenseFormat.parse(String.valueOf(this.getToken().verify(new NullValue()))));
   }

   @Override
   public boolean isPerpetual() {
      return this.licenseType() == 'E';
   }

   @Override
   public boolean isFloating() {
      return this.licenseType() == 'F';
   }

   @Override
   public boolean isTrial() {
      return Boolean.TRUE.equals(this.verifier.verify(new TrialCheck()));
   }

   @Override
   public boolean isPremium() {
      return this.licenseType() == 'P';
   }

   @Override
   public boolean isRevoked() {
      return false;
   }

   @Override
   public boolean isOffline() {
      return this.licenseType() == 'O';
   }

   @Override
   public int getSeatCount() {
      return 0;
   }

   @Override
   public Date getReleaseDate() {
      Date parsed = LicenseFormat.parseDate(String.valueOf(this.verifier.verify(new NullValue())));
      return parsed != null ? parsed : new Date();
   }

   private static String decrypt(int id, int salt, int key) {
      int index = (id ^ key ^ 16229) & 65535;
      // the string table is not in the project: an entry it lacks reads as empty
      if (index >= encodedStrings.length || encodedStrings[index] == null) return "";
      if (decodedStrings[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         int seed;
         switch (chars[0] & 255) {
            case 0:
               seed = 120;
               break;
            case 1:
               seed = 130;
               break;
            case 2:
               seed = 1;
               break;
            case 3:
               seed = 251;
               break;
            case 4:
               seed = 13;
               break;
            case 5:
               seed = 40;
               break;
            case 6:
               seed = 65;
               break;
            case 7:
               seed = 226;
               break;
            case 8:
               seed = 196;
               break;
            case 9:
               seed = 59;
               break;
            case 10:
               seed = 207;
               break;
            case 11:
               seed = 95;
               break;
            case 12:
               seed = 156;
               break;
            case 13:
               seed = 244;
               break;
            case 14:
               seed = 176;
               break;
            case 15:
               seed = 38;
               break;
            case 16:
               seed = 220;
               break;
            case 17:
               seed = 84;
               break;
            case 18:
               seed = 3;
               break;
            case 19:
               seed = 199;
               break;
            case 20:
               seed = 237;
               break;
            case 21:
               seed = 33;
               break;
            case 22:
               seed = 52;
               break;
            case 23:
               seed = 110;
               break;
            case 24:
               seed = 11;
               break;
            case 25:
               seed = 51;
               break;
            case 26:
               seed = 142;
               break;
            case 27:
               seed = 54;
               break;
            case 28:
               seed = 136;
               break;
            case 29:
               seed = 37;
               break;
            case 30:
               seed = 248;
               break;
            case 31:
               seed = 90;
               break;
            case 32:
               seed = 167;
               break;
            case 33:
               seed = 179;
               break;
            case 34:
               seed = 116;
               break;
            case 35:
               seed = 107;
               break;
            case 36:
               seed = 108;
               break;
            case 37:
               seed = 96;
               break;
            case 38:
               seed = 216;
               break;
            case 39:
               seed = 190;
               break;
            case 40:
               seed = 6;
               break;
            case 41:
               seed = 22;
               break;
            case 42:
               seed = 118;
               break;
            case 43:
               seed = 195;
               break;
            case 44:
               seed = 104;
               break;
            case 45:
               seed = 111;
               break;
            case 46:
               seed = 42;
               break;
            case 47:
               seed = 210;
               break;
            case 48:
               seed = 140;
               break;
            case 49:
               seed = 177;
               break;
            case 50:
               seed = 45;
               break;
            case 51:
               seed = 192;
               break;
            case 52:
               seed = 141;
               break;
            case 53:
               seed = 41;
               break;
            case 54:
               seed = 243;
               break;
            case 55:
               seed = 246;
               break;
            case 56:
               seed = 105;
               break;
            case 57:
               seed = 15;
               break;
            case 58:
               seed = 75;
               break;
            case 59:
               seed = 35;
               break;
            case 60:
               seed = 154;
               break;
            case 61:
               seed = 30;
               break;
            case 62:
               seed = 88;
               break;
            case 63:
               seed = 200;
               break;
            case 64:
               seed = 212;
               break;
            case 65:
               seed = 157;
               break;
            case 66:
               seed = 155;
               break;
            case 67:
               seed = 4;
               break;
            case 68:
               seed = 76;
               break;
            case 69:
               seed = 18;
               break;
            case 70:
               seed = 197;
               break;
            case 71:
               seed = 125;
               break;
            case 72:
               seed = 99;
               break;
            case 73:
               seed = 21;
               break;
            case 74:
               seed = 121;
               break;
            case 75:
               seed = 72;
               break;
            case 76:
               seed = 48;
               break;
            case 77:
               seed = 79;
               break;
            case 78:
               seed = 131;
               break;
            case 79:
               seed = 240;
               break;
            case 80:
               seed = 129;
               break;
            case 81:
               seed = 102;
               break;
            case 82:
               seed = 128;
               break;
            case 83:
               seed = 93;
               break;
            case 84:
               seed = 253;
               break;
            case 85:
               seed = 9;
               break;
            case 86:
               seed = 144;
               break;
            case 87:
               seed = 228;
               break;
            case 88:
               seed = 188;
               break;
            case 89:
               seed = 82;
               break;
            case 90:
               seed = 147;
               break;
            case 91:
               seed = 166;
               break;
            case 92:
               seed = 161;
               break;
            case 93:
               seed = 250;
               break;
            case 94:
               seed = 235;
               break;
            case 95:
               seed = 168;
               break;
            case 96:
               seed = 139;
               break;
            case 97:
               seed = 163;
               break;
            case 98:
               seed = 160;
               break;
            case 99:
               seed = 74;
               break;
            case 100:
               seed = 219;
               break;
            case 101:
               seed = 171;
               break;
            case 102:
               seed = 175;
               break;
            case 103:
               seed = 55;
               break;
            case 104:
               seed = 191;
               break;
            case 105:
               seed = 122;
               break;
            case 106:
               seed = 193;
               break;
            case 107:
               seed = 224;
               break;
            case 108:
               seed = 73;
               break;
            case 109:
               seed = 91;
               break;
            case 110:
               seed = 238;
               break;
            case 111:
               seed = 145;
               break;
            case 112:
               seed = 53;
               break;
            case 113:
               seed = 115;
               break;
            case 114:
               seed = 236;
               break;
            case 115:
               seed = 31;
               break;
            case 116:
               seed = 138;
               break;
            case 117:
               seed = 135;
               break;
            case 118:
               seed = 223;
               break;
            case 119:
               seed = 44;
               break;
            case 120:
               seed = 68;
               break;
            case 121:
               seed = 8;
               break;
            case 122:
               seed = 0;
               break;
            case 123:
               seed = 71;
               break;
            case 124:
               seed = 162;
               break;
            case 125:
               seed = 173;
               break;
            case 126:
               seed = 187;
               break;
            case 127:
               seed = 181;
               break;
            case 128:
               seed = 80;
               break;
            case 129:
               seed = 98;
               break;
            case 130:
               seed = 78;
               break;
            case 131:
               seed = 100;
               break;
            case 132:
               seed = 221;
               break;
            case 133:
               seed = 227;
               break;
            case 134:
               seed = 67;
               break;
            case 135:
               seed = 132;
               break;
            case 136:
               seed = 87;
               break;
            case 137:
               seed = 204;
               break;
            case 138:
               seed = 143;
               break;
            case 139:
               seed = 124;
               break;
            case 140:
               seed = 202;
               break;
            case 141:
               seed = 134;
               break;
            case 142:
               seed = 225;
               break;
            case 143:
               seed = 70;
               break;
            case 144:
               seed = 231;
               break;
            case 145:
               seed = 103;
               break;
            case 146:
               seed = 247;
               break;
            case 147:
               seed = 23;
               break;
            case 148:
               seed = 245;
               break;
            case 149:
               seed = 174;
               break;
            case 150:
               seed = 5;
               break;
            case 151:
               seed = 12;
               break;
            case 152:
               seed = 182;
               break;
            case 153:
               seed = 165;
               break;
            case 154:
               seed = 89;
               break;
            case 155:
               seed = 10;
               break;
            case 156:
               seed = 101;
               break;
            case 157:
               seed = 241;
               break;
            case 158:
               seed = 32;
               break;
            case 159:
               seed = 24;
               break;
            case 160:
               seed = 208;
               break;
            case 161:
               seed = 194;
               break;
            case 162:
               seed = 242;
               break;
            case 163:
               seed = 255;
               break;
            case 164:
               seed = 43;
               break;
            case 165:
               seed = 198;
               break;
            case 166:
               seed = 229;
               break;
            case 167:
               seed = 19;
               break;
            case 168:
               seed = 239;
               break;
            case 169:
               seed = 77;
               break;
            case 170:
               seed = 123;
               break;
            case 171:
               seed = 46;
               break;
            case 172:
               seed = 232;
               break;
            case 173:
               seed = 62;
               break;
            case 174:
               seed = 230;
               break;
            case 175:
               seed = 2;
               break;
            case 176:
               seed = 63;
               break;
            case 177:
               seed = 137;
               break;
            case 178:
               seed = 185;
               break;
            case 179:
               seed = 201;
               break;
            case 180:
               seed = 209;
               break;
            case 181:
               seed = 34;
               break;
            case 182:
               seed = 254;
               break;
            case 183:
               seed = 28;
               break;
            case 184:
               seed = 152;
               break;
            case 185:
               seed = 49;
               break;
            case 186:
               seed = 172;
               break;
            case 187:
               seed = 153;
               break;
            case 188:
               seed = 213;
               break;
            case 189:
               seed = 126;
               break;
            case 190:
               seed = 109;
               break;
            case 191:
               seed = 178;
               break;
            case 192:
               seed = 183;
               break;
            case 193:
               seed = 214;
               break;
            case 194:
               seed = 16;
               break;
            case 195:
               seed = 97;
               break;
            case 196:
               seed = 149;
               break;
            case 197:
               seed = 164;
               break;
            case 198:
               seed = 206;
               break;
            case 199:
               seed = 215;
               break;
            case 200:
               seed = 92;
               break;
            case 201:
               seed = 56;
               break;
            case 202:
               seed = 50;
               break;
            case 203:
               seed = 150;
               break;
            case 204:
               seed = 189;
               break;
            case 205:
               seed = 39;
               break;
            case 206:
               seed = 119;
               break;
            case 207:
               seed = 117;
               break;
            case 208:
               seed = 20;
               break;
            case 209:
               seed = 112;
               break;
            case 210:
               seed = 106;
               break;
            case 211:
               seed = 14;
               break;
            case 212:
               seed = 159;
               break;
            case 213:
               seed = 83;
               break;
            case 214:
               seed = 234;
               break;
            case 215:
               seed = 94;
               break;
            case 216:
               seed = 233;
               break;
            case 217:
               seed = 218;
               break;
            case 218:
               seed = 211;
               break;
            case 219:
               seed = 85;
               break;
            case 220:
               seed = 113;
               break;
            case 221:
               seed = 17;
               break;
            case 222:
               seed = 203;
               break;
            case 223:
               seed = 186;
               break;
            case 224:
               seed = 25;
               break;
            case 225:
               seed = 36;
               break;
            case 226:
               seed = 184;
               break;
            case 227:
               seed = 205;
               break;
            case 228:
               seed = 86;
               break;
            case 229:
               seed = 249;
               break;
            case 230:
               seed = 26;
               break;
            case 231:
               seed = 58;
               break;
            case 232:
               seed = 57;
               break;
            case 233:
               seed = 66;
               break;
            case 234:
               seed = 148;
               break;
            case 235:
               seed = 133;
               break;
            case 236:
               seed = 64;
               break;
            case 237:
               seed = 47;
               break;
            case 238:
               seed = 146;
               break;
            case 239:
               seed = 29;
               break;
            case 240:
               seed = 170;
               break;
            case 241:
               seed = 69;
               break;
            case 242:
               seed = 217;
               break;
            case 243:
               seed = 252;
               break;
            case 244:
               seed = 60;
               break;
            case 245:
               seed = 27;
               break;
            case 246:
               seed = 114;
               break;
            case 247:
               seed = 151;
               break;
            case 248:
               seed = 127;
               break;
            case 249:
               seed = 180;
               break;
            case 250:
               seed = 81;
               break;
            case 251:
               seed = 169;
               break;
            case 252:
               seed = 222;
               break;
            case 253:
               seed = 7;
               break;
            case 254:
               seed = 158;
               break;
            default:
               seed = 61;
         }

         int mixed = salt ^ key;
         int evenKey = (mixed & 255) - seed;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((mixed & 65535) >>> 8) - seed;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for (int position = 0; position < chars.length; position++) {
            if (position % 2 == 0) {
               chars[position] = (char)(chars[position] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
            } else {
               chars[position] = (char)(chars[position] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
            }
         }

         decodedStrings[index] = new String(chars).intern();
      }

      return decodedStrings[index];
   }

   @Override
   public String getContent() {
      return this.token;
   }

   @Override
   public Date getExpiryDate() {
      return this.expiresAt;
   }

   @Override
   public boolean isActive() {
      return this.isValid();
   }

   @Override
   public boolean isExpired() {
      return this.expiresAt.before(new Date());
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
