package com.I.d.b.licensing;

import com.jetbrains.codeWithMe.model.ReflectionTable;
import com.I.d.b.licensing.AccountInstance;
import com.I.d.b.licensing.Item;
import com.I.d.b.licensing.LicenseCache;
import com.I.d.b.licensing.LicenseException;
import com.I.d.b.licensing.Messages2;
import com.I.d.b.licensing.ServerError;
import com.I.d.b.paidplugins.AccountUser;
import com.I.d.b.licensing.CryptoUtil;
import com.I.d.b.licensing.DataItem;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.SmartList;
import com.jetbrains.b.I.IA;
import com.jetbrains.b.I.Ie;
import com.jetbrains.b.I.g;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.Action;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ObtainFreeLicenseResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LicenseFetcher {
  private static final Logger logger;
  @NotNull private final AccountInstance  product;
  @NotNull private final String           productCode;
  private final          int              buildNumber;
  private final long dateMillis;
  @NotNull private final Date startDate;
  @NotNull private final Date endDate;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  public LicenseFetcher(@NotNull AccountInstance product, @NotNull LicenseCache entry) {
    this(product,
         entry.getItem().getCode(),
         entry.getBuildNumber(),
         entry.getStartDate(),
         entry.getEndDate());
  }

  public LicenseFetcher(@NotNull AccountInstance product,
                        @NotNull String productCode,
                        int buildNumber,
                        @NotNull Date startDate,
                        @NotNull Date endDate) {
    this.product = product;
    this.productCode = productCode;
    this.buildNumber = buildNumber;
    this.dateMillis = CryptoUtil.encrypt(startDate, 0x697db9328bedL ^ 0x6319fa59d01dL);
    this.startDate = startDate;
    this.endDate = endDate;
  }

  @NotNull
  public LicenseBundle obtainLicense(@NotNull CacheRequest request) throws LicenseException {
    List<String> itemCodes = request.getItems();
    ActivationMode mode = request.getMode();
    AccountUser user = request.getUser();
    return obtainLicenseFor(user, mode, itemCodes);
  }

  @NotNull
  public LicenseBundle obtainLicenseFor(@NotNull AccountUser user, @NotNull ActivationMode mode, @NotNull List<String> itemCodes)
    throws LicenseException {
    String email = user.getEmail();
    if (email == null) {
      throw createError(null);
    }

    String login = user.getLoginName();
    return this.dispatchLicenseRequest(login, email, mode, itemCodes);
  }

  @NotNull
  public LicenseBundle dispatchLicenseRequest(@Nullable String login, @NotNull String email, @NotNull ActivationMode mode, @NotNull List<String> itemCodes)
    throws LicenseException {
    long key = 19946583009255L;
    long wrapKey = key ^ 0x3ff74f3b52b7L;
    try {
      Environment.ensureReady();
      switch(mode) {
      case STANDARD:
        return this.requestLicenseResponseBundle(login, email);
      case TRIAL:
        return this.obtainListedLicense(login, email, itemCodes);
      case FREE:
        return this.obtainFreeLicense(login, email, itemCodes);
      default:
        throw new IncompatibleClassChangeError();
      }
    } catch (LicenseException e) {
      throw e;
    } catch (Throwable t) {
      LicenseException le = LicenseException.wrap(t, (int) (wrapKey >>> 32), (int) (wrapKey << 32 >>> 48), (short) (wrapKey << 48 >>> 48));
      String detail = le.getDetail();
      logger.info(decodeString(-754963200 - -(char) -8617, 754832130 + (char) -16258, (int) key) + (detail != null ? detail : "")
                  + decodeString(-754963200 - -(char) -8618, -754832130 + -(char) -14757, (int) key) + t.getClass().getName());
      throw le;
    }
  }

  @NotNull
  private LicenseBundle requestLicenseResponseBundle(@Nullable String login, @NotNull String email) throws LicenseException, IOException, IA {
    return this.buildLicenseResult(login, email, this.requestLicenseResponse(email), ObtainLicenseResponse::getAssets);
  }

  @NotNull
  @SuppressWarnings("unchecked")
  private LicenseBundle obtainListedLicense(@Nullable String login, @NotNull String email, @NotNull List<String> itemCodes) throws LicenseException, IOException, IA {
    return this.buildLicenseResult(login, email, this.requestTrialResponse(email, itemCodes), response -> {
      try {
        long key = 73915085443541L;
        Object[] assetArgs = ReflectionTable.noArgs();
        Method assetGetter = ReflectionTable.method(5877693150402102194L, key);
        EncodedAsset asset;
        try {
          asset = (EncodedAsset) assetGetter.invoke(response, assetArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (asset == null) {
          Object[] emptyArgs = ReflectionTable.noArgs();
          Method emptyList = ReflectionTable.method(5902057285256935228L, key);
          try {
            return (List<EncodedAsset>) emptyList.invoke(null, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Object[] listArgs = ReflectionTable.args(asset);
        Method assetList = ReflectionTable.method(5877615755025839017L, key);
        try {
          return (List<EncodedAsset>) assetList.invoke(null, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable t) {
        throw rethrow(t);
      }
    });
  }

  @NotNull
  @SuppressWarnings("unchecked")
  private LicenseBundle obtainFreeLicense(@Nullable String login, @NotNull String login1, @NotNull List<String> itemCodes) throws LicenseException, IOException, IA {
    return this.buildLicenseResult(login, login1, this.requestFreeLicense(login1, itemCodes), response -> {
      try {
        long key = 78590609611074L;
        Object[] assetArgs = ReflectionTable.noArgs();
        Method assetGetter = ReflectionTable.method(6414850931329923534L, key);
        EncodedAsset asset;
        try {
          asset = (EncodedAsset) assetGetter.invoke(response, assetArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (asset == null) {
          Object[] emptyArgs = ReflectionTable.noArgs();
          Method emptyList = ReflectionTable.method(6448967300133027755L, key);
          try {
            return (List<EncodedAsset>) emptyList.invoke(null, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Object[] listArgs = ReflectionTable.args(asset);
        Method assetList = ReflectionTable.method(6414946800682859326L, key);
        try {
          return (List<EncodedAsset>) assetList.invoke(null, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable t) {
        throw rethrow(t);
      }
    });
  }

  @NotNull
  private <T extends AbstractResponse> LicenseBundle buildLicenseResult(@Nullable String login, @NotNull String login1, @NotNull T response, @NotNull Function<? super T, ? extends Collection<EncodedAsset>> assets) throws LicenseException {
    try {
      long key = 69853197697952L;
      checkResponse(response, Messages2.message(decodeString(150337290 + (char) -18424, -150337290 + -(char) -27152, (int) key), this.productCode), login);
      List<CacheEntry2> result = this.toLicenses(login, login1, assets.apply(response));
      Object[] firstArgs = ReflectionTable.noArgs();
      Method firstGetter = ReflectionTable.method(280649937889399034L, key);
      long firstValue;
      try {
        firstValue = (Long) firstGetter.invoke(response, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] secondArgs = ReflectionTable.noArgs();
      Method secondGetter = ReflectionTable.method(280770722122688393L, key);
      long secondValue;
      try {
        secondValue = (Long) secondGetter.invoke(response, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return new LicenseBundle(result, firstValue, secondValue);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  @SuppressWarnings("unchecked")
  private List<CacheEntry2> toLicenses(@Nullable String login, @NotNull String emailAddress, @NotNull Collection<? extends EncodedAsset> assets) {
    try {
      long key = 43224984992448L;
      if (assets.isEmpty()) {
        Object[] emptyArgs = ReflectionTable.noArgs();
        Method emptyItems = ReflectionTable.method(4250612709981658153L, key);
        try {
          return (List<CacheEntry2>) emptyItems.invoke(null, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      List<CacheEntry2> licenses = new SmartList<>();
      Iterator<? extends EncodedAsset> iterator = assets.iterator();
      while (iterator.hasNext()) {
        CacheEntry2 result = this.toLicense(login, emailAddress, iterator.next());
        if (result != null) {
          licenses.add(result);
        }
      }

      return licenses;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  private CacheEntry2 toLicense(@Nullable String login, @NotNull String email, @NotNull EncodedAsset asset) {
    try {
      CacheEntry2 license = createLicense(login, email, this.productCode, this.startDate, this.endDate, asset);
      return license.isExpired() ? null : license;
    } catch (LicenseException e) {
      StringBuilder message = new StringBuilder(e.getMessage());
      String detail = e.getDetail();
      if (detail != null) {
        message.append(decodeString(-1766430390 - -(char) -18036, -1766430390 - -(char) -24862, (int) 63747670969957L)).append(detail);
      }

      logger.info(message.toString());
    } catch (Throwable t) {
      logger.info(t.getMessage());
    }

    return null;
  }

  @NotNull
  static CacheEntry2 createLicense(@Nullable String login, @NotNull String email, @NotNull String productCode, @NotNull Date startDate, @NotNull Date endDate, @NotNull EncodedAsset asset) throws LicenseException, g {
    try {
      long key = 80685510818083L;
      Object[] licenseArgs = ReflectionTable.noArgs();
      Method licenseGetter = ReflectionTable.method(-474217767217071394L, key);
      License license;
      try {
        license = (License) licenseGetter.invoke(asset, licenseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] codeArgs = ReflectionTable.noArgs();
      Method codeGetter = ReflectionTable.method(-474018251380494863L, key);
      String itemCode;
      try {
        itemCode = (String) codeGetter.invoke(license, codeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (itemCode != null) {
        return new PaidLicense(email, login, productCode, startDate, endDate, asset, license);
      }

      Object[] dateArgs = ReflectionTable.noArgs();
      Method dateGetter = ReflectionTable.method(-474103575113686116L, key);
      Date licenseDate;
      try {
        licenseDate = (Date) dateGetter.invoke(license, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return licenseDate == null ? new FreeLicense(email, login, asset, license) : new TimedLicense(email, login, asset, license);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private ObtainLicenseResponse requestLicenseResponse(@NotNull String emailAddress) throws IOException, IA {
    try {
      long key = 53955132950409L;
      long random = key ^ 0x5e791739e986L;
      long prefix = key ^ 0x461edc15db80L;
      long escapeMode = key ^ 0x28d875d18f6eL;
      // Members are looked up by key through the reflection table.
      Object[] obtainArgs = ReflectionTable.args(emailAddress, this.productCode, this.buildNumber, null, this.dateMillis, 0, random);
      Method obtain = ReflectionTable.method(-8660790818779778056L, key);
      ObtainLicenseResponse response;
      try {
        response = (ObtainLicenseResponse) obtain.invoke(null, obtainArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] captureArgs = ReflectionTable.noArgs();
      Method captureGetter = ReflectionTable.method(-8660953349579625068L, key);
      String encodedCapture;
      try {
        encodedCapture = (String) captureGetter.invoke(response, captureArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] patternArgs = ReflectionTable.args(response, prefix);
      Method patternGetter = ReflectionTable.method(-8660847460794727972L, key);
      String messagePattern;
      try {
        messagePattern = (String) patternGetter.invoke(null, patternArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String emailArg = encodedCapture != null ? encodedCapture : "";
      Object[] escapeArgs = ReflectionTable.args(messagePattern, emailArg, escapeMode, new Ie[]{Ie.U_2});
      Method escape = ReflectionTable.method(-8660422481649782714L, key);
      try {
        escape.invoke(null, escapeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return response;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private ObtainTrialResponse requestTrialResponse(@NotNull String emailAddress, @NotNull List<String> itemCodes) throws IOException, IA {
    try {
      long key = 20387376016326L;
      long random = key ^ 0x78fb5401478bL;
      long prefix = key ^ 0x65867ad377cfL;
      long escapeMode = key ^ 0xb40d3172321L;
      String consumerIdHash = getStringValue(this.product.findItem(this.productCode).getItem().getData());
      Object[] obtainArgs = ReflectionTable.args(emailAddress, this.productCode, this.buildNumber, null, this.dateMillis, random, itemCodes, consumerIdHash);
      Method obtain = ReflectionTable.method(3135015556337439442L, key);
      ObtainTrialResponse response;
      try {
        response = (ObtainTrialResponse) obtain.invoke(null, obtainArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] captureArgs = ReflectionTable.noArgs();
      Method captureGetter = ReflectionTable.method(3134856395452907995L, key);
      String encodedCapture;
      try {
        encodedCapture = (String) captureGetter.invoke(response, captureArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] patternArgs = ReflectionTable.args(response, prefix);
      Method patternGetter = ReflectionTable.method(3134890752689712531L, key);
      String messagePattern;
      try {
        messagePattern = (String) patternGetter.invoke(null, patternArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String emailArg = encodedCapture != null ? encodedCapture : "";
      Object[] escapeArgs = ReflectionTable.args(messagePattern, emailArg, escapeMode, new Ie[]{Ie.U_2});
      Method escape = ReflectionTable.method(3134747490615794697L, key);
      try {
        escape.invoke(null, escapeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return response;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private ObtainFreeLicenseResponse requestFreeLicense(@NotNull String emailAddress, @NotNull List<String> itemCodes) throws IOException, IA {
    try {
      long key = 73871855607888L;
      long random = key ^ 0x27c3b4a48048L;
      long prefix = key ^ 0x3423152b3c59L;
      long escapeMode = key ^ 0x5ae5bcef68b7L;
      Object[] obtainArgs = ReflectionTable.args(emailAddress, this.productCode, random, this.buildNumber, null, this.dateMillis, itemCodes);
      Method obtain = ReflectionTable.method(6924387698956669253L, key);
      ObtainFreeLicenseResponse response;
      try {
        response = (ObtainFreeLicenseResponse) obtain.invoke(null, obtainArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] captureArgs = ReflectionTable.noArgs();
      Method captureGetter = ReflectionTable.method(6924124917351664205L, key);
      String encodedCapture;
      try {
        encodedCapture = (String) captureGetter.invoke(response, captureArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] patternArgs = ReflectionTable.args(response, prefix);
      Method patternGetter = ReflectionTable.method(6924019594369852933L, key);
      String messagePattern;
      try {
        messagePattern = (String) patternGetter.invoke(null, patternArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String emailArg = encodedCapture != null ? encodedCapture : "";
      Object[] escapeArgs = ReflectionTable.args(messagePattern, emailArg, escapeMode, new Ie[]{Ie.U_2});
      Method escape = ReflectionTable.method(6923877189042296735L, key);
      try {
        escape.invoke(null, escapeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return response;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  public EndUserAgreement.Document fetchAgreement(@NotNull AccountUser user, @NotNull String agreementCode, @NotNull Version version) throws LicenseException {
    long key = 42466976652199L;
    long wrapKey = key ^ 0xb4cfecb2ef7L;
    String emailAddress = user.getLoginName();
    if (emailAddress == null) {
      throw createError(null);
    }

    try {
      return this.requestAgreement(user, agreementCode, version);
    } catch (LicenseException e) {
      throw e;
    } catch (Throwable t) {
      LicenseException le = LicenseException.wrap(t, (int) (wrapKey >>> 32), (int) (wrapKey << 32 >>> 48), (short) (wrapKey << 48 >>> 48));
      String detail = le.getDetail();
      logger.info(decodeString(1660001550 - 9723, -1660001550 - -15905, (int) key) + (detail != null ? detail : "")
                  + decodeString(1660001550 - 9724, -1660001550 - -12249, (int) key) + t.getClass().getName());
      throw le;
    }
  }

  @Nullable
  private EndUserAgreement.Document requestAgreement(@NotNull AccountUser user, @NotNull String agreementCode, @NotNull Version version) throws IOException, IA, LicenseException {
    try {
      long key = 17764437693398L;
      long escapeMode = key ^ 0x2fd4bb3e8950L;
      Item productItem = this.product.findItem(this.productCode).getItem();
      Object[] checkArgs = ReflectionTable.args(productItem.getKey().getCode(), this.productCode);
      Method check = ReflectionTable.method(-7812711551285740168L, key);
      boolean isNonCached;
      try {
        isNonCached = (Boolean) check.invoke(null, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      boolean offline = isNonCached && ApplicationInfoImpl.getShadowInstance().isEAP();
      Item licenseItem = !isNonCached && this.product instanceof LicenseManager ? ((LicenseManager)this.product).findEntry(this.productCode) : null;
      Item item = licenseItem != null ? licenseItem : productItem;
      String consumerIdHash = getStringValue(item.getData());
      Object[] obtainArgs = ReflectionTable.args(escapeMode, this.productCode, agreementCode, version.toString(), consumerIdHash, user.getLoginName(), null, this.dateMillis, offline);
      Method obtain = ReflectionTable.method(-7812676724539993285L, key);
      ObtainAgreementResponse response;
      try {
        response = (ObtainAgreementResponse) obtain.invoke(null, obtainArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String reason = version.isUnknown()
                      ? Messages2.message(decodeString(-452977920 - -9312, -452977920 - -11281, (int) key), this.productCode)
                      : Messages2.message(decodeString(-452977920 - -9313, 452977920 + 3406, (int) key), this.productCode);
      checkResponse(response, reason, user.getEmail());
      return toAgreementDocument(response);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  private static EndUserAgreement.Document toAgreementDocument(@NotNull ObtainAgreementResponse response) {
    try {
      long key = 24777229613844L;
      String docHtml = response.getDocumentHtml();
      if (docHtml == null || docHtml.isEmpty()) {
        return null;
      }

      Object[] textArgs = ReflectionTable.noArgs();
      Method textGetter = ReflectionTable.method(4277605585743975199L, key);
      String text;
      try {
        text = (String) textGetter.invoke(response, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (text == null || text.isEmpty()) {
        return null;
      }

      return new EndUserAgreement.Document(text, docHtml);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static <T extends AbstractResponse> void checkResponse(@NotNull T response, @NlsSafe @NotNull String message, @Nullable String email) throws LicenseException {
    try {
      long key = 19982134936638L;
      if (response.getResponseCode() == (ResponseCode) ReflectionTable.field(290802024166023890L, key).get(null)) {
        return;
      }

      String responseMessage = response.getMessage();
      if (response.getResponseCode() == (ResponseCode) ReflectionTable.field(322129651650059456L, key).get(null)) {
        Object[] actionArgs = ReflectionTable.noArgs();
        Method actionGetter = ReflectionTable.method(322026523003376439L, key);
        Action action;
        try {
          action = (Action) actionGetter.invoke(response, actionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (action == (Action) ReflectionTable.field(322199754017484921L, key).get(null)) {
          throw createError(responseMessage);
        }
      }

      throw ResponseException.create(email != null ? message + decodeString(-1947044850 + -(char) -13432, -1947044850 + -(char) -6630, (int) key) + email : message, response);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static ServerError createError(@NlsSafe String message) {
    String msg = StringUtil.isEmptyOrSpaces(message) ? Messages2.message(decodeString(736220190 - 11759, 736220190 - 15324, (int) 31889395944086L)) : message;
    return new ServerError(msg);
  }

  @Nullable
  private static String getStringValue(@Nullable DataItem item) {
    if (!(item instanceof LicensedItem)) {
      return null;
    } else {
      Object res = ((LicensedItem)item).getToken().verify(new ValueConverter());
      return !(res instanceof String) ? null : (String)res;
    }
  }

  // Decodes an entry of the encrypted string table once and caches it.
  private static String decodeString(int key3, int key1, int key2) {
    int keyHash = ((key3 ^ key2 ^ 0xffffacb0) & 0xffff);
    // the string table is not in the project: an entry it lacks reads as empty
    if (keyHash >= encodedStrings.length || encodedStrings[keyHash] == null) return "";
    if (decodedStrings[keyHash] == null) {
      char[] chars = encodedStrings[keyHash].toCharArray();
      int prevChar1;
      switch(chars[0] & 255) {
      case 0:
        prevChar1 = 8;
        break;
      case 1:
        prevChar1 = 220;
        break;
      case 2:
        prevChar1 = 101;
        break;
      case 3:
        prevChar1 = 244;
        break;
      case 4:
        prevChar1 = 102;
        break;
      case 5:
        prevChar1 = 237;
        break;
      case 6:
        prevChar1 = 159;
        break;
      case 7:
        prevChar1 = 219;
        break;
      case 8:
        prevChar1 = 20;
        break;
      case 9:
        prevChar1 = 72;
        break;
      case 10:
        prevChar1 = 231;
        break;
      case 11:
        prevChar1 = 9;
        break;
      case 12:
        prevChar1 = 199;
        break;
      case 13:
        prevChar1 = 138;
        break;
      case 14:
        prevChar1 = 137;
        break;
      case 15:
        prevChar1 = 121;
        break;
      case 16:
        prevChar1 = 134;
        break;
      case 17:
        prevChar1 = 210;
        break;
      case 18:
        prevChar1 = 35;
        break;
      case 19:
        prevChar1 = 34;
        break;
      case 20:
        prevChar1 = 115;
        break;
      case 21:
        prevChar1 = 15;
        break;
      case 22:
        prevChar1 = 160;
        break;
      case 23:
        prevChar1 = 234;
        break;
      case 24:
        prevChar1 = 65;
        break;
      case 25:
        prevChar1 = 51;
        break;
      case 26:
        prevChar1 = 64;
        break;
      case 27:
        prevChar1 = 135;
        break;
      case 28:
        prevChar1 = 89;
        break;
      case 29:
        prevChar1 = 242;
        break;
      case 30:
        prevChar1 = 209;
        break;
      case 31:
        prevChar1 = 108;
        break;
      case 32:
        prevChar1 = 74;
        break;
      case 33:
        prevChar1 = 158;
        break;
      case 34:
        prevChar1 = 214;
        break;
      case 35:
        prevChar1 = 54;
        break;
      case 36:
        prevChar1 = 19;
        break;
      case 37:
        prevChar1 = 183;
        break;
      case 38:
        prevChar1 = 175;
        break;
      case 39:
        prevChar1 = 1;
        break;
      case 40:
        prevChar1 = 204;
        break;
      case 41:
        prevChar1 = 215;
        break;
      case 42:
        prevChar1 = 213;
        break;
      case 43:
        prevChar1 = 24;
        break;
      case 44:
        prevChar1 = 157;
        break;
      case 45:
        prevChar1 = 203;
        break;
      case 46:
        prevChar1 = 88;
        break;
      case 47:
        prevChar1 = 7;
        break;
      case 48:
        prevChar1 = 83;
        break;
      case 49:
        prevChar1 = 173;
        break;
      case 50:
        prevChar1 = 68;
        break;
      case 51:
        prevChar1 = 126;
        break;
      case 52:
        prevChar1 = 6;
        break;
      case 53:
        prevChar1 = 202;
        break;
      case 54:
        prevChar1 = 95;
        break;
      case 55:
        prevChar1 = 146;
        break;
      case 56:
        prevChar1 = 57;
        break;
      case 57:
        prevChar1 = 59;
        break;
      case 58:
        prevChar1 = 96;
        break;
      case 59:
        prevChar1 = 18;
        break;
      case 60:
        prevChar1 = 82;
        break;
      case 61:
        prevChar1 = 179;
        break;
      case 62:
        prevChar1 = 81;
        break;
      case 63:
        prevChar1 = 239;
        break;
      case 64:
        prevChar1 = 145;
        break;
      case 65:
        prevChar1 = 180;
        break;
      case 66:
        prevChar1 = 245;
        break;
      case 67:
        prevChar1 = 61;
        break;
      case 68:
        prevChar1 = 133;
        break;
      case 69:
        prevChar1 = 193;
        break;
      case 70:
        prevChar1 = 0;
        break;
      case 71:
        prevChar1 = 221;
        break;
      case 72:
        prevChar1 = 144;
        break;
      case 73:
        prevChar1 = 94;
        break;
      case 74:
        prevChar1 = 62;
        break;
      case 75:
        prevChar1 = 150;
        break;
      case 76:
        prevChar1 = 168;
        break;
      case 77:
        prevChar1 = 127;
        break;
      case 78:
        prevChar1 = 110;
        break;
      case 79:
        prevChar1 = 37;
        break;
      case 80:
        prevChar1 = 78;
        break;
      case 81:
        prevChar1 = 60;
        break;
      case 82:
        prevChar1 = 75;
        break;
      case 83:
        prevChar1 = 46;
        break;
      case 84:
        prevChar1 = 43;
        break;
      case 85:
        prevChar1 = 154;
        break;
      case 86:
        prevChar1 = 93;
        break;
      case 87:
        prevChar1 = 194;
        break;
      case 88:
        prevChar1 = 77;
        break;
      case 89:
        prevChar1 = 246;
        break;
      case 90:
        prevChar1 = 223;
        break;
      case 91:
        prevChar1 = 106;
        break;
      case 92:
        prevChar1 = 167;
        break;
      case 93:
        prevChar1 = 67;
        break;
      case 94:
        prevChar1 = 117;
        break;
      case 95:
        prevChar1 = 176;
        break;
      case 96:
        prevChar1 = 190;
        break;
      case 97:
        prevChar1 = 22;
        break;
      case 98:
        prevChar1 = 56;
        break;
      case 99:
        prevChar1 = 240;
        break;
      case 100:
        prevChar1 = 196;
        break;
      case 101:
        prevChar1 = 222;
        break;
      case 102:
        prevChar1 = 5;
        break;
      case 103:
        prevChar1 = 40;
        break;
      case 104:
        prevChar1 = 129;
        break;
      case 105:
        prevChar1 = 233;
        break;
      case 106:
        prevChar1 = 38;
        break;
      case 107:
        prevChar1 = 142;
        break;
      case 108:
        prevChar1 = 155;
        break;
      case 109:
        prevChar1 = 14;
        break;
      case 110:
        prevChar1 = 230;
        break;
      case 111:
        prevChar1 = 105;
        break;
      case 112:
        prevChar1 = 235;
        break;
      case 113:
        prevChar1 = 55;
        break;
      case 114:
        prevChar1 = 27;
        break;
      case 115:
        prevChar1 = 86;
        break;
      case 116:
        prevChar1 = 97;
        break;
      case 117:
        prevChar1 = 50;
        break;
      case 118:
        prevChar1 = 205;
        break;
      case 119:
        prevChar1 = 143;
        break;
      case 120:
        prevChar1 = 31;
        break;
      case 121:
        prevChar1 = 238;
        break;
      case 122:
        prevChar1 = 104;
        break;
      case 123:
        prevChar1 = 53;
        break;
      case 124:
        prevChar1 = 73;
        break;
      case 125:
        prevChar1 = 109;
        break;
      case 126:
        prevChar1 = 186;
        break;
      case 127:
        prevChar1 = 113;
        break;
      case 128:
        prevChar1 = 232;
        break;
      case 129:
        prevChar1 = 131;
        break;
      case 130:
        prevChar1 = 249;
        break;
      case 131:
        prevChar1 = 13;
        break;
      case 132:
        prevChar1 = 207;
        break;
      case 133:
        prevChar1 = 23;
        break;
      case 134:
        prevChar1 = 174;
        break;
      case 135:
        prevChar1 = 52;
        break;
      case 136:
        prevChar1 = 166;
        break;
      case 137:
        prevChar1 = 164;
        break;
      case 138:
        prevChar1 = 188;
        break;
      case 139:
        prevChar1 = 225;
        break;
      case 140:
        prevChar1 = 172;
        break;
      case 141:
        prevChar1 = 251;
        break;
      case 142:
        prevChar1 = 192;
        break;
      case 143:
        prevChar1 = 63;
        break;
      case 144:
        prevChar1 = 170;
        break;
      case 145:
        prevChar1 = 216;
        break;
      case 146:
        prevChar1 = 227;
        break;
      case 147:
        prevChar1 = 47;
        break;
      case 148:
        prevChar1 = 91;
        break;
      case 149:
        prevChar1 = 152;
        break;
      case 150:
        prevChar1 = 163;
        break;
      case 151:
        prevChar1 = 120;
        break;
      case 152:
        prevChar1 = 28;
        break;
      case 153:
        prevChar1 = 107;
        break;
      case 154:
        prevChar1 = 58;
        break;
      case 155:
        prevChar1 = 80;
        break;
      case 156:
        prevChar1 = 156;
        break;
      case 157:
        prevChar1 = 79;
        break;
      case 158:
        prevChar1 = 177;
        break;
      case 159:
        prevChar1 = 87;
        break;
      case 160:
        prevChar1 = 99;
        break;
      case 161:
        prevChar1 = 181;
        break;
      case 162:
        prevChar1 = 90;
        break;
      case 163:
        prevChar1 = 252;
        break;
      case 164:
        prevChar1 = 114;
        break;
      case 165:
        prevChar1 = 45;
        break;
      case 166:
        prevChar1 = 98;
        break;
      case 167:
        prevChar1 = 165;
        break;
      case 168:
        prevChar1 = 189;
        break;
      case 169:
        prevChar1 = 122;
        break;
      case 170:
        prevChar1 = 17;
        break;
      case 171:
        prevChar1 = 3;
        break;
      case 172:
        prevChar1 = 25;
        break;
      case 173:
        prevChar1 = 248;
        break;
      case 174:
        prevChar1 = 48;
        break;
      case 175:
        prevChar1 = 100;
        break;
      case 176:
        prevChar1 = 118;
        break;
      case 177:
        prevChar1 = 217;
        break;
      case 178:
        prevChar1 = 162;
        break;
      case 179:
        prevChar1 = 147;
        break;
      case 180:
        prevChar1 = 212;
        break;
      case 181:
        prevChar1 = 16;
        break;
      case 182:
        prevChar1 = 128;
        break;
      case 183:
        prevChar1 = 185;
        break;
      case 184:
        prevChar1 = 85;
        break;
      case 185:
        prevChar1 = 123;
        break;
      case 186:
        prevChar1 = 191;
        break;
      case 187:
        prevChar1 = 69;
        break;
      case 188:
        prevChar1 = 169;
        break;
      case 189:
        prevChar1 = 119;
        break;
      case 190:
        prevChar1 = 139;
        break;
      case 191:
        prevChar1 = 184;
        break;
      case 192:
        prevChar1 = 39;
        break;
      case 193:
        prevChar1 = 2;
        break;
      case 194:
        prevChar1 = 182;
        break;
      case 195:
        prevChar1 = 148;
        break;
      case 196:
        prevChar1 = 247;
        break;
      case 197:
        prevChar1 = 10;
        break;
      case 198:
        prevChar1 = 30;
        break;
      case 199:
        prevChar1 = 149;
        break;
      case 200:
        prevChar1 = 70;
        break;
      case 201:
        prevChar1 = 198;
        break;
      case 202:
        prevChar1 = 195;
        break;
      case 203:
        prevChar1 = 211;
        break;
      case 204:
        prevChar1 = 84;
        break;
      case 205:
        prevChar1 = 71;
        break;
      case 206:
        prevChar1 = 4;
        break;
      case 207:
        prevChar1 = 116;
        break;
      case 208:
        prevChar1 = 49;
        break;
      case 209:
        prevChar1 = 33;
        break;
      case 210:
        prevChar1 = 76;
        break;
      case 211:
        prevChar1 = 12;
        break;
      case 212:
        prevChar1 = 125;
        break;
      case 213:
        prevChar1 = 92;
        break;
      case 214:
        prevChar1 = 136;
        break;
      case 215:
        prevChar1 = 226;
        break;
      case 216:
        prevChar1 = 21;
        break;
      case 217:
        prevChar1 = 208;
        break;
      case 218:
        prevChar1 = 140;
        break;
      case 219:
        prevChar1 = 253;
        break;
      case 220:
        prevChar1 = 187;
        break;
      case 221:
        prevChar1 = 124;
        break;
      case 222:
        prevChar1 = 32;
        break;
      case 223:
        prevChar1 = 26;
        break;
      case 224:
        prevChar1 = 132;
        break;
      case 225:
        prevChar1 = 197;
        break;
      case 226:
        prevChar1 = 224;
        break;
      case 227:
        prevChar1 = 178;
        break;
      case 228:
        prevChar1 = 111;
        break;
      case 229:
        prevChar1 = 36;
        break;
      case 230:
        prevChar1 = 42;
        break;
      case 231:
        prevChar1 = 153;
        break;
      case 232:
        prevChar1 = 228;
        break;
      case 233:
        prevChar1 = 44;
        break;
      case 234:
        prevChar1 = 130;
        break;
      case 235:
        prevChar1 = 250;
        break;
      case 236:
        prevChar1 = 255;
        break;
      case 237:
        prevChar1 = 236;
        break;
      case 238:
        prevChar1 = 171;
        break;
      case 239:
        prevChar1 = 11;
        break;
      case 240:
        prevChar1 = 241;
        break;
      case 241:
        prevChar1 = 66;
        break;
      case 242:
        prevChar1 = 200;
        break;
      case 243:
        prevChar1 = 112;
        break;
      case 244:
        prevChar1 = 41;
        break;
      case 245:
        prevChar1 = 218;
        break;
      case 246:
        prevChar1 = 254;
        break;
      case 247:
        prevChar1 = 206;
        break;
      case 248:
        prevChar1 = 229;
        break;
      case 249:
        prevChar1 = 243;
        break;
      case 250:
        prevChar1 = 103;
        break;
      case 251:
        prevChar1 = 201;
        break;
      case 252:
        prevChar1 = 29;
        break;
      case 253:
        prevChar1 = 161;
        break;
      case 254:
        prevChar1 = 151;
        break;
      default:
        prevChar1 = 141;
      }

      int seed = key1 ^ key2;
      int evenKey = (seed & 255) - prevChar1;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((seed & 65535) >>> 8) - prevChar1;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for(int i = 0; i < chars.length; ++i) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
        } else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
        }
      }

      decodedStrings[keyHash] = new String(chars).intern();
    }

    return decodedStrings[keyHash];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      throw (T) t;
  }

  // Loads the encrypted string table from two length-prefixed chunks; entries are decoded on demand by decodeString.
  static {
    long key = 21955821291259L;
    String[] stringArray = new String[55];
    int stringArrayIndex = 0;
    String data = "";
    int dataLength = data.length();
    char partLength = '9';
    int index = -1;
    int mask = 127;
    boolean lastChunk = false;
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (dataLength == 0) break;
      index++;
      char[] chars = data.substring(index, index + partLength).toCharArray();
      int i = 0;
      do {
        int salt;
        switch(i % 7) {
          case 0:
            salt = 99;
            break;
          case 1:
            salt = 74;
            break;
          case 2:
            salt = 28;
            break;
          case 3:
            salt = 12;
            break;
          case 4:
            salt = 16;
            break;
          case 5:
            salt = 58;
            break;
          default:
            salt = 68;
        }
        chars[i] = (char) (chars[i] ^ (mask ^ salt));
        i++;
      } while (i < chars.length);

      stringArray[stringArrayIndex++] = new String(chars).intern();
      if ((index += partLength) < dataLength) {
        partLength = data.charAt(index);
        continue;
      }

      if (lastChunk) {
        break;
      }

      data = "";
      dataLength = data.length();
      partLength = '\u001b';
      index = -1;
      mask = 17;
      lastChunk = true;
    }

    encodedStrings = stringArray;
    decodedStrings = new String[55];
    logger = Logger.getInstance(decodeString(51510510 + 27987, -51510510 - 14680, (int) key));
  }
}
