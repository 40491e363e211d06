package com.intellij.account;

import com.intellij.ide.remote.DebugCounter;
import com.I.d.b.licensing.AccountManager;
import com.intellij.ide.remote.data.AccountSource;
import com.intellij.ide.remote.AssetUtil;
import com.intellij.ide.remote.ImageData;
import com.intellij.ide.remote.ImageFormat;
import com.intellij.ide.remote.data.LicenseSource;
import com.intellij.ide.remote.SeatChecker;
import com.intellij.ide.dialogs.Credentials;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.MethodBridge;
import com.jetbrains.support.ConfigAttribute;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JbaAccountHelper {

  private static String accessToken;
  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  // Per-string start offsets, indexed by the first encrypted character.
  private static final int[] SHIFTS = {
      208, 231, 99, 121, 169, 49, 75, 62, 12, 108, 58, 64, 248, 126, 179, 48,
      192, 128, 140, 55, 147, 6, 89, 207, 238, 29, 219, 90, 200, 11, 25, 63,
      83, 232, 96, 56, 70, 92, 252, 65, 117, 100, 15, 30, 253, 193, 43, 97,
      9, 32, 18, 68, 133, 254, 206, 111, 146, 51, 205, 170, 132, 235, 60, 167,
      159, 42, 189, 77, 191, 38, 104, 0, 57, 158, 113, 213, 228, 106, 139, 150,
      186, 105, 19, 119, 151, 242, 160, 54, 175, 130, 230, 116, 161, 173, 53, 66,
      143, 84, 120, 24, 174, 46, 1, 114, 250, 216, 196, 23, 255, 215, 182, 194,
      67, 76, 224, 204, 85, 69, 131, 22, 103, 168, 190, 110, 197, 74, 198, 59,
      115, 188, 225, 240, 134, 171, 236, 87, 183, 107, 78, 93, 144, 178, 226, 153,
      201, 243, 229, 109, 36, 138, 180, 72, 101, 37, 155, 166, 50, 2, 137, 122,
      21, 156, 181, 221, 79, 10, 220, 234, 162, 39, 163, 154, 195, 61, 127, 241,
      165, 203, 91, 187, 31, 212, 176, 8, 145, 142, 7, 237, 80, 52, 3, 40,
      152, 20, 4, 249, 245, 210, 124, 125, 199, 41, 172, 214, 94, 14, 86, 88,
      26, 47, 217, 233, 13, 98, 209, 73, 184, 16, 222, 164, 28, 202, 247, 71,
      81, 5, 136, 246, 118, 17, 102, 223, 112, 211, 44, 135, 157, 244, 148, 82,
      27, 45, 34, 218, 95, 239, 185, 33, 251, 141, 177, 227, 129, 123, 35, 149
  };

  static {
    // Unpacks the encrypted string table in two batches of length-prefixed chunks.
    String[] strings = new String[22];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0006';
    int position = -1;
    int chunkKey = 103;
    boolean lastBatch = false;
    setAccessToken("");
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (packedLength == 0) break;
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 40;
            break;
          case 1:
            mask = 1;
            break;
          case 2:
            mask = 45;
            break;
          case 3:
            mask = 80;
            break;
          case 4:
            mask = 97;
            break;
          case 5:
            mask = 58;
            break;
          default:
            mask = 77;
            break;
        }
        chars[index] = (char) (chars[index] ^ (chunkKey ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastBatch) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u001e';
      position = -1;
      chunkKey = 115;
      lastBatch = true;
    }
    encryptedStrings = strings;
    decodedStrings = new String[22];
  }

  @Nullable
  public static JBAccountInfoService.JBAData fetchJbaData(@Nullable Credentials credentials, long key) {
    try {
      long loginNameKey = key ^ 0x213bf4f3cc6fL;
      long emailKey = key ^ 0x638803d4867dL;
      int emailKeyHigh = (int) (emailKey >>> 32);
      int emailKeyMiddle = (int) (emailKey << 32 >>> 48);
      int emailKeyLow = (int) (emailKey << 48 >>> 48);
      long nameKey = key ^ 0x475be9b30903L;
      int nameKeyHigh = (int) (nameKey >>> 32);
      int nameKeyMiddle = (int) (nameKey << 32 >>> 48);
      int nameKeyLow = (int) (nameKey << 48 >>> 48);
      String token = getAccessToken();
      if (token != null && credentials == null) {
        return null;
      }
      Object[] userIdArgs = MethodBridge.emptyArgs();
      Method userIdMethod = MethodBridge.resolveMethod(-8626906058068001684L, key);
      String userId;
      try {
        userId = (String) userIdMethod.invoke(credentials, userIdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (userId == null) {
        return null;
      }
      Object[] loginNameArgs = MethodBridge.args(loginNameKey);
      Method loginNameMethod = MethodBridge.resolveMethod(-8625776151886458527L, key);
      String loginName;
      try {
        loginName = (String) loginNameMethod.invoke(credentials, loginNameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] emailArgs = MethodBridge.args(emailKeyHigh, emailKeyMiddle, (short) emailKeyLow);
      Method emailMethod = MethodBridge.resolveMethod(-8644329898124474300L, key);
      String email;
      try {
        email = (String) emailMethod.invoke(credentials, emailArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nameArgs = MethodBridge.args(nameKeyHigh, nameKeyMiddle, (short) nameKeyLow);
      Method nameMethod = MethodBridge.resolveMethod(-8626660490844747668L, key);
      String presentableName;
      try {
        presentableName = (String) nameMethod.invoke(credentials, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new JBAccountInfoService.JBAData(userId, loginName, email, presentableName);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public static JBAccountInfoService.LicenseListResult.LicenseList fetchLicenseList(@NotNull int keyHigh, @NotNull LicenseSource source, int keyMiddle, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      String token = getAccessToken();
      if (token != null && source == null) {
        Object[] reportArgs = MethodBridge.args(0);
        Method reportMethod = MethodBridge.resolveMethod(736146845819643058L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] listArgs = MethodBridge.emptyArgs();
      Method listMethod = MethodBridge.resolveMethod(853166553308293009L, key);
      List licenses;
      try {
        licenses = (List) listMethod.invoke(source, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      List lics = ContainerUtil.map(licenses, license -> toJbaLicense((ImageData) license));
      return new JBAccountInfoService.LicenseListResult.LicenseList(lics);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaLicense parseLicense(@NotNull ImageData license, long key) {
    try {
      long idKey = key ^ 0x68fae93bbcfaL;
      int idKeyHigh = (int) (idKey >>> 32);
      int idKeyMiddle = (int) (idKey << 32 >>> 48);
      int idKeyLow = (int) (idKey << 48 >>> 48);
      long productKey = key ^ 0x5125f013361aL;
      long kindKey = key ^ 0x169af69cc8dcL;
      long typeKey = key ^ 0x43e20ebb06cfL;
      long licenseeKey = key ^ 0x7363ed8ba855L;
      long expirationKey = key ^ 0x7a59021cc5e8L;
      String token = getAccessToken();
      if (token != null && license == null) {
        Object[] reportArgs = MethodBridge.args(1);
        Method reportMethod = MethodBridge.resolveMethod(-3761500965685795511L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] idArgs = MethodBridge.args(idKeyHigh, idKeyMiddle, (short) idKeyLow);
      Method idMethod = MethodBridge.resolveMethod(-3868223426967421583L, key);
      String licenseId;
      try {
        licenseId = (String) idMethod.invoke(license, idArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] productArgs = MethodBridge.args(productKey);
      Method productMethod = MethodBridge.resolveMethod(-3908611787436881852L, key);
      String productCode;
      try {
        productCode = (String) productMethod.invoke(license, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] kindArgs = MethodBridge.args(license, kindKey);
      Method kindMethod = MethodBridge.resolveMethod(-3761396369758585633L, key);
      JBAccountInfoService.LicenseKind licenseKind;
      try {
        licenseKind = (JBAccountInfoService.LicenseKind) kindMethod.invoke(null, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBAccountInfoService.LicenseeType licenseeType;
      try {
        Object[] typeArgs = MethodBridge.args(typeKey);
        Method typeMethod = MethodBridge.resolveMethod(-3761569474454446252L, key);
        char typeCode;
        try {
          typeCode = (Character) typeMethod.invoke(license, typeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        switch (typeCode) {
          case 'C':
            licenseeType = JBAccountInfoService.LicenseeType.COMPANY;
            break;
          case 'E':
            licenseeType = JBAccountInfoService.LicenseeType.STUDENT;
            break;
          case 'F':
          case 'P':
            licenseeType = JBAccountInfoService.LicenseeType.INDIVIDUAL;
            break;
          case 'L':
            licenseeType = JBAccountInfoService.LicenseeType.CLASSROOM;
            break;
          case 'O':
            licenseeType = JBAccountInfoService.LicenseeType.OPENSOURCE;
            break;
          default:
            licenseeType = JBAccountInfoService.LicenseeType.UNKNOWN;
            break;
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
      Object[] licenseeArgs = MethodBridge.args(licenseeKey);
      Method licenseeMethod = MethodBridge.resolveMethod(-3891123127232121069L, key);
      String licensee;
      try {
        licensee = (String) licenseeMethod.invoke(license, licenseeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] expirationArgs = MethodBridge.args(expirationKey);
      Method expirationMethod = MethodBridge.resolveMethod(-3915291478866455859L, key);
      Date expiration;
      try {
        expiration = (Date) expirationMethod.invoke(license, expirationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Instant expiresAt;
      if (token != null && expiration == null) {
        expiresAt = Instant.MAX;
      } else {
        expiresAt = expiration.toInstant();
      }
      JBAccountInfoService.JbaLicense result = new JBAccountInfoService.JbaLicense(licenseId, productCode, licenseKind,
          licenseeType, licensee, expiresAt);
      if (token == null) {
        int count = DebugCounter.value();
        count++;
        DebugCounter.update(count);
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseKind parseLicenseKind(@NotNull ImageData license, long key) {
    try {
      long formatKey = key ^ 0x1c3d7036ad9L;
      int formatKeyHigh = (int) (formatKey >>> 32);
      int formatKeyMiddle = (int) (formatKey << 32 >>> 48);
      int formatKeyLow = (int) (formatKey << 48 >>> 48);
      long checkerKey = key ^ 0x687c39069434L;
      String token = getAccessToken();
      if (token != null && license == null) {
        Object[] reportArgs = MethodBridge.args(2);
        Method reportMethod = MethodBridge.resolveMethod(220782312690724245L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String licenseTypeStr;
      if (token != null && !(license instanceof ImageFormat)) {
        licenseTypeStr = "";
      } else {
        ImageFormat format = (ImageFormat) license;
        Object[] formatArgs = MethodBridge.args(formatKeyHigh, formatKeyMiddle, (short) formatKeyLow);
        Method formatMethod = MethodBridge.resolveMethod(134002741022756707L, key);
        Object descriptor;
        try {
          descriptor = formatMethod.invoke(format, formatArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] checkArgs = MethodBridge.args(checkerKey, new SeatChecker());
        Method checkMethod = MethodBridge.resolveMethod(134205868693380191L, key);
        Object value;
        try {
          value = checkMethod.invoke(descriptor, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        licenseTypeStr = String.valueOf(value);
      }
      boolean matches = licenseTypeStr.startsWith(decodeString(-2029094670 + -(char) -23611,
          -2029094670 + -(char) -19848, (int) key));
      if (key >= 0L && token != null) {
        if (matches) {
          JBAccountInfoService.LicenseKind kind = JBAccountInfoService.LicenseKind.TRIAL;
          if (kind == null) {
            reportNullResult(3, key);
          }
          return kind;
        }
        matches = licenseTypeStr.startsWith(decodeString(-2029094670 + -(char) -23610, -2029094670 + -(char) -15396,
            (int) key));
      }
      if (matches) {
        JBAccountInfoService.LicenseKind kind = JBAccountInfoService.LicenseKind.FREE;
        if (kind == null) {
          reportNullResult(4, key);
        }
        return kind;
      }
      JBAccountInfoService.LicenseKind kind = JBAccountInfoService.LicenseKind.STANDARD;
      if (key >= 0L && kind == null) {
        reportNullResult(5, key);
      }
      return kind;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void reportNullResult(int code, long key) throws Throwable {
    Object[] reportArgs = MethodBridge.args(code);
    Method reportMethod = MethodBridge.resolveMethod(220782312690724245L, key);
    try {
      reportMethod.invoke(null, reportArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaServiceConfiguration loadServiceConfiguration(int keyHigh, int keyMiddle, short keyLow)
      throws IOException {
    try {
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long urlKey = key ^ 0x4e8a5608856bL;
      long aboutKey = key ^ 0x396ad5893149L;
      int aboutKeyHigh = (int) (aboutKey >>> 32);
      int aboutKeyMiddle = (int) (aboutKey << 32 >>> 48);
      int aboutKeyLow = (int) (aboutKey << 48 >>> 48);
      long securityKey = key ^ 0x6d0688bde57fL;
      long configKey = key ^ 0x3a5c28af6facL;
      long providersKey = key ^ 0x46c79c827077L;
      Object[] urlArgs = MethodBridge.args(urlKey);
      Method urlMethod = MethodBridge.resolveMethod(-8823219651622161295L, key);
      String url;
      try {
        url = (String) urlMethod.invoke(null, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] aboutArgs = MethodBridge.args(aboutKeyHigh, aboutKeyMiddle, (short) aboutKeyLow);
      Method aboutMethod = MethodBridge.resolveMethod(-8880315592521899867L, key);
      String aboutInfoText;
      try {
        aboutInfoText = (String) aboutMethod.invoke(null, aboutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] securityArgs = MethodBridge.args(securityKey);
      Method securityMethod = MethodBridge.resolveMethod(-8853785991353489528L, key);
      String securityInfoText;
      try {
        securityInfoText = (String) securityMethod.invoke(null, securityArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] configArgs = MethodBridge.args(configKey);
      Method configMethod = MethodBridge.resolveMethod(-8796892227043317298L, key);
      Object config;
      try {
        config = configMethod.invoke(null, configArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] providersArgs = MethodBridge.args(providersKey);
      Method providersMethod = MethodBridge.resolveMethod(-8796683080941361048L, key);
      List oauthConfigs;
      try {
        oauthConfigs = (List) providersMethod.invoke(config, providersArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      List providers = ContainerUtil.map(oauthConfigs, provider -> createOAuthProvider((ConfigAttribute) provider));
      return new JBAccountInfoService.JbaServiceConfiguration(url, aboutInfoText, securityInfoText, providers);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JBAccountInfoService.JbaOAuthProvider createOAuthProvider(@NotNull ConfigAttribute provider) {
    try {
      long key = 30372618044858L;
      long nameKey = key ^ 0x1de64ad0619L;
      long configurationKey = key ^ 0x1e7ca65491aL;
      long l10nKey = key ^ 0x6c45ffed2573L;
      long iconKey = key ^ 0x2c0c268563bdL;
      String token = getAccessToken();
      if (token != null && provider == null) {
        Object[] reportArgs = MethodBridge.args(6);
        Method reportMethod = MethodBridge.resolveMethod(433804041394366592L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] nameArgs = MethodBridge.args(nameKey);
      Method nameMethod = MethodBridge.resolveMethod(520763768752596235L, key);
      String oauthProviderName;
      try {
        oauthProviderName = (String) nameMethod.invoke(provider, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] configurationArgs = MethodBridge.args(configurationKey);
      Method configurationMethod = MethodBridge.resolveMethod(466845852540413767L, key);
      String oauthProviderConfiguration;
      try {
        oauthProviderConfiguration = (String) configurationMethod.invoke(provider, configurationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] l10nArgs = MethodBridge.args(l10nKey);
      Method l10nMethod = MethodBridge.resolveMethod(508556913626754718L, key);
      String oauthProviderNameL10nID;
      try {
        oauthProviderNameL10nID = (String) l10nMethod.invoke(provider, l10nArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iconArgs = MethodBridge.args(iconKey);
      Method iconMethod = MethodBridge.resolveMethod(508535046133436389L, key);
      String oauthProviderIcon;
      try {
        oauthProviderIcon = (String) iconMethod.invoke(provider, iconArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new JBAccountInfoService.JbaOAuthProvider(oauthProviderName, oauthProviderConfiguration,
          oauthProviderNameL10nID, oauthProviderIcon);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  private static String readConfigText(long key) {
    try {
      long textKey = key ^ 0x3e74aae42d98L;
      try {
        Object[] textArgs = MethodBridge.args(textKey);
        Method textMethod = MethodBridge.resolveMethod(6944259714857572916L, key);
        try {
          return (String) textMethod.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IOException e) {
        return null;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void notifyAuthStateChanged(@Nullable long key, @Nullable JBAccountInfoService.JBAData data) {
    String token = getAccessToken();
    Application application = ApplicationManager.getApplication();
    Object listener;
    if (token == null) {
      listener = application;
    } else {
      if (application == null) {
        return;
      }
      listener = application.getMessageBus().syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
    }
    ((JBAccountInfoService.AuthStateListener) listener).authStateChanged(data);
  }

  @NotNull
  public static Credentials resolveSingleton(long key) {
    try {
      long managerKey = key ^ 0x219f40c2a039L;
      long credentialsKey = key ^ 0x4b5d72a051L;
      String token = getAccessToken();
      Object[] managerArgs = MethodBridge.args(managerKey);
      Method managerMethod = MethodBridge.resolveMethod(7674783380605362942L, key);
      AccountManager manager;
      try {
        manager = (AccountManager) managerMethod.invoke(null, managerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object result = manager;
      if (key > 0L) {
        if (token != null && manager == null) {
          Credentials fallback = (Credentials) MethodBridge.resolveField(7659947467836910892L, key).get(null);
          if (fallback != null) {
            return fallback;
          }
          Object[] reportArgs = MethodBridge.args(7);
          Method reportMethod = MethodBridge.resolveMethod(7709399512576607352L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return fallback;
        }
        Object[] credentialsArgs = MethodBridge.args(credentialsKey);
        Method credentialsMethod = MethodBridge.resolveMethod(7552658819098335072L, key);
        try {
          result = credentialsMethod.invoke(manager, credentialsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Credentials credentials = (Credentials) result;
      if (key >= 0L && credentials == null) {
        Object[] reportArgs = MethodBridge.args(8);
        Method reportMethod = MethodBridge.resolveMethod(7709399512576607352L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return credentials;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public static AccountManager openSession(int keyHigh, int keyMiddle, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long initKey = key ^ 0x62e8be17e51L;
      int initKeyHigh = (int) (initKey >>> 32);
      int initKeyMiddle = (int) (initKey << 32 >>> 48);
      int initKeyLow = (int) (initKey << 48 >>> 48);
      long managerKey = key ^ 0x41f1ebbe4ae5L;
      String token = getAccessToken();
      Object[] initArgs = MethodBridge.args(initKeyHigh, initKeyMiddle, (short) initKeyLow);
      Method initMethod = MethodBridge.resolveMethod(-9211086982761726711L, key);
      try {
        initMethod.invoke(null, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] managerArgs = MethodBridge.args(managerKey);
      Method managerMethod = MethodBridge.resolveMethod(-9196862000793057246L, key);
      AccountManager manager;
      try {
        manager = (AccountManager) managerMethod.invoke(null, managerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (keyMiddle > 0 && token != null && manager == null) {
        throw new IllegalStateException(decodeString(1717410210 - 17284, -1717410210 - -12726, (int) key));
      }
      if (keyMiddle >= 0 && manager == null) {
        Object[] reportArgs = MethodBridge.args(9);
        Method reportMethod = MethodBridge.resolveMethod(-9214036718845546844L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return manager;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  public static AccountManager findSessionFor(long key) {
    try {
      long enabledKey = key ^ 0x8f7214b2fe5L;
      int enabledKeyHigh = (int) (enabledKey >>> 32);
      int enabledKeyMiddle = (int) (enabledKey << 32 >>> 48);
      int enabledKeyLow = (int) (enabledKey << 48 >>> 48);
      long storeKey = key ^ 0x56a9ca8059d4L;
      long assetKey = key ^ 0xe585558ae21L;
      long sourceKey = key ^ 0x1fdff6f25ee1L;
      String token = getAccessToken();
      DebugCounter store;
      try {
        Object[] enabledArgs = MethodBridge.args(enabledKeyHigh, enabledKeyMiddle, (short) enabledKeyLow);
        Method enabledMethod = MethodBridge.resolveMethod(-3982439463754398455L, key);
        boolean enabled;
        try {
          enabled = (Boolean) enabledMethod.invoke(null, enabledArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (enabled) {
          Object[] storeArgs = MethodBridge.args(storeKey);
          Method storeMethod = MethodBridge.resolveMethod(-4027370748011236553L, key);
          try {
            store = (DebugCounter) storeMethod.invoke(null, storeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          store = null;
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
      boolean matches = store instanceof AssetUtil;
      if (token != null) {
        if (matches) {
          AssetUtil asset = (AssetUtil) store;
          Object[] assetArgs = MethodBridge.args(assetKey);
          Method assetMethod = MethodBridge.resolveMethod(-4033319308954513548L, key);
          try {
            return (AccountManager) assetMethod.invoke(asset, assetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matches = store instanceof AccountSource;
      }
      if (!matches) {
        return null;
      }
      AccountSource source = (AccountSource) store;
      Object[] sourceArgs = MethodBridge.args(sourceKey);
      Method sourceMethod = MethodBridge.resolveMethod(-3835757238768258060L, key);
      try {
        return (AccountManager) sourceMethod.invoke(source, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public static DebugCounter requireAccountStore(int keyHigh, int keyMiddle, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long enabledKey = key ^ 0x4f2841141b51L;
      int enabledKeyHigh = (int) (enabledKey >>> 32);
      int enabledKeyMiddle = (int) (enabledKey << 32 >>> 48);
      int enabledKeyLow = (int) (enabledKey << 48 >>> 48);
      long storeKey = key ^ 0x1176aadf6d60L;
      try {
        Object[] enabledArgs = MethodBridge.args(enabledKeyHigh, enabledKeyMiddle, (short) enabledKeyLow);
        Method enabledMethod = MethodBridge.resolveMethod(-283779865688985155L, key);
        boolean enabled;
        try {
          enabled = (Boolean) enabledMethod.invoke(null, enabledArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!enabled) {
          throw new IllegalStateException(decodeString(-306441660 - -5642, -306441660 - 1187, (int) key));
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
      Object[] storeArgs = MethodBridge.args(storeKey);
      Method storeMethod = MethodBridge.resolveMethod(-238795801300400253L, key);
      DebugCounter store;
      try {
        store = (DebugCounter) storeMethod.invoke(null, storeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (keyHigh > 0 && store == null) {
        Object[] reportArgs = MethodBridge.args(10);
        Method reportMethod = MethodBridge.resolveMethod(-112541326252224267L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return store;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void validateIdentifier(@NotNull long key, @NotNull String likeIdentifier) {
    try {
      String token = getAccessToken();
      if (token != null && likeIdentifier == null) {
        Object[] reportArgs = MethodBridge.args(11);
        Method reportMethod = MethodBridge.resolveMethod(-6897972514549330240L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      char[] chars = likeIdentifier.toCharArray();
      int index = 0;
      while (index < chars.length) {
        char c = chars[index];
        if (key >= 0L && token != null) {
          if (c != '_' && !Character.isLetterOrDigit(c)) {
            throw new IllegalArgumentException(decodeString(-126744690 - -28398, -126744690 - -22520, (int) key)
                + likeIdentifier);
          }
          index++;
        }
        if (token == null) {
          break;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static JBAccountInfoService.JbaLicense toJbaLicense(ImageData license) {
    try {
      long key = 36819989816065L;
      Object[] licenseArgs = MethodBridge.args(license, key ^ 0x62545c072b72L);
      Method licenseMethod = MethodBridge.resolveMethod(-2251747500363283560L, key);
      try {
        return (JBAccountInfoService.JbaLicense) licenseMethod.invoke(null, licenseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void throwForCode(int code) {
    long key = 39788346262827L;
    String token = getAccessToken();
    String format;
    switch (code) {
      case 3:
      case 4:
      case 5:
      case 7:
      case 8:
      case 9:
      case 10:
        format = decodeString(230814270 - (char) -7793, -230814270 - -(char) -5596, (int) key);
        break;
      default:
        format = decodeString(230814270 - (char) -7790, -230814270 - -(char) -6695, (int) key);
        break;
    }
    int capacity;
    if (token == null) {
      capacity = code;
    } else {
      switch (code) {
        case 3:
        case 4:
        case 5:
        case 7:
        case 8:
        case 9:
        case 10:
          capacity = 2;
          break;
        default:
          capacity = 3;
          break;
      }
    }
    Object[] objects = new Object[capacity];
    if (token != null) {
      switch (code) {
        case 1:
        case 2:
          objects[0] = decodeString(230814270 - (char) -7779, 230814270 - (char) -29143, (int) key);
          break;
        case 3:
        case 4:
        case 5:
        case 7:
        case 8:
        case 9:
        case 10:
          objects[0] = decodeString(230814270 - (char) -7778, -230814270 - -(char) -10484, (int) key);
          break;
        case 6:
          objects[0] = decodeString(230814270 - (char) -7781, 230814270 - (char) -29046, (int) key);
          break;
        case 11:
          objects[0] = decodeString(230814270 - (char) -7780, 230814270 - (char) -29631, (int) key);
          break;
        default:
          objects[0] = decodeString(230814270 - (char) -7792, -230814270 - -(char) -23655, (int) key);
          break;
      }
    }
    // Without a token every later case overwrites the slot in turn.
    switch (code) {
      default:
        objects[1] = decodeString(230814270 - (char) -7783, -230814270 - -(char) -7799, (int) key);
        if (token != null) {
          break;
        }
      case 3:
      case 4:
      case 5:
        objects[1] = decodeString(230814270 - (char) -7782, 230814270 - (char) -14754, (int) key);
        if (token != null) {
          break;
        }
      case 7:
      case 8:
        objects[1] = decodeString(230814270 - (char) -7785, -230814270 - -(char) -20303, (int) key);
        if (token != null) {
          break;
        }
      case 9:
        objects[1] = decodeString(230814270 - (char) -7784, -230814270 - -(char) -24912, (int) key);
        if (token != null) {
          break;
        }
      case 10:
        objects[1] = decodeString(230814270 - (char) -7803, -230814270 - -(char) -24748, (int) key);
    }
    switch (code) {
      default:
        objects[2] = decodeString(230814270 - (char) -7802, -230814270 - -30358, (int) key);
        if (token != null) {
          break;
        }
      case 1:
        objects[2] = decodeString(230814270 - (char) -7805, -230814270 - -(char) -9247, (int) key);
        if (token != null) {
          break;
        }
      case 2:
        objects[2] = decodeString(230814270 - (char) -7804, 230814270 - (char) -18803, (int) key);
        if (token != null) {
          break;
        }
      case 3:
      case 4:
      case 5:
      case 7:
      case 8:
      case 9:
      case 10:
        if (token != null) {
          break;
        }
      case 6:
        objects[2] = decodeString(230814270 - (char) -7807, -230814270 - -(char) -27333, (int) key);
        if (token != null) {
          break;
        }
      case 11:
        objects[2] = decodeString(230814270 - (char) -7806, 230814270 - (char) -7523, (int) key);
    }
    String message = String.format(format, objects);
    RuntimeException e;
    switch (code) {
      case 3:
      case 4:
      case 5:
      case 7:
      case 8:
      case 9:
      case 10:
        e = new IllegalStateException(message);
        break;
      default:
        e = new IllegalArgumentException(message);
        break;
    }
    throw e;
  }

  public static void setAccessToken(String token) {
    accessToken = token;
  }

  public static String getAccessToken() {
    return accessToken;
  }

  private static IllegalStateException unwrapState(IllegalStateException e) {
    return e;
  }

  private static String decodeString(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffffd582) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift = SHIFTS[chars[0] & 0xff];
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
