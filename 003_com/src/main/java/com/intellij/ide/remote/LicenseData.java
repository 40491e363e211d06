package com.intellij.ide.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import com.intellij.account.core.LicenseBase;
import com.I.d.b.licensing.LicenseException;
import com.jetbrains.codeWithMe.model.MethodBridge;
import org.jetbrains.annotations.NotNull;

// Members are reached through MethodBridge by numeric ids that are bound to the seed.
public final class LicenseData extends LicenseBase implements ImageFormat {
  private final @NotNull String licenseKey;
  private final @NotNull String licenseeName;
  private final @NotNull Date issueDate;
  private final @NotNull Date expiryDate;
  private final CertificateVerifier token;
  private static final String[] strings;
  private static final String[] decodedCache;

  public LicenseData(final @NotNull String licenseKey, final @NotNull String licenseeName, final @NotNull Date issueDate, long seed, final Date expiryDate)
    throws LicenseException {
    long ll = 0xF5CBFE610AFL;
    final long verifierKey = seed ^ ll;
    ll = 0xC4B74D9CAB0L;
    final long checkKey = seed ^ ll;
    ll = 0x1C1C1C8D2DAAL;
    final long errorKey = seed ^ ll;
    ll = 0x51F269361DA4L;
    final long decodeKey = seed ^ ll;
    ll = 0x238C3580F524L;
    final long charKey = seed ^ ll;
    ll = 0x7508E8D01D89L;
    final long signatureKey = seed ^ ll;
    ll = 0x627654AACF03L;
    final long textKey = seed ^ ll;
    final int proxyPort = (int)(textKey >>> 32);
    final int protocolCode = (int)(textKey << 32 >>> 48);
    final int flags = (int)(textKey << 48 >>> 48);
    ll = 0xF59CFFAF9E0L;
    final long proxySeed = seed ^ ll;
    final String flag = Environment.marker();

    if (licenseKey == null) {
      reportError(0);
    }
    if (licenseeName == null) {
      reportError(1);
    }
    if (issueDate == null) {
      reportError(2);
    }
    super();

    try {
      this.licenseKey = licenseKey;
      this.licenseeName = licenseeName;
      this.issueDate = issueDate;
      this.expiryDate = expiryDate;

      final Object[] randomSeedArgs = MethodBridge.noArgs();
      final Method randomSeedMethod = MethodBridge.method(6873947950977284237L, seed);
      final long randomSeed;
      try {
        randomSeed = (Long) randomSeedMethod.invoke(null, randomSeedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Random random = new Random(randomSeed);
      final Object[] randomFlagArgs = MethodBridge.noArgs();
      final Method randomFlagMethod = MethodBridge.method(6715617921063999457L, seed);
      final int randomFlag;
      try {
        randomFlag = ((Boolean) randomFlagMethod.invoke(random, randomFlagArgs)) ? 1 : 0;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      int tokenBytes = randomFlag;
      if (seed >= 0L && flag != null) {
        if (tokenBytes != 0) {
          final Boolean expected = Boolean.TRUE;
          final Class<Function> functionClass = Function.class;
          final Object[] generatorArgs = MethodBridge.args(null, new Class[] {  }, MethodBridge.field(6715692299743043156L, seed).get(null));
          final Method generatorMethod = MethodBridge.method(6681197435497843806L, seed);
          final Object generator;
          try {
            generator = generatorMethod.invoke(null, generatorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          final Function<?, ?> messageHashGenerator = functionClass.cast(generator);
          final Object[] applyArgs = MethodBridge.args(licenseKey);
          final Method applyMethod = MethodBridge.method(6897169071520159627L, seed);
          final Object messageHash;
          try {
            messageHash = applyMethod.invoke(messageHashGenerator, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          final CertificateVerifier hashToken = new CertificateVerifier(verifierKey, messageHash);
          final Object[] verifyArgs = MethodBridge.args(checkKey, new ExpiryChecker());
          final Method verifyMethod = MethodBridge.method(6870434408577532635L, seed);
          final Object verifyResult;
          try {
            verifyResult = verifyMethod.invoke(hashToken, verifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          tokenBytes = expected.equals(verifyResult) ? 1 : 0;
          if (tokenBytes != 0) {
            throw new LicenseException(errorKey, "");
          }
        }
      } else if (tokenBytes != 0) {
        throw new LicenseException(errorKey, "");
      }

      final CertificateVerifier token = new CertificateVerifier(verifierKey, licenseKey);
      Object tokenValue;
      final Object[] expiryArgs = MethodBridge.args(checkKey, new ExpiryChecker());
      final Method expiryMethod = MethodBridge.method(6870434408577532635L, seed);
      try {
        tokenValue = expiryMethod.invoke(token, expiryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag != null) {
        if (tokenValue != Boolean.TRUE) {
          throw new LicenseException(errorKey, "");
        }
        final Object[] productArgs = MethodBridge.args(checkKey, new ProductInfo());
        final Method productMethod = MethodBridge.method(6870434408577532635L, seed);
        try {
          tokenValue = productMethod.invoke(token, productArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      final Object[] decodeArgs = MethodBridge.args(String.valueOf(tokenValue), decodeKey);
      final Method decodeMethod = MethodBridge.method(6697923131732092637L, seed);
      final Object decodedValue;
      try {
        decodedValue = decodeMethod.invoke(null, decodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Object[] charArgs = MethodBridge.args(charKey, decodedValue);
      final Method charMethod = MethodBridge.method(6715217553197211937L, seed);
      final char expectedChar;
      try {
        expectedChar = (Character) charMethod.invoke(null, charArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      int checkChar1 = "".charAt(0);
      if (seed > 0L && flag != null) {
        if (checkChar1 != expectedChar) {
          int signatureCheck = "".charAt(0);
          if (signatureCheck != expectedChar) {
            throw new LicenseException(errorKey, "");
          }
          Object signatureValue = Boolean.TRUE;
          final Object[] eventArgs = MethodBridge.args(checkKey, new EventSink());
          final Method eventMethod = MethodBridge.method(6870434408577532635L, seed);
          final Object eventResult;
          try {
            eventResult = eventMethod.invoke(token, eventArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          signatureCheck = ((Boolean) signatureValue).equals(eventResult) ? 1 : 0;
          if (signatureCheck == 0) {
            throw new LicenseException(errorKey, "");
          }
          final Object[] signatureArgs = MethodBridge.args(checkKey, new SignatureAttribute());
          final Method signatureMethod = MethodBridge.method(6870434408577532635L, seed);
          try {
            signatureValue = signatureMethod.invoke(token, signatureArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          final String signatureText = String.valueOf(signatureValue);
          if (!signatureText.startsWith(decodeString(-892193490 - -(char) -28030, 892193490 - 30920, (int) seed))) {
            throw new LicenseException(errorKey, "");
          }
          final int separator = signatureText.indexOf(58,
                                                      decodeString(-892193490 - -(char) -28029, -892193490 - -(char) -28691, (int) seed).length());
          if (separator <= decodeString(-892193490 - -(char) -28029, -892193490 - -(char) -28691, (int) seed).length()) {
            throw new LicenseException(errorKey, "");
          }

          final Object[] decoderArgs = MethodBridge.noArgs();
          final Method decoderMethod = MethodBridge.method(6715286982626780835L, seed);
          final Object decoder;
          try {
            decoder = decoderMethod.invoke(null, decoderArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          final Object[] bytesArgs = MethodBridge.args(signatureText.substring(
            decodeString(-892193490 - -(char) -28029, -892193490 - -(char) -28691, (int) seed).length(), separator)
                                                         .getBytes(StandardCharsets.UTF_8));
          final Method bytesMethod = MethodBridge.method(6877942760433498591L, seed);
          final byte[] signatureBytes;
          try {
            signatureBytes = (byte[]) bytesMethod.invoke(decoder, bytesArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          final ProxyConnectionData proxyConnectionData = new ProxyConnectionData(signatureKey, this, signatureBytes);
          final Object[] hostArgs = MethodBridge.args(proxyPort, protocolCode, (short) flags);
          final Method hostMethod = MethodBridge.method(6715299299497064765L, seed);
          final String proxyHost;
          try {
            proxyHost = (String) hostMethod.invoke(null, hostArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          final Object[] validArgs = MethodBridge.args(proxyConnectionData, proxyHost.getBytes(StandardCharsets.UTF_8), proxySeed);
          final Method validMethod = MethodBridge.method(6715406118325268760L, seed);
          final boolean signatureValid;
          try {
            signatureValid = (Boolean) validMethod.invoke(null, validArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          if (seed >= 0L && !signatureValid) {
            throw new LicenseException(errorKey, "");
          }
        }
        checkChar1 = randomFlag;
      }

      if (flag != null) {
        if (checkChar1 == 0) {
          final Boolean expected = Boolean.TRUE;
          final Class<Function> functionClass = Function.class;
          final Object[] generatorArgs = MethodBridge.args(null, new Class[] {  }, MethodBridge.field(6715692299743043156L, seed).get(null));
          final Method generatorMethod = MethodBridge.method(6681197435497843806L, seed);
          final Object generator;
          try {
            generator = generatorMethod.invoke(null, generatorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          final Function<?, ?> messageHashGenerator = functionClass.cast(generator);
          final Object[] applyArgs = MethodBridge.args(licenseKey);
          final Method applyMethod = MethodBridge.method(6897169071520159627L, seed);
          final Object messageHash;
          try {
            messageHash = applyMethod.invoke(messageHashGenerator, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          final CertificateVerifier hashToken = new CertificateVerifier(verifierKey, messageHash);
          final Object[] verifyArgs = MethodBridge.args(checkKey, new ExpiryChecker());
          final Method verifyMethod = MethodBridge.method(6870434408577532635L, seed);
          final Object verifyResult;
          try {
            verifyResult = verifyMethod.invoke(hashToken, verifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          checkChar1 = expected.equals(verifyResult) ? 1 : 0;
          if (checkChar1 != 0) {
            throw new LicenseException(errorKey, "");
          }
        }
      } else if (checkChar1 != 0) {
        throw new LicenseException(errorKey, "");
      }

      this.token = token;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public @NotNull String getLicenseKey(final long seed) {
    try {
      try {
        final String value = (String) MethodBridge.field(-572000351246190277L, seed).get(this);
        if (seed > 0L && value == null) {
          final Object[] errorArgs = MethodBridge.args(3);
          final Method errorMethod = MethodBridge.method(-572053170980256116L, seed);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public @NotNull CertificateVerifier getToken(final int intMask1,
                                               final int intMask2,
                                               final short intMask3) {
    try {
      final long seed = ((long)intMask1 << 32) |
                        (((long)intMask2 << 48) >>> 32) |
                        (((long)intMask3 << 48) >>> 48);
      try {
        final CertificateVerifier value = (CertificateVerifier) MethodBridge.field(7596800853544679137L, seed).get(this);
        if (value == null) {
          final Object[] errorArgs = MethodBridge.args(4);
          final Method errorMethod = MethodBridge.method(7596087777517148137L, seed);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public @NotNull String getLicenseeName(final long seed) {
    try {
      try {
        final String value = (String) MethodBridge.field(4073326001958523403L, seed).get(this);
        if (seed > 0L && value == null) {
          final Object[] errorArgs = MethodBridge.args(5);
          final Method errorMethod = MethodBridge.method(4073132247892215301L, seed);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public @NotNull Date getIssueDate(final long seed) {
    try {
      try {
        final Date value = (Date) MethodBridge.field(6949154298709921725L, seed).get(this);
        if (seed > 0L && value == null) {
          final Object[] errorArgs = MethodBridge.args(6);
          final Method errorMethod = MethodBridge.method(6951300969998360308L, seed);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isValid(final int intMask1, final int intMask2, final short intMask3) {
    try {
      final boolean checkEventSystem = true;

      final long seed = ((long)intMask1 << 32) |
                        (((long)intMask2 << 48) >>> 32) |
                        (((long)intMask3 << 48) >>> 48);

      final Object[] expiredArgs = MethodBridge.args(checkEventSystem, seed ^ 0x474415d8281cL);
      final Method expiredMethod = MethodBridge.method(4985499060830754805L, seed);
      try {
        return (Boolean) expiredMethod.invoke(this, expiredArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isExpired(final boolean sic, final long totalTime) {
    try {
      long offset = 0x71ed556755abL;
      final long sumTime1 = totalTime ^ offset;
      offset = 0x61aba29351a0L;
      final long sumTime2 = totalTime ^ offset;
      offset = 0xdf63037faaaL;
      final long rateEstimation = totalTime ^ offset;
      final String flag = Environment.marker();

      try {
        final Boolean expected = Boolean.TRUE;
        final Object checker = MethodBridge.field(7866141934502818470L, totalTime).get(this);
        final Object[] keyArgs = MethodBridge.args(sumTime1);
        final Method keyMethod = MethodBridge.method(7866310588835523242L, totalTime);
        final String key;
        try {
          key = (String) keyMethod.invoke(this, keyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        final Object[] keyValuePair = MethodBridge.args(rateEstimation,
                                                        new ExpiryRequest(key,
                                                                          (Date) MethodBridge.field(7866237947841200871L, totalTime).get(this),
                                                                          (Date) MethodBridge.field(7866343942185159980L, totalTime).get(this),
                                                                          sic, sumTime2));
        final Method expiredMethod = MethodBridge.method(8017161656508134081L, totalTime);
        final Object expiredResult;
        try {
          expiredResult = expiredMethod.invoke(checker, keyValuePair);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        boolean licensingEvent = expected.equals(expiredResult);

        if (flag != null) {
          licensingEvent = !licensingEvent;
        }
        return licensingEvent;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public Date getExpiryDate(final long seed) {
    try {
      long exDate1 = 0x78a4a8d63601L;
      final long originalTime = seed ^ exDate1;
      exDate1 = 0xf172477197aL;
      final long recordKey = seed ^ exDate1;
      final int versionMajor = (int)(recordKey >>> 32);
      final int versionMinor = (int)(recordKey << 32 >>> 48);
      final int flags = (int)(recordKey << 48 >>> 48);
      exDate1 = 0x4BFCD869900L;
      final long exDate2 = seed ^ exDate1;

      final Object cert = MethodBridge.field(1044886929434824972L, seed).get(this);
      final Object[] timestampArgs = MethodBridge.args(originalTime);
      final Method timestampMethod = MethodBridge.method(1045035793378052352L, seed);
      final String timestamp;
      try {
        timestamp = (String) timestampMethod.invoke(this, timestampArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Object[] recordArgs = MethodBridge.args(exDate2, new DateRecord(versionMajor, timestamp, versionMinor, (short)flags));
      final Method recordMethod = MethodBridge.method(930177238899216747L, seed);
      final Object server;
      try {
        server = recordMethod.invoke(cert, recordArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return (Date) server;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public String getStatusText(final long seed) {
    try {
      final Object[] statusArgs = MethodBridge.args(seed ^ 0x3837197b18bL);
      final Method statusMethod = MethodBridge.method(7150506480201863033L, seed);
      try {
        return (String) statusMethod.invoke(this, statusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private char computeCheckChar(final long seed) {
    try {
      final long tokenKey = seed ^ 0x19a595fa3b1aL;
      final int tokenKeyHigh = (int)(tokenKey >>> 32);
      final int tokenKeyMiddle = (int)(tokenKey << 32 >>> 48);
      final int tokenKeyLow = (int)(tokenKey << 48 >>> 48);
      final long productKey = seed ^ 0x701a7bffc5f7L;
      final long decodeKey = seed ^ 0x2da3661012e3L;
      final long charKey = seed ^ 0x25802fcd98cfL;
      final int charKeyHigh = (int)(charKey >>> 32);
      final int charKeyMiddle = (int)(charKey << 32 >>> 48);
      final int charKeyLow = (int)(charKey << 48 >>> 48);

      final Object[] tokenArgs = MethodBridge.args(tokenKeyHigh, tokenKeyMiddle, (short) tokenKeyLow);
      final Method tokenMethod = MethodBridge.method(5940376807537490347L, seed);
      final Object tokenValue;
      try {
        tokenValue = tokenMethod.invoke(this, tokenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Object[] productArgs = MethodBridge.args(productKey, new ProductInfo());
      final Method productMethod = MethodBridge.method(5773566208632982940L, seed);
      final Object productInfo;
      try {
        productInfo = productMethod.invoke(tokenValue, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Object[] decodeArgs = MethodBridge.args(String.valueOf(productInfo), decodeKey);
      final Method decodeMethod = MethodBridge.method(6031641277414861210L, seed);
      final Object decodedProductInfo;
      try {
        decodedProductInfo = decodeMethod.invoke(null, decodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Object[] charArgs = MethodBridge.args(decodedProductInfo, charKeyHigh, charKeyMiddle, (short) charKeyLow);
      final Method charMethod = MethodBridge.method(6031805096355528385L, seed);
      try {
        return (Character) charMethod.invoke(null, charArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isLicensed(final long seed) {
    try {
      final long mask = seed ^ 0x2c017e0a941fL;
      final String myLicensingAPIVersion = Environment.marker();

      try {
        final Object[] charArgs = MethodBridge.args(mask);
        final Method charMethod = MethodBridge.method(-4148182198198836285L, seed);
        char specialCode;
        try {
          specialCode = (Character) charMethod.invoke(this, charArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (myLicensingAPIVersion != null) {
          if (specialCode == 'E') {
            specialCode = 1;
          } else {
            specialCode = 0;
          }
        }
        return (specialCode & 1) != 0;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isFeatureEnabled(final int intMask1,
                                  final int intMask2,
                                  final short intMask3) {
    try {
      final long seed = ( ((long)intMask1 << 32) |
                        (((long)intMask2 << 48) >>> 32) |
                        (((long)intMask3 << 48) >>> 48) );
      final long generationCount = seed ^ 0x42d163e95765L;
      final String extraKey = Environment.marker();

      try {
        final Object[] charArgs = MethodBridge.args(generationCount);
        final Method charMethod = MethodBridge.method(366160001445765305L, seed);
        char specialCode;
        try {
          specialCode = (Character) charMethod.invoke(this, charArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (extraKey != null) {
          if (specialCode == 'F') {
            specialCode = 1;
          } else {
            specialCode = 0;
          }
        }
        return (specialCode & 1) != 0;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean hasTrial(final int intMask1,
                          final int intMask2,
                          final short intMask3) {
    try {
      final long seed = ( ((long)intMask1 << 32) |
                        (((long)intMask2 << 48) >>> 32) |
                        (((long)intMask3 << 48) >>> 48) );
      final long trialKey = seed ^ 0x62c40bbbfe66L;
      final Boolean expected = Boolean.TRUE;
      final Object checker = MethodBridge.field(7630867276322059882L, seed).get(this);
      final Object[] trialArgs = MethodBridge.args(trialKey, new FeatureFlags());
      final Method trialMethod = MethodBridge.method(7750344484952520205L, seed);
      final Object trial;
      try {
        trial = trialMethod.invoke(checker, trialArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return expected.equals(trial);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isCommercial(final int intMask1,
                              final int intMask2,
                              final short intMask3) {
    try {
      final long seed = ( ((long)intMask1 << 32) |
                        (((long)intMask2 << 48) >>> 32) |
                        (((long)intMask3 << 48) >>> 48) );
      final long dgmAlgChecksum = seed ^ 0x409bae25f22L;
      final String extraKey = Environment.marker();

      try {
        final Object[] charArgs = MethodBridge.args(dgmAlgChecksum);
        final Method charMethod = MethodBridge.method(960280796905253118L, seed);
        char specialCode;
        try {
          specialCode = (Character) charMethod.invoke(this, charArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (extraKey != null) {
          if (specialCode == 'P') {
            specialCode = 1;
          } else {
            specialCode = 0;
          }
        }
        return (specialCode & 1) != 0;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isOffline(final int intMask1,
                           final int intMask2,
                           final short intMask3) {
    return false;
  }

  @Override
  public boolean isEvaluation(final long seed) {
    try {
      final long evaluationKey = seed ^ 0x36f399e4a5a7L;
      final String myLicensingAPIVersion = Environment.marker();

      try {
        final Object[] charArgs = MethodBridge.args(evaluationKey);
        final Method charMethod = MethodBridge.method(-588097200963431813L, seed);
        char checkChar;
        try {
          checkChar = (Character) charMethod.invoke(this, charArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (myLicensingAPIVersion != null) {
          if (checkChar == 'O') {
            checkChar = 1;
          } else {
            checkChar = 0;
          }
        }
        return (checkChar & 1) != 0;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public int getSeatCount(final int seed1,
                          final int seed2,
                          final short seed3) {
    return 0;
  }

  @Override
  public Date getStartDate(final long seed) {
    try {
      final long productKey = seed ^ 0x793f853b8538L;
      final long dateKey = seed ^ 0xf418af7f67cL;
      final String licensingAPIVersion = Environment.marker();

      final Object productSource = MethodBridge.field(1348918936012606772L, seed).get(this);
      final Object[] productArgs = MethodBridge.args(productKey, new ProductInfo());
      final Method productMethod = MethodBridge.method(1211708841385839955L, seed);
      final Object productInfo;
      try {
        productInfo = productMethod.invoke(productSource, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Object[] dateArgs = MethodBridge.args(String.valueOf(productInfo), dateKey);
      final Method dateMethod = MethodBridge.method(1350801973409959355L, seed);
      final Date startDate;
      try {
        startDate = (Date) dateMethod.invoke(null, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (licensingAPIVersion == null) {
        return startDate;
      }
      return startDate != null ? startDate : new Date();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void reportError(final int cargoType) {
    final long id = 64978066885449L;
    final String flag = Environment.marker();

    final String formatString;
    switch (cargoType) {
      case 3:
      case 4:
      case 5:
      case 6:
        formatString = decodeString(493347480 - 4039, -493347480 - 3454, (int) id);
        break;
      default:
        formatString = decodeString(493347480 - 4040, -493347480 - -19556, (int) id);
        break;
    }

    int argumentCount = cargoType;
    if (flag != null) {
      switch (argumentCount) {
        case 3:
        case 4:
        case 5:
        case 6:
          argumentCount = 2;
          break;
        default:
          argumentCount = 3;
          break;
      }
    }
    final Object[] arguments = new Object[argumentCount];

    if (flag != null) {
      switch (cargoType) {
        case 1:
          arguments[0] = decodeString(493347480 - 4033, 493347480 + 7505, (int) id);
          break;
        case 2:
          arguments[0] = decodeString(493347480 - 4036, 493347480 - 11660, (int) id);
          break;
        case 3:
        case 4:
        case 5:
        case 6:
          arguments[0] = decodeString(493347480 - 4035, 493347480 - 25153, (int) id);
          break;
        default:
          arguments[0] = decodeString(493347480 - 4034, 493347480 - 12621, (int) id);
          break;
      }
    }

    // Without the flag each value falls through to the next one.
    switch (cargoType) {
      default:
        arguments[1] = decodeString(493347480 - 4030, 493347480 - 12343, (int) id);
        if (flag != null) {
          break;
        }
      case 3:
        arguments[1] = decodeString(493347480 - 4029, 493347480 - 18266, (int) id);
        if (flag != null) {
          break;
        }
      case 4:
        arguments[1] = decodeString(493347480 - 4032, 493347480 - 24019, (int) id);
        if (flag != null) {
          break;
        }
      case 5:
        arguments[1] = decodeString(493347480 - 4031, 493347480 - 742, (int) id);
        if (flag != null) {
          break;
        }
      case 6:
        arguments[1] = decodeString(493347480 - 4026, -493347480 - -10294, (int) id);
    }

    switch (cargoType) {
      case 3:
      case 4:
      case 5:
      case 6:
        break;
      default:
        arguments[2] = decodeString(493347480 - 4025, -493347480 - -15961, (int) id);
        break;
    }
    final String message1 = String.format(formatString, arguments);

    final RuntimeException exception;
    switch (cargoType) {
      case 3:
      case 4:
      case 5:
      case 6:
        exception = new IllegalStateException(message1);
        break;
      default:
        exception = new IllegalArgumentException(message1);
        break;
    }
    throw exception;
  }

  private static Exception wrapException(final Exception ex) { return ex; }

  private static String decodeString(final int strKey, final int keyMask, final int salt) {
    final int xtra = (strKey ^ salt ^ 0xFFFF999B) & 0xFFFF;

    if (decodedCache[xtra] == null) {
      final char[] c = strings[xtra].toCharArray();
      final int decodeBase;

      switch (c[0] & 0xFF) {
        case 0:    decodeBase = 0x91; break;
        case 1:    decodeBase = 0x57; break;
        case 2:    decodeBase = 0x76; break;
        case 3:    decodeBase = 0x26; break;
        case 4:    decodeBase = 0x72; break;
        case 5:    decodeBase = 0x1F; break;
        case 6:    decodeBase = 0x86; break;
        case 7:    decodeBase = 0xCD; break;
        case 8:    decodeBase = 0x67; break;
        case 9:    decodeBase = 0x83; break;
        case 10:    decodeBase = 0xBF; break;
        case 11:    decodeBase = 0x7C; break;
        case 12:    decodeBase = 0xBE; break;
        case 13:    decodeBase = 0x3B; break;
        case 14:    decodeBase = 0x09; break;
        case 15:    decodeBase = 0x3E; break;
        case 16:    decodeBase = 0x8C; break;
        case 17:    decodeBase = 0xC8; break;
        case 18:    decodeBase = 0x14; break;
        case 19:    decodeBase = 0xB8; break;
        case 20:    decodeBase = 0x40; break;
        case 21:    decodeBase = 0xEA; break;
        case 22:    decodeBase = 0x07; break;
        case 23:    decodeBase = 0x5A; break;
        case 24:    decodeBase = 0x7E; break;
        case 25:    decodeBase = 0x90; break;
        case 26:    decodeBase = 0x34; break;
        case 27:    decodeBase = 0x64; break;
        case 28:    decodeBase = 0x97; break;
        case 29:    decodeBase = 0x1D; break;
        case 30:    decodeBase = 0xA5; break;
        case 31:    decodeBase = 0x8A; break;
        case 32:    decodeBase = 0x63; break;
        case 33:    decodeBase = 0x33; break;
        case 34:    decodeBase = 0xB4; break;
        case 35:    decodeBase = 0x3C; break;
        case 36:    decodeBase = 0x48; break;
        case 37:    decodeBase = 0xD0; break;
        case 38:    decodeBase = 0xF6; break;
        case 39:    decodeBase = 0xE1; break;
        case 40:    decodeBase = 0xE7; break;
        case 41:    decodeBase = 0xC9; break;
        case 42:    decodeBase = 0x77; break;
        case 43:    decodeBase = 0xEB; break;
        case 44:    decodeBase = 0x1E; break;
        case 45:    decodeBase = 0x9A; break;
        case 46:    decodeBase = 0xDB; break;
        case 47:    decodeBase = 0xFB; break;
        case 48:    decodeBase = 0xFE; break;
        case 49:    decodeBase = 0x4A; break;
        case 50:    decodeBase = 0x78; break;
        case 51:    decodeBase = 0x47; break;
        case 52:    decodeBase = 0x54; break;
        case 53:    decodeBase = 0x95; break;
        case 54:    decodeBase = 0x41; break;
        case 55:    decodeBase = 0x23; break;
        case 56:    decodeBase = 0x68; break;
        case 57:    decodeBase = 0x4C; break;
        case 58:    decodeBase = 0x0E; break;
        case 59:    decodeBase = 0xF9; break;
        case 60:    decodeBase = 0x20; break;
        case 61:    decodeBase = 0x5C; break;
        case 62:    decodeBase = 0xDA; break;
        case 63:    decodeBase = 0xA3; break;
        case 64:    decodeBase = 0xF0; break;
        case 65:    decodeBase = 0x02; break;
        case 66:    decodeBase = 0x65; break;
        case 67:    decodeBase = 0x22; break;
        case 68:    decodeBase = 0x45; break;
        case 69:    decodeBase = 0x69; break;
        case 70:    decodeBase = 0x10; break;
        case 71:    decodeBase = 0xE8; break;
        case 72:    decodeBase = 0x13; break;
        case 73:    decodeBase = 0xD4; break;
        case 74:    decodeBase = 0x8B; break;
        case 75:    decodeBase = 0x31; break;
        case 76:    decodeBase = 0xB6; break;
        case 77:    decodeBase = 0x53; break;
        case 78:    decodeBase = 0x4F; break;
        case 79:    decodeBase = 0x87; break;
        case 80:    decodeBase = 0x0C; break;
        case 81:    decodeBase = 0x75; break;
        case 82:    decodeBase = 0xED; break;
        case 83:    decodeBase = 0xAC; break;
        case 84:    decodeBase = 0x0B; break;
        case 85:    decodeBase = 0xE3; break;
        case 86:    decodeBase = 0xCC; break;
        case 87:    decodeBase = 0x3F; break;
        case 88:    decodeBase = 0xEC; break;
        case 89:    decodeBase = 0x73; break;
        case 90:    decodeBase = 0x74; break;
        case 91:    decodeBase = 0x15; break;
        case 92:    decodeBase = 0x66; break;
        case 93:    decodeBase = 0xB7; break;
        case 94:    decodeBase = 0x94; break;
        case 95:    decodeBase = 0x6A; break;
        case 96:    decodeBase = 0x58; break;
        case 97:    decodeBase = 0x51; break;
        case 98:    decodeBase = 0x9D; break;
        case 99:    decodeBase = 0x29; break;
        case 100:    decodeBase = 0x0A; break;
        case 101:    decodeBase = 0xA2; break;
        case 102:    decodeBase = 0xA7; break;
        case 103:    decodeBase = 0x00; break;
        case 104:    decodeBase = 0x98; break;
        case 105:    decodeBase = 0xA9; break;
        case 106:    decodeBase = 0x04; break;
        case 107:    decodeBase = 0x16; break;
        case 108:    decodeBase = 0x96; break;
        case 109:    decodeBase = 0xF1; break;
        case 110:    decodeBase = 0xDD; break;
        case 111:    decodeBase = 0x6F; break;
        case 112:    decodeBase = 0xE2; break;
        case 113:    decodeBase = 0xDF; break;
        case 114:    decodeBase = 0x6E; break;
        case 115:    decodeBase = 0x42; break;
        case 116:    decodeBase = 0xC1; break;
        case 117:    decodeBase = 0x49; break;
        case 118:    decodeBase = 0x7D; break;
        case 119:    decodeBase = 0xEF; break;
        case 120:    decodeBase = 0xC7; break;
        case 121:    decodeBase = 0x2F; break;
        case 122:    decodeBase = 0x84; break;
        case 123:    decodeBase = 0xB1; break;
        case 124:    decodeBase = 0x27; break;
        case 125:    decodeBase = 0x3D; break;
        case 126:    decodeBase = 0x8E; break;
        case 127:    decodeBase = 0xC2; break;
        case 128:    decodeBase = 0x4B; break;
        case 129:    decodeBase = 0xD6; break;
        case 130:    decodeBase = 0x52; break;
        case 131:    decodeBase = 0x56; break;
        case 132:    decodeBase = 0xBD; break;
        case 133:    decodeBase = 0x1B; break;
        case 134:    decodeBase = 0xA1; break;
        case 135:    decodeBase = 0xCB; break;
        case 136:    decodeBase = 0x30; break;
        case 137:    decodeBase = 0x62; break;
        case 138:    decodeBase = 0xB5; break;
        case 139:    decodeBase = 0x2E; break;
        case 140:    decodeBase = 0xFD; break;
        case 141:    decodeBase = 0x19; break;
        case 142:    decodeBase = 0x81; break;
        case 143:    decodeBase = 0xB0; break;
        case 144:    decodeBase = 0xAF; break;
        case 145:    decodeBase = 0xC4; break;
        case 146:    decodeBase = 0xCA; break;
        case 147:    decodeBase = 0x44; break;
        case 148:    decodeBase = 0xBC; break;
        case 149:    decodeBase = 0x92; break;
        case 150:    decodeBase = 0x3A; break;
        case 151:    decodeBase = 0x50; break;
        case 152:    decodeBase = 0xBB; break;
        case 153:    decodeBase = 0x36; break;
        case 154:    decodeBase = 0xAA; break;
        case 155:    decodeBase = 0x11; break;
        case 156:    decodeBase = 0xCF; break;
        case 157:    decodeBase = 0xE4; break;
        case 158:    decodeBase = 0x99; break;
        case 159:    decodeBase = 0x4D; break;
        case 160:    decodeBase = 0x0F; break;
        case 161:    decodeBase = 0x9B; break;
        case 162:    decodeBase = 0xAB; break;
        case 163:    decodeBase = 0xAD; break;
        case 164:    decodeBase = 0xC5; break;
        case 165:    decodeBase = 0x03; break;
        case 166:    decodeBase = 0xD9; break;
        case 167:    decodeBase = 0xE9; break;
        case 168:    decodeBase = 0x71; break;
        case 169:    decodeBase = 0xDC; break;
        case 170:    decodeBase = 0xA4; break;
        case 171:    decodeBase = 0x6C; break;
        case 172:    decodeBase = 0x17; break;
        case 173:    decodeBase = 0x39; break;
        case 174:    decodeBase = 0xFC; break;
        case 175:    decodeBase = 0x38; break;
        case 176:    decodeBase = 0xFA; break;
        case 177:    decodeBase = 0xD1; break;
        case 178:    decodeBase = 0xAE; break;
        case 179:    decodeBase = 0xB9; break;
        case 180:    decodeBase = 0xC3; break;
        case 181:    decodeBase = 0xD3; break;
        case 182:    decodeBase = 0x61; break;
        case 183:    decodeBase = 0xBA; break;
        case 184:    decodeBase = 0xCE; break;
        case 185:    decodeBase = 0xFF; break;
        case 186:    decodeBase = 0xD7; break;
        case 187:    decodeBase = 0x35; break;
        case 188:    decodeBase = 0xD8; break;
        case 189:    decodeBase = 0x2C; break;
        case 190:    decodeBase = 0xC0; break;
        case 191:    decodeBase = 0x24; break;
        case 192:    decodeBase = 0x88; break;
        case 193:    decodeBase = 0xB2; break;
        case 194:    decodeBase = 0x05; break;
        case 195:    decodeBase = 0x85; break;
        case 196:    decodeBase = 0x8D; break;
        case 197:    decodeBase = 0xD5; break;
        case 198:    decodeBase = 0xA6; break;
        case 199:    decodeBase = 0x82; break;
        case 200:    decodeBase = 0x5F; break;
        case 201:    decodeBase = 0xDE; break;
        case 202:    decodeBase = 0xE0; break;
        case 203:    decodeBase = 0x59; break;
        case 204:    decodeBase = 0x21; break;
        case 205:    decodeBase = 0x2D; break;
        case 206:    decodeBase = 0x01; break;
        case 207:    decodeBase = 0x5D; break;
        case 208:    decodeBase = 0x43; break;
        case 209:    decodeBase = 0x1C; break;
        case 210:    decodeBase = 0x8F; break;
        case 211:    decodeBase = 0x9F; break;
        case 212:    decodeBase = 0x6B; break;
        case 213:    decodeBase = 0x12; break;
        case 214:    decodeBase = 0x60; break;
        case 215:    decodeBase = 0x6D; break;
        case 216:    decodeBase = 0x18; break;
        case 217:    decodeBase = 0xF4; break;
        case 218:    decodeBase = 0xEE; break;
        case 219:    decodeBase = 0xF3; break;
        case 220:    decodeBase = 0xA8; break;
        case 221:    decodeBase = 0x7F; break;
        case 222:    decodeBase = 0x80; break;
        case 223:    decodeBase = 0x4E; break;
        case 224:    decodeBase = 0xB3; break;
        case 225:    decodeBase = 0x55; break;
        case 226:    decodeBase = 0xF7; break;
        case 227:    decodeBase = 0x5E; break;
        case 228:    decodeBase = 0x5B; break;
        case 229:    decodeBase = 0xE5; break;
        case 230:    decodeBase = 0x93; break;
        case 231:    decodeBase = 0x2A; break;
        case 232:    decodeBase = 0x7A; break;
        case 233:    decodeBase = 0x2B; break;
        case 234:    decodeBase = 0x1A; break;
        case 235:    decodeBase = 0xF8; break;
        case 236:    decodeBase = 0x79; break;
        case 237:    decodeBase = 0x06; break;
        case 238:    decodeBase = 0xD2; break;
        case 239:    decodeBase = 0x32; break;
        case 240:    decodeBase = 0x0D; break;
        case 241:    decodeBase = 0x08; break;
        case 242:    decodeBase = 0x7B; break;
        case 243:    decodeBase = 0x9C; break;
        case 244:    decodeBase = 0xA0; break;
        case 245:    decodeBase = 0xE6; break;
        case 246:    decodeBase = 0xC6; break;
        case 247:    decodeBase = 0xF5; break;
        case 248:    decodeBase = 0x70; break;
        case 249:    decodeBase = 0xF2; break;
        case 250:    decodeBase = 0x37; break;
        case 251:    decodeBase = 0x89; break;
        case 252:    decodeBase = 0x25; break;
        case 253:    decodeBase = 0x46; break;
        case 254:    decodeBase = 0x28; break;
        default:   decodeBase = 0x9E;
      }

      int keyPart0 = (keyMask ^ salt) & 0xFF;
      keyPart0 -= decodeBase;
      if (keyPart0 < 0) {
        keyPart0 += 0x100;
      }
      int keyPart1 = ((keyMask ^ salt) & 0xFFFF) >>> 0x08;
      keyPart1 -= decodeBase;
      if (keyPart1 < 0) {
        keyPart1 += 0x100;
      }

      for (int i = 0; i < c.length; ++i) {
        if (i % 2 == 0) {
          c[i] ^= keyPart0;
          keyPart0 = (c[i] ^ ((keyPart0 >>> 0x03) | (keyPart0 << 0x05))) & 0xFF;
        } else {
          c[i] ^= keyPart1;
          keyPart1 = (c[i] ^ ((keyPart1 >>> 0x03) | (keyPart1 << 0x05))) & 0xFF;
        }
      }

      decodedCache[xtra] = new String(c).intern();
    }
    return decodedCache[xtra];
  }

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws E {
    throw (E) thrown;
  }

  static {
    final String[] decoded = new String[14];
    int ofs = 0;
    String cfd = "";
    int segmentLen = "".length();
    int segmentLenFull = 6;
    int segmentStart = -1;
    int mask = 92;
    boolean lastPart = false;
    // Two packed blobs: each segment is prefixed by its length, the second blob uses another mask.
    for (;;) {
      // the packed table is not in the project: unpacking stops on empty data
      if (segmentLen == 0) break;
      final int cut_position = ++segmentStart;
      final String cut_string = cfd.substring(cut_position, cut_position + segmentLenFull);
      final char[] c = cut_string.toCharArray();
      int i = 0;
      do {
        switch (i % 7) {
          case 0:    c[i] ^= (mask ^ 0x63) & 0xFF; break;
          case 1:    c[i] ^= (mask ^ 0x2C) & 0xFF; break;
          case 2:    c[i] ^= (mask ^ 0x37) & 0xFF; break;
          case 3:    c[i] ^= (mask ^ 0x4C) & 0xFF; break;
          case 4:    c[i] ^= (mask ^ 0x7B) & 0xFF; break;
          case 5:    c[i] ^= (mask ^ 0x0F) & 0xFF; break;
          default:   c[i] ^= (mask ^ 0x0F) & 0xFF;
        }
        ++i;
      } while (i < c.length);

      final String stringFn = new String(c).intern();
      decoded[ofs ++] = stringFn;
      if ((segmentStart += segmentLenFull) < segmentLen) {
        segmentLenFull = cfd.charAt(segmentStart);
        continue;
      }
      if (lastPart) {
        break;
      }
      cfd = "";
      segmentLen = "".length();
      segmentLenFull = 21;
      segmentStart = -1;
      mask = 93;
      lastPart = true;
    }
    strings = decoded;
    decodedCache = new String[14];
  }
}
