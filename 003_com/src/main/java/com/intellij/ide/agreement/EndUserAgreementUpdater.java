package com.intellij.ide.agreement;

import com.intellij.ide.remote.DebugCounter;
import com.intellij.ide.licensing.LicenseHolder;
import com.intellij.ide.licensing.remote.Environment;
import com.intellij.ide.remote.ImageData;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.license.model.LicenseDetails;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.support.CodecException;
import com.jetbrains.codeWithMe.model.MethodBridge;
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

  private static final String baseName;

  @NotNull private final String productCode;
  @NotNull private final String productName;
  private final long buildDate;
  private final boolean eap;

  public EndUserAgreementUpdater(@NotNull String productCode, @NotNull String productName) {
    long key = 75729604231198L;
    this.productCode = productCode;
    this.productName = productName;

    ApplicationInfoEx info = ApplicationInfoImpl.getShadowInstance();
    this.buildDate = Long.parseLong(new SimpleDateFormat(decodeString(-740807640 + -(char) -8594, -740807640 + -(char) -3237, (int) key), Locale.US).format(info.getMajorReleaseBuildDate().getTime()));
    this.eap = info.isEAP();
  }

  @NotNull
  private Version loadAcceptedVersion() {
    Version acceptedVersion = EndUserAgreement.getAcceptedVersion(productName);
    return acceptedVersion;
  }

  public void fetchAgreement() {
    long key = 112024606703352L;
    long counterKey = key ^ 0x6d337a7fee57L;
    long holderKey = key ^ 0x23e60bdba37fL;
    long detailsKey = key ^ 0x5ed4fe1bd69L;
    long environmentKey = key ^ 0x35c2e5a719a2L;
    long environmentDataKey = key ^ 0x1a4ead4fb7ebL;
    long fallbackVersionKey = key ^ 0x77efbc9e8091L;
    long familyKey = key ^ 0x4e30a5b60a71L;
    int familyKeyHigh = (int) (familyKey >>> 32);
    int familyKeyMiddle = (int) (familyKey << 32 >>> 48);
    int familyKeyLow = (int) (familyKey << 48 >>> 48);

    Version version = loadAcceptedVersion();

    if (version.isUnknown()) return;

    LOG.info(decodeString(1025360610 - (char) -12411, -1025360610 - -(char) -9453, (int) key) + productName
             + decodeString(1025360610 - (char) -12412, -1025229540 + -(char) -15324, (int) key));

    String productFamilyName = null;
    String productVersion = null;

    // Hidden members are resolved at runtime through MethodBridge
    try {
      Object[] counterArgs = MethodBridge.packArguments(counterKey);
      Method counterGetter = MethodBridge.findMethod(9194340798945166516L, key);
      DebugCounter counter;
      try {
        counter = (DebugCounter) counterGetter.invoke(null, counterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] holderArgs = MethodBridge.packArguments(holderKey);
      Method holderGetter = MethodBridge.findMethod(9194092395499211262L, key);
      LicenseHolder holder;
      try {
        holder = (LicenseHolder) holderGetter.invoke(counter, holderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] detailsArgs = MethodBridge.packArguments(detailsKey);
      Method detailsGetter = MethodBridge.findMethod(9190548791152915890L, key);
      LicenseDetails details;
      try {
        details = (LicenseDetails) detailsGetter.invoke(holder, detailsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (counter instanceof Environment) {
        Environment environment = (Environment) counter;

        Object[] environmentArgs = MethodBridge.packArguments(environmentKey);
        Method environmentGetter = MethodBridge.findMethod(9189030919534901495L, key);
        Object environmentValue;
        try {
          environmentValue = environmentGetter.invoke(environment, environmentArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] environmentDataArgs = MethodBridge.packArguments(environmentDataKey);
        Method environmentDataGetter = MethodBridge.findMethod(9181279621485609178L, key);
        Object environmentData;
        try {
          environmentData = environmentDataGetter.invoke(environmentValue, environmentDataArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] versionArgs = MethodBridge.noArguments();
        Method versionGetter = MethodBridge.findMethod(9181200449119849281L, key);
        try {
          productVersion = (String) versionGetter.invoke(environmentData, versionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (details instanceof ImageData) {
        ImageData imageData = (ImageData) details;
        if (productVersion == null) {
          Object[] fallbackVersionArgs = MethodBridge.packArguments(fallbackVersionKey);
          Method fallbackVersionGetter = MethodBridge.findMethod(9172412438604562127L, key);
          try {
            productVersion = (String) fallbackVersionGetter.invoke(imageData, fallbackVersionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Object[] familyArgs = MethodBridge.packArguments(familyKeyHigh, familyKeyMiddle, (short) familyKeyLow);
        Method familyGetter = MethodBridge.findMethod(8996619221270957050L, key);
        try {
          productFamilyName = (String) familyGetter.invoke(imageData, familyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      try {
        requestAgreement(version, productFamilyName, productVersion);
      } catch (Throwable ignored) {}
    } catch (Throwable ignored) {}
  }

  private void requestAgreement(@NotNull Version version, @Nullable String productFamilyName, @Nullable String productVersion) throws IOException, CodecException {
    long key = 76120250128755L;
    long requestKey = key ^ 0x4f303d7649bL;
    String errorDescription = null;
    try {
      try {
        Object[] requestArgs = MethodBridge.packArguments(productCode, requestKey, productName, version.toString(), productFamilyName, productVersion, null, buildDate, eap);
        Method requestMethod = MethodBridge.findMethod(1796062565052319047L, key);
        ObtainAgreementResponse response;
        try {
          response = (ObtainAgreementResponse) requestMethod.invoke(null, requestArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] codeArgs = MethodBridge.noArguments();
        Method codeGetter = MethodBridge.findMethod(1931867750397971158L, key);
        ResponseCode code;
        try {
          code = (ResponseCode) codeGetter.invoke(response, codeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (code == ResponseCode.OK) {
          Object[] contentArgs = MethodBridge.noArguments();
          Method contentGetter = MethodBridge.findMethod(1931975948266635205L, key);
          String content;
          try {
            content = (String) contentGetter.invoke(response, contentArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          if (content != null && !content.isEmpty()) {
            LOG.info(decodeString(-544726920 + -(char) -29788, -544726920 - 32465, (int) key) + productName
                     + decodeString(-544726920 + -(char) -29787, -544726920 - 29683, (int) key));
            EndUserAgreement.updateContent(productName, content);
          }
          else {
            LOG.info(decodeString(-544726920 + -(char) -29786, -544726920 + -(char) -30309, (int) key) + productName
                     + decodeString(-544726920 + -(char) -29785, 544726920 + 19380, (int) key));
          }
        }
        else {
          Object[] errorArgs = MethodBridge.noArguments();
          Method errorGetter = MethodBridge.findMethod(1931794405530338617L, key);
          try {
            errorDescription = (String) errorGetter.invoke(response, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IOException | CodecException e) {
        errorDescription = e.getMessage();
        throw e;
      }
    }
    catch (Throwable e) {
      if (errorDescription != null) {
        LOG.info(decodeString(-544726920 + -(char) -29798, -544726920 - 8514, (int) key) + productName
                 + decodeString(-544726920 + -(char) -29797, 544726920 + (char) -27645, (int) key) + errorDescription);
      }
      throw sneakyThrow(e);
    }
    if (errorDescription != null) {
      LOG.info(decodeString(-544726920 + -(char) -29784, -544726920 + -(char) -31788, (int) key) + productName
               + decodeString(-544726920 + -(char) -29799, -544726920 - 13213, (int) key) + errorDescription);
    }
  }

  // Unpacks the encoded string table: chunks are XOR-decoded with a rotating key
  static {

    char charArray[];
    int mask, start;
    char c;
    long magic = 134336168152301L;
    String[] newarr = new String[23];
    int count = 0;
    String str = "";
    int len = str.length();
    char chunkLength = 8;
    int i = -1;
    OuterLoop:
    while (true) {
     mask = 0X52;
     i += 1;
     String substring = str.substring(i, i + chunkLength);
     start = -1;
       while (true) {
        charArray = substring.toCharArray();
        int ch = 0;
        do {
           switch(ch % 7) {
            case 0: {
             c = 0X1E;
             break;
            }
            case 1: {
             c = 0X6A;
             break;
            }
            case 2: {
             c = 0X41;
             break;
            }
            case 3: {
             c = 0X12;
             break;
            }
            case 4: {
             c = 0X4E;
             break;
            }
            case 5: {
             c = 0X4D;
             break;
            }
            default: {
             c = 0X68;
             break;
            }
           }
           charArray[ch] = (char)(charArray[ch]^(mask^c));
           ch++;
        } while (ch < charArray.length);
          String newStr = (new String(charArray)).intern();
          switch (start) {
           case 0: {
            newarr[count++] = newStr;
            i = i + chunkLength;
            if (i < len) {
              chunkLength = str.charAt(i);
              break;
            }
            break OuterLoop;
           }
           default: {
            newarr[count++] = newStr;
            i = i + chunkLength;
            if (i < len) {
              chunkLength = str.charAt(i);
              continue OuterLoop;
            }
            str = "";
            len = str.length();
            chunkLength = 15;
            i = -1;
            break;
           }
          }                                  //switch (start)
          mask = 37;
          i += 1;
          substring = str.substring(i, i + chunkLength);
          start = 0;
      }                                      //InnerLoop
    }                                        //OuterLoop
    encodedStrings = newarr;
    decodedCache = new String[23];
    baseName = decodeString(1818935647, 1818941008, (int) magic);
    LOG = Logger.getInstance(decodeString(1818989460 - (char) -11694, -1818989460 - -(char) -16789, (int) magic));
  }

  private static final String[] encodedStrings;
  private static final String[] decodedCache;

  private static String decodeString(int id, int seed, int key) {
    int slot = (id ^ key ^ 0xffff8da4) & 0xffff;
    if (decodedCache[slot] == null) {
      int shift;
      char[] chars = encodedStrings[slot].toCharArray();

      switch (chars[0] & 0xff) {
        case 0: shift = 173; break;
        case 1: shift = 6; break;
        case 2: shift = 87; break;
        case 3: shift = 176; break;
        case 4: shift = 59; break;
        case 5: shift = 46; break;
        case 6: shift = 140; break;
        case 7: shift = 133; break;
        case 8: shift = 29; break;
        case 9: shift = 91; break;
        case 10: shift = 141; break;
        case 11: shift = 137; break;
        case 12: shift = 249; break;
        case 13: shift = 117; break;
        case 14: shift = 58; break;
        case 15: shift = 191; break;
        case 16: shift = 3; break;
        case 17: shift = 180; break;
        case 18: shift = 81; break;
        case 19: shift = 105; break;
        case 20: shift = 196; break;
        case 21: shift = 136; break;
        case 22: shift = 84; break;
        case 23: shift = 182; break;
        case 24: shift = 88; break;
        case 25: shift = 122; break;
        case 26: shift = 7; break;
        case 27: shift = 39; break;
        case 28: shift = 17; break;
        case 29: shift = 8; break;
        case 30: shift = 164; break;
        case 31: shift = 123; break;
        case 32: shift = 217; break;
        case 33: shift = 216; break;
        case 34: shift = 101; break;
        case 35: shift = 221; break;
        case 36: shift = 115; break;
        case 37: shift = 41; break;
        case 38: shift = 119; break;
        case 39: shift = 175; break;
        case 40: shift = 143; break;
        case 41: shift = 116; break;
        case 42: shift = 34; break;
        case 43: shift = 245; break;
        case 44: shift = 47; break;
        case 45: shift = 231; break;
        case 46: shift = 252; break;
        case 47: shift = 125; break;
        case 48: shift = 240; break;
        case 49: shift = 69; break;
        case 50: shift = 210; break;
        case 51: shift = 187; break;
        case 52: shift = 200; break;
        case 53: shift = 207; break;
        case 54: shift = 254; break;
        case 55: shift = 247; break;
        case 56: shift = 104; break;
        case 57: shift = 96; break;
        case 58: shift = 223; break;
        case 59: shift = 11; break;
        case 60: shift = 250; break;
        case 61: shift = 37; break;
        case 62: shift = 212; break;
        case 63: shift = 13; break;
        case 64: shift = 146; break;
        case 65: shift = 184; break;
        case 66: shift = 4; break;
        case 67: shift = 190; break;
        case 68: shift = 193; break;
        case 69: shift = 100; break;
        case 70: shift = 168; break;
        case 71: shift = 174; break;
        case 72: shift = 85; break;
        case 73: shift = 211; break;
        case 74: shift = 63; break;
        case 75: shift = 92; break;
        case 76: shift = 77; break;
        case 77: shift = 70; break;
        case 78: shift = 162; break;
        case 79: shift = 16; break;
        case 80: shift = 71; break;
        case 81: shift = 49; break;
        case 82: shift = 30; break;
        case 83: shift = 138; break;
        case 84: shift = 233; break;
        case 85: shift = 52; break;
        case 86: shift = 172; break;
        case 87: shift = 103; break;
        case 88: shift = 183; break;
        case 89: shift = 165; break;
        case 90: shift = 9; break;
        case 91: shift = 213; break;
        case 92: shift = 28; break;
        case 93: shift = 44; break;
        case 94: shift = 15; break;
        case 95: shift = 177; break;
        case 96: shift = 208; break;
        case 97: shift = 224; break;
        case 98: shift = 170; break;
        case 99: shift = 142; break;
        case 100: shift = 86; break;
        case 101: shift = 132; break;
        case 102: shift = 235; break;
        case 103: shift = 108; break;
        case 104: shift = 55; break;
        case 105: shift = 204; break;
        case 106: shift = 145; break;
        case 107: shift = 19; break;
        case 108: shift = 89; break;
        case 109: shift = 26; break;
        case 110: shift = 110; break;
        case 111: shift = 220; break;
        case 112: shift = 83; break;
        case 113: shift = 126; break;
        case 114: shift = 215; break;
        case 115: shift = 159; break;
        case 116: shift = 98; break;
        case 117: shift = 244; break;
        case 118: shift = 199; break;
        case 119: shift = 161; break;
        case 120: shift = 209; break;
        case 121: shift = 185; break;
        case 122: shift = 2; break;
        case 123: shift = 118; break;
        case 124: shift = 236; break;
        case 125: shift = 72; break;
        case 126: shift = 1; break;
        case 127: shift = 128; break;
        case 128: shift = 51; break;
        case 129: shift = 248; break;
        case 130: shift = 73; break;
        case 131: shift = 228; break;
        case 132: shift = 94; break;
        case 133: shift = 232; break;
        case 134: shift = 48; break;
        case 135: shift = 79; break;
        case 136: shift = 64; break;
        case 137: shift = 230; break;
        case 138: shift = 131; break;
        case 139: shift = 169; break;
        case 140: shift = 74; break;
        case 141: shift = 201; break;
        case 142: shift = 76; break;
        case 143: shift = 75; break;
        case 144: shift = 54; break;
        case 145: shift = 178; break;
        case 146: shift = 144; break;
        case 147: shift = 27; break;
        case 148: shift = 114; break;
        case 149: shift = 205; break;
        case 150: shift = 65; break;
        case 151: shift = 214; break;
        case 152: shift = 120; break;
        case 153: shift = 225; break;
        case 154: shift = 194; break;
        case 155: shift = 130; break;
        case 156: shift = 203; break;
        case 157: shift = 151; break;
        case 158: shift = 10; break;
        case 159: shift = 90; break;
        case 160: shift = 181; break;
        case 161: shift = 42; break;
        case 162: shift = 129; break;
        case 163: shift = 12; break;
        case 164: shift = 147; break;
        case 165: shift = 202; break;
        case 166: shift = 93; break;
        case 167: shift = 179; break;
        case 168: shift = 241; break;
        case 169: shift = 121; break;
        case 170: shift = 50; break;
        case 171: shift = 243; break;
        case 172: shift = 149; break;
        case 173: shift = 158; break;
        case 174: shift = 5; break;
        case 175: shift = 32; break;
        case 176: shift = 237; break;
        case 177: shift = 78; break;
        case 178: shift = 35; break;
        case 179: shift = 21; break;
        case 180: shift = 38; break;
        case 181: shift = 253; break;
        case 182: shift = 66; break;
        case 183: shift = 68; break;
        case 184: shift = 251; break;
        case 185: shift = 107; break;
        case 186: shift = 135; break;
        case 187: shift = 195; break;
        case 188: shift = 31; break;
        case 189: shift = 192; break;
        case 190: shift = 40; break;
        case 191: shift = 188; break;
        case 192: shift = 229; break;
        case 193: shift = 227; break;
        case 194: shift = 102; break;
        case 195: shift = 62; break;
        case 196: shift = 45; break;
        case 197: shift = 160; break;
        case 198: shift = 186; break;
        case 199: shift = 189; break;
        case 200: shift = 33; break;
        case 201: shift = 156; break;
        case 202: shift = 111; break;
        case 203: shift = 0; break;
        case 204: shift = 60; break;
        case 205: shift = 197; break;
        case 206: shift = 206; break;
        case 207: shift = 14; break;
        case 208: shift = 22; break;
        case 209: shift = 20; break;
        case 210: shift = 155; break;
        case 211: shift = 61; break;
        case 212: shift = 134; break;
        case 213: shift = 127; break;
        case 214: shift = 222; break;
        case 215: shift = 112; break;
        case 216: shift = 234; break;
        case 217: shift = 36; break;
        case 218: shift = 148; break;
        case 219: shift = 198; break;
        case 220: shift = 167; break;
        case 221: shift = 97; break;
        case 222: shift = 25; break;
        case 223: shift = 53; break;
        case 224: shift = 67; break;
        case 225: shift = 171; break;
        case 226: shift = 56; break;
        case 227: shift = 95; break;
        case 228: shift = 106; break;
        case 229: shift = 82; break;
        case 230: shift = 163; break;
        case 231: shift = 124; break;
        case 232: shift = 153; break;
        case 233: shift = 80; break;
        case 234: shift = 150; break;
        case 235: shift = 113; break;
        case 236: shift = 154; break;
        case 237: shift = 219; break;
        case 238: shift = 218; break;
        case 239: shift = 18; break;
        case 240: shift = 242; break;
        case 241: shift = 57; break;
        case 242: shift = 226; break;
        case 243: shift = 166; break;
        case 244: shift = 246; break;
        case 245: shift = 99; break;
        case 246: shift = 157; break;
        case 247: shift = 152; break;
        case 248: shift = 139; break;
        case 249: shift = 109; break;
        case 250: shift = 24; break;
        case 251: shift = 238; break;
        case 252: shift = 23; break;
        case 253: shift = 43; break;
        case 254: shift = 239; break;
        default: shift = 255;
      }

      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int n = 0; n < chars.length; n++) {
        if ((n % 2) == 0) {
          chars[n] = (char)(chars[n] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[n]) & 255;
        } else {
          chars[n] = (char)(chars[n] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[n]) & 255;
        }
      }
      decodedCache[slot] = new String(chars).intern();
    }
    return decodedCache[slot];
  }

  // Rethrows a checked throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
