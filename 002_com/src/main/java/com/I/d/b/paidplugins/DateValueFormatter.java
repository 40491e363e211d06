package com.I.d.b.paidplugins;

import com.I.d.b.licensing.DataItem;
import com.I.d.b.licensing.AccountInstance;
import com.I.d.b.licensing.Key2;
import com.I.d.b.licensing.Messages2;
import com.I.d.b.licensing.BooleanProperty;
import com.I.d.b.licensing.DateProperty;
import com.I.d.b.licensing.LicenseVerifier;
import com.I.d.b.licensing.LicensedItem;
import com.I.d.b.licensing.ObjectProperty;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.I.d.b.licensing.StringProperty;
import com.I.d.b.licensing.ValueConverter;
import com.intellij.BundleBase;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.text.DateFormatUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DateValueFormatter implements LicenseContext2 {
  private final @NotNull LicenseContext resolver;

  public DateValueFormatter(@NotNull LicenseContext resolver1) {
    this.resolver = resolver1;
  }

  @NotNull
  @Override
  @NlsSafe
  public String formatKey(@NotNull Key2 key) {
    return (resolver.getKeyText(key));
  }

  @Override
  public @Nullable String formatOptional(@NotNull final long lineOffset, @NotNull final DataItem dataItem) {
    if (hasBooleanFlag(dataItem) || hasOtherFlag(dataItem))
      return (Messages2.message(decode(-1026933450 - 9435, -1026933450 - 2901, (int) lineOffset)));

    if (isBooleanProperty(dataItem))
      return (Messages2.message(decode(-1026933450 - 9436, -1026933450 - 11591, (int) lineOffset)));

    return (null);
  }

  protected boolean hasBooleanFlag(@NotNull DataItem dataItem) {
    return (dataItem.hasBooleanFlag());
  }

  protected boolean hasOtherFlag(@NotNull DataItem dataItem) {
    return (dataItem.hasOtherFlag());
  }

  protected boolean isBooleanProperty(@NotNull DataItem dataItem) {
    return (dataItem instanceof LicensedItem
            && Boolean.TRUE.equals(((LicensedItem) dataItem).getToken().verify(new BooleanProperty())));
  }

  @Override
  public @NotNull @NlsSafe String formatWithPrefix(@NotNull final int offset1, @NotNull final DataItem item, final int offset2, final short s) {
    long plong;
    String itemWin;
    String sep;
    Object object;
    String remaining;
    String message;

    // the three arguments together form the key used for string decoding
    plong = (long) offset1 << 32 | (long) offset2 << 48 >>> 32 | (long) s << 48 >>> 48;
    if (item instanceof LicensedItem) {
      LicenseVerifier verifier = ((LicensedItem) item).getToken();

      sep = String.valueOf(verifier.verify(new StringProperty()));
      object = verifier.verify(new ObjectProperty());

      if (StringUtil.isEmpty(sep))
        remaining = "";
      else
        remaining = decode(-1297330860 + -(char) -785, 1297461930 - (char) -11859, (int) plong) + sep;

      itemWin = object + remaining;
    } else {
      itemWin = item.getDisplayName();
    }
    message = decode(-1297330860 + -(char) -784, -1297461930 - -(char) -7740, (int) plong);

    return (Messages2.message(message, itemWin));
  }

  @Override
  @Nullable
  public @NlsSafe String formatDateTime(@NotNull final DataItem item, final long offset) {
    Date date;
    Date fallbackDate;
    Object[] args;
    Date realDate;
    boolean isDate;

    date = getDate(item);
    fallbackDate = getFallbackDate(item);
    if (date == null)
      return (null);

    if (fallbackDate == null)
      return (null);

    realDate = new Date();
    args = ReflectionHelper.argsOf(fallbackDate);
    Method method = ReflectionHelper.findMethod(5350298532871067421L, offset);
    try {
      isDate = (Boolean) method.invoke(realDate, args);
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    }

    if (isDate)
      return (Messages2.message(decode(865062000 + (char) -32125, -865062000 + -(char) -26343, (int) offset),
              DateFormatUtil.formatDate(date)));

    return (Messages2.message(decode(865062000 + (char) -32126, -865062000 - 22047, (int) offset),
            DateFormatUtil.formatDate(fallbackDate)));
  }

  protected @Nullable Date getDate(@NotNull DataItem dataItem) {
    return (dataItem.getDate());
  }

  protected @Nullable Date getFallbackDate(@NotNull DataItem dataItem) {
    Object object;
    Date date;
    LicensedItem item;

    date = null;
    if (!(dataItem instanceof LicensedItem))
      return (date);

    item = (LicensedItem) dataItem;
    LicenseVerifier verifier;

    verifier = item.getToken();

    object = verifier.verify(new DateProperty(item.getKey()));

    date = (Date) object;
    return (date);
  }

  @Override
  public @Nullable @NlsSafe String getText(@NotNull DataItem item) {
    return (item.getText());
  }

  @Override
  @NlsSafe
  public @Nullable String formatProperty(@NotNull long offset, @NotNull DataItem dataItem) {
    Object object;
    String message;

    message = null;
    if (dataItem instanceof LicensedItem) {
      object = ((LicensedItem) dataItem).getToken().verify(new ValueConverter());

      if (object != null)
        message = object.toString();
    }
    if (message == null)
      return (null);

    return (Messages2.message(decode(1075429350 + 29791, 1075429350 + 27943, (int) offset), message));
  }

  @Override
  public @Nullable String formatWithMnemonic(@NotNull DataItem dataItem, @NotNull long pair, @NotNull Key2 key) {
    String message;

    if (!hasOtherFlag(dataItem))
      return (null);
    message = AccountInstance.getInstance().getStore().lookup(key, false);
    return (Messages2.message(decode(772788720 + 23111, -772788720 - 17477, (int) pair),
            BundleBase.replaceMnemonicAmpersand(message)));
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String[] strs;

  private static final String[] strs2;


  /**
   * Decodes one of the encoded strings and caches the result.
   *
   * @param indexPart value mixed with the seed to select the string
   * @param keyPart   value mixed with the seed to derive the decoding keys
   * @param seed      seed passed by the caller
   * @return decoded string
   */
  private static String decode(final int indexPart, final int keyPart, final int seed) {
    int stringId = (indexPart ^ seed ^ 0x4ef) & 0xffff;
    // the string table is not in the project: an entry it lacks reads as empty
    if (stringId >= strs.length || strs[stringId] == null) return "";
    if (strs2[stringId] == null) {
      char[] cA;
      int shift;
      cA = strs[stringId].toCharArray();
      // byte shift
      switch (cA[0] & 0xff) {
        case 0:
          shift = 12;
          break;
        case 1:
          shift = 154;
          break;
        case 2:
          shift = 23;
          break;
        case 3:
          shift = 178;
          break;
        case 4:
          shift = 94;
          break;
        case 5:
          shift = 52;
          break;
        case 6:
          shift = 173;
          break;
        case 7:
          shift = 84;
          break;
        case 8:
          shift = 216;
          break;
        case 9:
          shift = 36;
          break;
        case 10:
          shift = 26;
          break;
        case 11:
          shift = 140;
          break;
        case 12:
          shift = 161;
          break;
        case 13:
          shift = 197;
          break;
        case 14:
          shift = 5;
          break;
        case 15:
          shift = 149;
          break;
        case 16:
          shift = 213;
          break;
        case 17:
          shift = 57;
          break;
        case 18:
          shift = 43;
          break;
        case 19:
          shift = 98;
          break;
        case 20:
          shift = 157;
          break;
        case 21:
          shift = 168;
          break;
        case 22:
          shift = 0;
          break;
        case 23:
          shift = 186;
          break;
        case 24:
          shift = 69;
          break;
        case 25:
          shift = 148;
          break;
        case 26:
          shift = 181;
          break;
        case 27:
          shift = 214;
          break;
        case 28:
          shift = 237;
          break;
        case 29:
          shift = 133;
          break;
        case 30:
          shift = 79;
          break;
        case 31:
          shift = 252;
          break;
        case 32:
          shift = 29;
          break;
        case 33:
          shift = 145;
          break;
        case 34:
          shift = 77;
          break;
        case 35:
          shift = 212;
          break;
        case 36:
          shift = 45;
          break;
        case 37:
          shift = 176;
          break;
        case 38:
          shift = 193;
          break;
        case 39:
          shift = 136;
          break;
        case 40:
          shift = 78;
          break;
        case 41:
          shift = 32;
          break;
        case 42:
          shift = 209;
          break;
        case 43:
          shift = 188;
          break;
        case 44:
          shift = 255;
          break;
        case 45:
          shift = 243;
          break;
        case 46:
          shift = 153;
          break;
        case 47:
          shift = 20;
          break;
        case 48:
          shift = 81;
          break;
        case 49:
          shift = 201;
          break;
        case 50:
          shift = 100;
          break;
        case 51:
          shift = 56;
          break;
        case 52:
          shift = 51;
          break;
        case 53:
          shift = 40;
          break;
        case 54:
          shift = 42;
          break;
        case 55:
          shift = 218;
          break;
        case 56:
          shift = 127;
          break;
        case 57:
          shift = 58;
          break;
        case 58:
          shift = 116;
          break;
        case 59:
          shift = 80;
          break;
        case 60:
          shift = 27;
          break;
        case 61:
          shift = 129;
          break;
        case 62:
          shift = 60;
          break;
        case 63:
          shift = 152;
          break;
        case 64:
          shift = 192;
          break;
        case 65:
          shift = 53;
          break;
        case 66:
          shift = 119;
          break;
        case 67:
          shift = 244;
          break;
        case 68:
          shift = 142;
          break;
        case 69:
          shift = 55;
          break;
        case 70:
          shift = 160;
          break;
        case 71:
          shift = 59;
          break;
        case 72:
          shift = 224;
          break;
        case 73:
          shift = 210;
          break;
        case 74:
          shift = 15;
          break;
        case 75:
          shift = 25;
          break;
        case 76:
          shift = 4;
          break;
        case 77:
          shift = 194;
          break;
        case 78:
          shift = 185;
          break;
        case 79:
          shift = 120;
          break;
        case 80:
          shift = 175;
          break;
        case 81:
          shift = 35;
          break;
        case 82:
          shift = 230;
          break;
        case 83:
          shift = 83;
          break;
        case 84:
          shift = 16;
          break;
        case 85:
          shift = 227;
          break;
        case 86:
          shift = 95;
          break;
        case 87:
          shift = 223;
          break;
        case 88:
          shift = 187;
          break;
        case 89:
          shift = 144;
          break;
        case 90:
          shift = 234;
          break;
        case 91:
          shift = 141;
          break;
        case 92:
          shift = 206;
          break;
        case 93:
          shift = 10;
          break;
        case 94:
          shift = 251;
          break;
        case 95:
          shift = 241;
          break;
        case 96:
          shift = 14;
          break;
        case 97:
          shift = 242;
          break;
        case 98:
          shift = 41;
          break;
        case 99:
          shift = 76;
          break;
        case 100:
          shift = 75;
          break;
        case 101:
          shift = 228;
          break;
        case 102:
          shift = 68;
          break;
        case 103:
          shift = 30;
          break;
        case 104:
          shift = 82;
          break;
        case 105:
          shift = 17;
          break;
        case 106:
          shift = 48;
          break;
        case 107:
          shift = 253;
          break;
        case 108:
          shift = 124;
          break;
        case 109:
          shift = 196;
          break;
        case 110:
          shift = 238;
          break;
        case 111:
          shift = 67;
          break;
        case 112:
          shift = 113;
          break;
        case 113:
          shift = 146;
          break;
        case 114:
          shift = 39;
          break;
        case 115:
          shift = 104;
          break;
        case 116:
          shift = 110;
          break;
        case 117:
          shift = 151;
          break;
        case 118:
          shift = 89;
          break;
        case 119:
          shift = 21;
          break;
        case 120:
          shift = 231;
          break;
        case 121:
          shift = 132;
          break;
        case 122:
          shift = 99;
          break;
        case 123:
          shift = 165;
          break;
        case 124:
          shift = 156;
          break;
        case 125:
          shift = 44;
          break;
        case 126:
          shift = 73;
          break;
        case 127:
          shift = 247;
          break;
        case 128:
          shift = 105;
          break;
        case 129:
          shift = 63;
          break;
        case 130:
          shift = 19;
          break;
        case 131:
          shift = 112;
          break;
        case 132:
          shift = 91;
          break;
        case 133:
          shift = 155;
          break;
        case 134:
          shift = 33;
          break;
        case 135:
          shift = 62;
          break;
        case 136:
          shift = 150;
          break;
        case 137:
          shift = 170;
          break;
        case 138:
          shift = 179;
          break;
        case 139:
          shift = 2;
          break;
        case 140:
          shift = 226;
          break;
        case 141:
          shift = 128;
          break;
        case 142:
          shift = 90;
          break;
        case 143:
          shift = 96;
          break;
        case 144:
          shift = 37;
          break;
        case 145:
          shift = 166;
          break;
        case 146:
          shift = 134;
          break;
        case 147:
          shift = 50;
          break;
        case 148:
          shift = 172;
          break;
        case 149:
          shift = 38;
          break;
        case 150:
          shift = 171;
          break;
        case 151:
          shift = 108;
          break;
        case 152:
          shift = 93;
          break;
        case 153:
          shift = 102;
          break;
        case 154:
          shift = 114;
          break;
        case 155:
          shift = 64;
          break;
        case 156:
          shift = 177;
          break;
        case 157:
          shift = 1;
          break;
        case 158:
          shift = 240;
          break;
        case 159:
          shift = 72;
          break;
        case 160:
          shift = 236;
          break;
        case 161:
          shift = 70;
          break;
        case 162:
          shift = 49;
          break;
        case 163:
          shift = 174;
          break;
        case 164:
          shift = 215;
          break;
        case 165:
          shift = 143;
          break;
        case 166:
          shift = 28;
          break;
        case 167:
          shift = 184;
          break;
        case 168:
          shift = 9;
          break;
        case 169:
          shift = 205;
          break;
        case 170:
          shift = 71;
          break;
        case 171:
          shift = 65;
          break;
        case 172:
          shift = 225;
          break;
        case 173:
          shift = 180;
          break;
        case 174:
          shift = 92;
          break;
        case 175:
          shift = 248;
          break;
        case 176:
          shift = 137;
          break;
        case 177:
          shift = 111;
          break;
        case 178:
          shift = 125;
          break;
        case 179:
          shift = 123;
          break;
        case 180:
          shift = 54;
          break;
        case 181:
          shift = 97;
          break;
        case 182:
          shift = 220;
          break;
        case 183:
          shift = 222;
          break;
        case 184:
          shift = 159;
          break;
        case 185:
          shift = 87;
          break;
        case 186:
          shift = 107;
          break;
        case 187:
          shift = 190;
          break;
        case 188:
          shift = 130;
          break;
        case 189:
          shift = 163;
          break;
        case 190:
          shift = 61;
          break;
        case 191:
          shift = 101;
          break;
        case 192:
          shift = 115;
          break;
        case 193:
          shift = 106;
          break;
        case 194:
          shift = 139;
          break;
        case 195:
          shift = 24;
          break;
        case 196:
          shift = 249;
          break;
        case 197:
          shift = 229;
          break;
        case 198:
          shift = 126;
          break;
        case 199:
          shift = 109;
          break;
        case 200:
          shift = 6;
          break;
        case 201:
          shift = 122;
          break;
        case 202:
          shift = 202;
          break;
        case 203:
          shift = 135;
          break;
        case 204:
          shift = 34;
          break;
        case 205:
          shift = 162;
          break;
        case 206:
          shift = 183;
          break;
        case 207:
          shift = 182;
          break;
        case 208:
          shift = 31;
          break;
        case 209:
          shift = 88;
          break;
        case 210:
          shift = 118;
          break;
        case 211:
          shift = 117;
          break;
        case 212:
          shift = 198;
          break;
        case 213:
          shift = 18;
          break;
        case 214:
          shift = 239;
          break;
        case 215:
          shift = 204;
          break;
        case 216:
          shift = 221;
          break;
        case 217:
          shift = 164;
          break;
        case 218:
          shift = 254;
          break;
        case 219:
          shift = 103;
          break;
        case 220:
          shift = 121;
          break;
        case 221:
          shift = 147;
          break;
        case 222:
          shift = 11;
          break;
        case 223:
          shift = 217;
          break;
        case 224:
          shift = 219;
          break;
        case 225:
          shift = 195;
          break;
        case 226:
          shift = 167;
          break;
        case 227:
          shift = 200;
          break;
        case 228:
          shift = 199;
          break;
        case 229:
          shift = 46;
          break;
        case 230:
          shift = 250;
          break;
        case 231:
          shift = 13;
          break;
        case 232:
          shift = 66;
          break;
        case 233:
          shift = 169;
          break;
        case 234:
          shift = 7;
          break;
        case 235:
          shift = 203;
          break;
        case 236:
          shift = 47;
          break;
        case 237:
          shift = 235;
          break;
        case 238:
          shift = 233;
          break;
        case 239:
          shift = 85;
          break;
        case 240:
          shift = 211;
          break;
        case 241:
          shift = 191;
          break;
        case 242:
          shift = 246;
          break;
        case 243:
          shift = 22;
          break;
        case 244:
          shift = 8;
          break;
        case 245:
          shift = 138;
          break;
        case 246:
          shift = 86;
          break;
        case 247:
          shift = 158;
          break;
        case 248:
          shift = 189;
          break;
        case 249:
          shift = 131;
          break;
        case 250:
          shift = 3;
          break;
        case 251:
          shift = 74;
          break;
        case 252:
          shift = 208;
          break;
        case 253:
          shift = 232;
          break;
        case 254:
          shift = 245;
          break;
        default:
          shift = 207;
          break;
      }
      // initial keys
      int i, i2, i3;
      int mixed = keyPart ^ seed;
      i2 = (mixed & 0xff) - shift;
      if (i2 < 0)
        i2 = i2 + 256;
      i3 = ((mixed & 0xffff) >>> 8) - shift;
      if (i3 < 0)
        i3 = i3 + 256;
      i = 0;
      while (i < cA.length) { // decode loop
        if (i % 2 == 0) {
          cA[i] = (char) (cA[i] ^ i2);
          i2 = (cA[i++] ^ ((i2 << 5) | (i2 >>> 3))) & 0xff;
          continue;
        }
        cA[i] = (char) (cA[i] ^ i3);
        i3 = (cA[i++] ^ ((i3 << 5) | (i3 >>> 3))) & 0xff;
      }
      strs2[stringId] = new String(cA).intern();
    }
    return (strs2[stringId]);
  }

  // Splits the two encoded tables into length-prefixed chunks and unmasks each chunk
  static {
    String[] decoded = new String[32];
    int count = 0;
    String code = "";
    int codeLength = ""
            .length();
    char chunkLength = '\u0018';
    int offset = -1;
    int key = 24;
    boolean secondTable = false;
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (codeLength == 0) break;
      offset++;
      char[] cA = code.substring(offset, offset + chunkLength).toCharArray();
      int idx = 0;
      do {
        int mask;
        switch (idx % 7) {
          case 0:
            mask = 100;
            break;
          case 1:
            mask = 108;
            break;
          case 2:
            mask = 102;
            break;
          case 3:
            mask = 59;
            break;
          case 4:
            mask = 101;
            break;
          case 5:
            mask = 58;
            break;
          default:
            mask = 21;
            break;
        }
        cA[idx] = (char) (cA[idx] ^ (key ^ mask));
        idx++;
      } while (idx < cA.length);
      decoded[count++] = new String(cA).intern();

      offset += chunkLength;
      if (offset < codeLength) {
        chunkLength = code.charAt(offset);
        continue;
      }
      if (secondTable)
        break;
      code = "";
      codeLength = ""
              .length();
      chunkLength = '\f';
      offset = -1;
      key = 109;
      secondTable = true;
    }
    strs = decoded;
    strs2 = new String[32];
  }

}
