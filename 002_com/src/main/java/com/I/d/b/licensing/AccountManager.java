package com.I.d.b.licensing;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.quaroria.auth.JbaAuthUtil;
import com.I.d.b.licensing.AccountInstance;
import com.I.d.b.paidplugins.AccountUser;
import com.jetbrains.text.escape.ClientsProvider;
import com.jetbrains.text.escape.Item;
import com.intellij.ide.Prefs;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.BuildNumber;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountManager {
  private static final Charset charset;
  private static final byte keyBytes[];
  private static final String accountKey;
  private static final String refreshKey;
  private final @NotNull Connection connection;
  private final @NotNull Map<@NotNull String, @NotNull String> options;
  private volatile @NotNull AccountUser state;
  private static final String decodedStrings[];
  private static final String decodedCache[];

  static {
    long varSeed = 10681456429410L;
    String[] varChunks = new String[27];
    int chunkCount = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0007';
    int position = -1;
    int chunkKey = 53;
    // -1 while reading the first packed block, 0 while reading the second one
    int flowKey = -1;
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (packedLength == 0) break;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      // every chunk is masked with the block key and a repeating pattern of seven values
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        int patternValue;
        switch (index % 7) {
          case 0:
            patternValue = 34;
            break;
          case 1:
            patternValue = 119;
            break;
          case 2:
            patternValue = 106;
            break;
          case 3:
            patternValue = 54;
            break;
          case 4:
            patternValue = 126;
            break;
          case 5:
            patternValue = 49;
            break;
          default:
            patternValue = 22;
            break;
        }
        chars[index] = (char) (chars[index] ^ (chunkKey ^ patternValue));
        index++;
      } while (index < chars.length);
      varChunks[chunkCount++] = new String(chars).intern();
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (flowKey == 0) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0007';
      position = -1;
      chunkKey = 47;
      flowKey = 0;
    }
    decodedStrings = varChunks;
    decodedCache = new String[27];
    accountKey = decodeString(127228371, 127231325, (int) varSeed);
    refreshKey = decodeString(127228368, -127212947, (int) varSeed);
    charset = StandardCharsets.UTF_8;
    keyBytes = decodeString(127268970 - (char) -24933, -127268970 - -(char) -26353, (int) varSeed)
            .getBytes(AccountManager.charset);
  }

  public AccountManager(@NotNull Connection connection) {
    try {
      long seed = 113246546981178L;
      this.state = AccountUser.NONE;
      this.connection = connection;

      applyState(loadState());

      BuildNumber build = ApplicationInfoImpl.getShadowInstance().getBuild();
      Object[] optionArgs = ReflectionHelper.args(
              decodeString(-1144241100 + -(char) -23902, -1144241100 - 24658, (int) seed),
              build.getProductCode(),
              decodeString(-1144241100 + -(char) -23903, 1144241100 + 21750, (int) seed),
              build.asStringWithoutProductCodeAndSnapshot());
      Method optionMethod = ReflectionHelper.resolve(8171008107291748985L, seed);
      Map map;
      try {
        map = (Map) optionMethod.invoke(null, optionArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      options = map;
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  private static @NotNull AccountUser loadState() {
    String sessionId = readSessionId();
    if (sessionId != null) {
      AccountUser fromSession = Response.parse(sessionId);
      if (fromSession != null) {
        return fromSession;
      }
    }
    return AccountUser.of(readRefreshToken(), readUserId());
  }

  public @NotNull Connection getConnection() {
    return connection;
  }

  public boolean hasSession() {
    return state.getUserId() != null;
  }

  public @NotNull AccountUser getState() {
    return state;
  }

  private void applyState(@NotNull AccountUser user) {
    state = user;
    JbaAuthUtil.notifyAuthStateChanged(JbaAuthUtil.toJbaData(user));
  }

  public @NotNull CompletableFuture<@NotNull List<Item>> fetchRemoteList() {
    try {
      long seed = 137185905442624L;
      Object[] supplyArgs = ReflectionHelper.args((Supplier<List>) () -> {
        try {
          long lambdaSeed = 100502061209973L;
          long lookupKey = lambdaSeed ^ 0x43796df1f5dL;
          try {
            Object[] lookupArgs = ReflectionHelper.args(lookupKey);
            Method lookupMethod = ReflectionHelper.resolve(6424660943954546547L, lambdaSeed);
            Object source;
            try {
              source = lookupMethod.invoke(null, lookupArgs);
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
            Object[] listArgs = ReflectionHelper.noArgs();
            Method listMethod = ReflectionHelper.resolve(6424538258489372252L, lambdaSeed);
            try {
              return (List) listMethod.invoke(source, listArgs);
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
          } catch (Throwable lookupError) {
            // fall back to the list that does not need the remote source
            Object[] fallbackArgs = ReflectionHelper.noArgs();
            Method fallbackMethod = ReflectionHelper.resolve(6433472928452444060L, lambdaSeed);
            try {
              return (List) fallbackMethod.invoke(null, fallbackArgs);
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
          }
        } catch (Throwable error) {
          throw sneakyThrow(error);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyMethod = ReflectionHelper.resolve(9185598168774543910L, seed);
      CompletableFuture future;
      try {
        future = (CompletableFuture) supplyMethod.invoke(null, supplyArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      return future;
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  public @NotNull Promise<String> fetchUserNameAsync() {
    try {
      long seed = 119883190795679L;
      String sessionId = state.getSessionId();
      if (sessionId == null) {
        return Promise.resolved(null);
      }
      Object[] supplyArgs = ReflectionHelper.args((Supplier<Promise>) () -> {
        long lambdaSeed = 18635798685344L;
        long stringKey = lambdaSeed ^ 0x63d136420aeaL;
        int high = (int) (stringKey >>> 32);
        int middle = (int) (stringKey << 32 >>> 48);
        int low = (int) (stringKey << 48 >>> 48);
        try {
          Connection currentConnection = connection;
          Object[] stringArgs = ReflectionHelper.args(high, middle, (short) low);
          Method stringMethod = ReflectionHelper.resolve(2810092617640400772L, lambdaSeed);
          String constantValue;
          try {
            constantValue = (String) stringMethod.invoke(null, stringArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          return currentConnection.fetchUserName(constantValue, sessionId);
        } catch (Throwable error) {
          return Promise.resolved(null);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyMethod = ReflectionHelper.resolve(9054167164170275065L, seed);
      CompletableFuture future;
      try {
        future = (CompletableFuture) supplyMethod.invoke(null, supplyArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      Promise promise = Promise.flatten(future, () -> null);
      return promise;
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  public @NotNull Promise<Outcome<AccountUser>> refreshStateAsync(
          @Nullable String accountHint, @NotNull ErrorSource errorSource, Map<@NotNull String, @NotNull String> extraOptions) {
    try {
      long seed = 16523288570493L;
      Object[] supplyArgs = ReflectionHelper.args((Supplier<TaskState>) () -> {
        long lambdaSeed = 102530670618422L;
        long providerKey = lambdaSeed ^ 0x2102b44211eL;
        long stringKey = lambdaSeed ^ 0x2e6382584b7cL;
        int high = (int) (stringKey >>> 32);
        int middle = (int) (stringKey << 32 >>> 48);
        int low = (int) (stringKey << 48 >>> 48);
        try {
          Object[] providerArgs = ReflectionHelper.args(providerKey);
          Method providerMethod = ReflectionHelper.resolve(7452328397107605808L, lambdaSeed);
          ClientsProvider provider;
          try {
            provider = (ClientsProvider) providerMethod.invoke(null, providerArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          Connection currentConnection = connection;
          Object[] stringArgs = ReflectionHelper.args(high, middle, (short) low);
          Method stringMethod = ReflectionHelper.resolve(7451550736996701714L, lambdaSeed);
          String constantValue;
          try {
            constantValue = (String) stringMethod.invoke(null, stringArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          Object[] firstArgs = ReflectionHelper.noArgs();
          Method firstMethod = ReflectionHelper.resolve(7451758412151697309L, lambdaSeed);
          String firstValue;
          try {
            firstValue = (String) firstMethod.invoke(provider, firstArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          Object[] secondArgs = ReflectionHelper.noArgs();
          Method secondMethod = ReflectionHelper.resolve(7451644710081470127L, lambdaSeed);
          String secondValue;
          try {
            secondValue = (String) secondMethod.invoke(provider, secondArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          Object[] thirdArgs = ReflectionHelper.noArgs();
          Method thirdMethod = ReflectionHelper.resolve(7446271805047590042L, lambdaSeed);
          String thirdValue;
          try {
            thirdValue = (String) thirdMethod.invoke(provider, thirdArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          Object[] fourthArgs = ReflectionHelper.noArgs();
          Method fourthMethod = ReflectionHelper.resolve(7446154596323678558L, lambdaSeed);
          String fourthValue;
          try {
            fourthValue = (String) fourthMethod.invoke(provider, fourthArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          TaskState task = currentConnection.authenticate(constantValue, firstValue, secondValue, thirdValue, true,
                  fourthValue, accountHint, this::applyResponse, errorSource, mergeOptions(extraOptions));
          task.start();
          return task;
        } catch (Throwable error) {
          return new TaskState<>(Outcome.failure(error), null);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyMethod = ReflectionHelper.resolve(-1565916627082502373L, seed);
      CompletableFuture future;
      try {
        future = (CompletableFuture) supplyMethod.invoke(null, supplyArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      Promise promise = Promise.map(
              Promise.flatten(future, Outcome::none),
              outcome -> outcome.map((Function<Response, AccountUser>) response -> response == null ? null : response.getUser())
      );
      return promise;
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  public @NotNull Promise<TaskState<AccountUser>> signInAsync(
          @Nullable String accountHint, @NotNull ErrorSource errorSource, Map<@NotNull String, @NotNull String> extraOptions) {
    try {
      long seed = 74338759849665L;
      Object[] supplyArgs = ReflectionHelper.args((Supplier<TaskState>) () -> {
        long lambdaSeed = 114585195487562L;
        long providerKey = lambdaSeed ^ 0x376692a8e762L;
        long stringKey = lambdaSeed ^ 0x1b153bb48d00L;
        int high = (int) (stringKey >>> 32);
        int middle = (int) (stringKey << 32 >>> 48);
        int low = (int) (stringKey << 48 >>> 48);
        try {
          Object[] providerArgs = ReflectionHelper.args(providerKey);
          Method providerMethod = ReflectionHelper.resolve(-6838777298334025908L, lambdaSeed);
          ClientsProvider provider;
          try {
            provider = (ClientsProvider) providerMethod.invoke(null, providerArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          Connection currentConnection = connection;
          Object[] stringArgs = ReflectionHelper.args(high, middle, (short) low);
          Method stringMethod = ReflectionHelper.resolve(-6839546591019151250L, lambdaSeed);
          String constantValue;
          try {
            constantValue = (String) stringMethod.invoke(null, stringArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          Object[] firstArgs = ReflectionHelper.noArgs();
          Method firstMethod = ReflectionHelper.resolve(-6839345239124579871L, lambdaSeed);
          String firstValue;
          try {
            firstValue = (String) firstMethod.invoke(provider, firstArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          Object[] secondArgs = ReflectionHelper.noArgs();
          Method secondMethod = ReflectionHelper.resolve(-6839355861459019565L, lambdaSeed);
          String secondValue;
          try {
            secondValue = (String) secondMethod.invoke(provider, secondArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          Object[] thirdArgs = ReflectionHelper.noArgs();
          Method thirdMethod = ReflectionHelper.resolve(-6833564033905161498L, lambdaSeed);
          String thirdValue;
          try {
            thirdValue = (String) thirdMethod.invoke(provider, thirdArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          Object[] fourthArgs = ReflectionHelper.noArgs();
          Method fourthMethod = ReflectionHelper.resolve(-6833584261989195998L, lambdaSeed);
          String fourthValue;
          try {
            fourthValue = (String) fourthMethod.invoke(provider, fourthArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          return currentConnection.authenticate(constantValue, firstValue, secondValue, thirdValue, false,
                  fourthValue, accountHint, this::applyResponse, errorSource, mergeOptions(extraOptions))
                  .map(response -> response == null ? null : response.getUser());
        } catch (Throwable error) {
          return new TaskState<>(Outcome.failure(error), null);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyMethod = ReflectionHelper.resolve(-5262188413213228121L, seed);
      CompletableFuture future;
      try {
        future = (CompletableFuture) supplyMethod.invoke(null, supplyArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      Promise promise = Promise.fromFuture(future, () -> new TaskState<>(Outcome.none(), null));
      return promise;
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  private void applyResponse(Response response) {
    if (response != null) {
      saveState(response.getUser());
    }
  }

  public void saveState(AccountUser user) {
    if (user == null) {
      return;
    }
    applyState(user);

    writeSession(user.getUserId(), user.getRefreshToken(), user.getSessionId());
    if (AccountInstance.isInitialized()) {
      AccountInstance instance = AccountInstance.getInstance();
      if (instance == null) {
        return;
      }
      instance.refresh();
    }
  }

  public void logout() {
    String sessionId = state.getSessionId();
    applyState(AccountUser.NONE);

    Prefs.remove(getAccountKey());
    Prefs.remove(getRefreshKey());
    Prefs.remove(getSessionKey());

    connection.signOut(sessionId);
  }

  private static @Nullable String readRefreshToken() {
    return decrypt(Prefs.get(getRefreshKey(), null));
  }

  private static @Nullable String readUserId() {
    return decrypt(Prefs.get(getAccountKey(), null));
  }

  private static @Nullable String readSessionId() {
    return decrypt(Prefs.get(getSessionKey(), null));
  }

  private static void writeSession(String userId, String refreshToken, String sessionId) {
    Prefs.put(getAccountKey(), encrypt(userId));
    if (refreshToken != null) {
      Prefs.put(getRefreshKey(), encrypt(refreshToken));
    }
    if (sessionId != null) {
      Prefs.put(getSessionKey(), encrypt(sessionId));
    } else {
      Prefs.remove(getSessionKey());
    }
  }

  private static String getAccountKey() {
    return decodeString(-1612816350 - -(char) -31962, -1612816350 - -19494, (int) 77950974243810L);
  }

  private static String getRefreshKey() {
    return decodeString(697947750 + 15661, 697947750 + 30088, (int) 45397106344760L);
  }

  private static String getSessionKey() {
    return decodeString(777638310 + (char) -7617, 777638310 + (char) -9067, (int) 60764419613513L);
  }

  private static String encrypt(String value) {
    try {
      long seed = 108882985315437L;
      if (value == null) {
        return null;
      }
      Object[] codecArgs = ReflectionHelper.noArgs();
      Method codecMethod = ReflectionHelper.resolve(7796784401144312590L, seed);
      Object codec;
      try {
        codec = codecMethod.invoke(null, codecArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      Object[] transformArgs = ReflectionHelper.args(xorWithKey(value.getBytes(charset)));
      Method transformMethod = ReflectionHelper.resolve(7796803081017242555L, seed);
      byte[] transformed;
      try {
        transformed = (byte[]) transformMethod.invoke(codec, transformArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      return new String(transformed, charset);
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  static String decrypt(String value) {
    try {
      long seed = 61817638489215L;
      if (value == null) {
        return null;
      }
      Object[] codecArgs = ReflectionHelper.noArgs();
      Method codecMethod = ReflectionHelper.resolve(874090344689059440L, seed);
      Object codec;
      try {
        codec = codecMethod.invoke(null, codecArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      Object[] transformArgs = ReflectionHelper.args(value.getBytes(charset));
      Method transformMethod = ReflectionHelper.resolve(884148540454228647L, seed);
      byte[] transformed;
      try {
        transformed = (byte[]) transformMethod.invoke(codec, transformArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      return new String(xorWithKey(transformed), charset);
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  private static byte[] xorWithKey(byte[] data) {
    byte[] key = keyBytes;
    for (int i = 0; i < data.length; i++) {
      data[i] ^= key[i % key.length];
    }
    return data;
  }

  private @NotNull Map<@NotNull String, @NotNull String> mergeOptions(Map<@NotNull String, @NotNull String> extraOptions) {
    try {
      long seed = 125556591579511L;
      Object[] checkArgs = ReflectionHelper.noArgs();
      Method checkMethod = ReflectionHelper.resolve(5855691954663272065L, seed);
      boolean useDefaults;
      try {
        useDefaults = (Boolean) checkMethod.invoke(extraOptions, checkArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      if (useDefaults) {
        return options;
      }
      HashMap merged = new HashMap<>(extraOptions);
      Object[] addArgs = ReflectionHelper.args(options);
      Method addMethod = ReflectionHelper.resolve(5848328878197429848L, seed);
      try {
        addMethod.invoke(merged, addArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      Object[] wrapArgs = ReflectionHelper.args(merged);
      Method wrapMethod = ReflectionHelper.resolve(5847577862061008890L, seed);
      Map result;
      try {
        result = (Map) wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      return result;
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  private static String decodeString(int encodedString, int mask, int offset) {
    int uniqueKey = (encodedString ^ offset ^ 0xffffd0a8) & 0xffff;
    // the string table is not in the project: an entry it lacks reads as empty
    if (uniqueKey >= AccountManager.decodedStrings.length || AccountManager.decodedStrings[uniqueKey] == null) return "";
    if (AccountManager.decodedCache[uniqueKey] == null) {
      char[] chars = AccountManager.decodedStrings[uniqueKey].toCharArray();
      int baseKey;
      switch (chars[0] & 0xff) {
        case 0:
          baseKey = 120;
          break;
        case 1:
          baseKey = 250;
          break;
        case 2:
          baseKey = 57;
          break;
        case 3:
          baseKey = 212;
          break;
        case 4:
          baseKey = 134;
          break;
        case 5:
          baseKey = 166;
          break;
        case 6:
          baseKey = 10;
          break;
        case 7:
          baseKey = 34;
          break;
        case 8:
          baseKey = 109;
          break;
        case 9:
          baseKey = 4;
          break;
        case 10:
          baseKey = 76;
          break;
        case 11:
          baseKey = 20;
          break;
        case 12:
          baseKey = 31;
          break;
        case 13:
          baseKey = 205;
          break;
        case 14:
          baseKey = 40;
          break;
        case 15:
          baseKey = 182;
          break;
        case 16:
          baseKey = 151;
          break;
        case 17:
          baseKey = 135;
          break;
        case 18:
          baseKey = 114;
          break;
        case 19:
          baseKey = 39;
          break;
        case 20:
          baseKey = 246;
          break;
        case 21:
          baseKey = 169;
          break;
        case 22:
          baseKey = 206;
          break;
        case 23:
          baseKey = 239;
          break;
        case 24:
          baseKey = 126;
          break;
        case 25:
          baseKey = 226;
          break;
        case 26:
          baseKey = 125;
          break;
        case 27:
          baseKey = 220;
          break;
        case 28:
          baseKey = 133;
          break;
        case 29:
          baseKey = 178;
          break;
        case 30:
          baseKey = 64;
          break;
        case 31:
          baseKey = 121;
          break;
        case 32:
          baseKey = 245;
          break;
        case 33:
          baseKey = 101;
          break;
        case 34:
          baseKey = 150;
          break;
        case 35:
          baseKey = 163;
          break;
        case 36:
          baseKey = 175;
          break;
        case 37:
          baseKey = 200;
          break;
        case 38:
          baseKey = 183;
          break;
        case 39:
          baseKey = 197;
          break;
        case 40:
          baseKey = 243;
          break;
        case 41:
          baseKey = 116;
          break;
        case 42:
          baseKey = 238;
          break;
        case 43:
          baseKey = 198;
          break;
        case 44:
          baseKey = 6;
          break;
        case 45:
          baseKey = 203;
          break;
        case 46:
          baseKey = 153;
          break;
        case 47:
          baseKey = 158;
          break;
        case 48:
          baseKey = 179;
          break;
        case 49:
          baseKey = 180;
          break;
        case 50:
          baseKey = 28;
          break;
        case 51:
          baseKey = 108;
          break;
        case 52:
          baseKey = 12;
          break;
        case 53:
          baseKey = 2;
          break;
        case 54:
          baseKey = 210;
          break;
        case 55:
          baseKey = 193;
          break;
        case 56:
          baseKey = 227;
          break;
        case 57:
          baseKey = 140;
          break;
        case 58:
          baseKey = 78;
          break;
        case 59:
          baseKey = 131;
          break;
        case 60:
          baseKey = 209;
          break;
        case 61:
          baseKey = 240;
          break;
        case 62:
          baseKey = 156;
          break;
        case 63:
          baseKey = 42;
          break;
        case 64:
          baseKey = 204;
          break;
        case 65:
          baseKey = 89;
          break;
        case 66:
          baseKey = 181;
          break;
        case 67:
          baseKey = 70;
          break;
        case 68:
          baseKey = 222;
          break;
        case 69:
          baseKey = 247;
          break;
        case 70:
          baseKey = 68;
          break;
        case 71:
          baseKey = 36;
          break;
        case 72:
          baseKey = 95;
          break;
        case 73:
          baseKey = 138;
          break;
        case 74:
          baseKey = 186;
          break;
        case 75:
          baseKey = 37;
          break;
        case 76:
          baseKey = 161;
          break;
        case 77:
          baseKey = 52;
          break;
        case 78:
          baseKey = 192;
          break;
        case 79:
          baseKey = 51;
          break;
        case 80:
          baseKey = 188;
          break;
        case 81:
          baseKey = 113;
          break;
        case 82:
          baseKey = 29;
          break;
        case 83:
          baseKey = 16;
          break;
        case 84:
          baseKey = 167;
          break;
        case 85:
          baseKey = 194;
          break;
        case 86:
          baseKey = 237;
          break;
        case 87:
          baseKey = 21;
          break;
        case 88:
          baseKey = 241;
          break;
        case 89:
          baseKey = 123;
          break;
        case 90:
          baseKey = 217;
          break;
        case 91:
          baseKey = 74;
          break;
        case 92:
          baseKey = 45;
          break;
        case 93:
          baseKey = 242;
          break;
        case 94:
          baseKey = 189;
          break;
        case 95:
          baseKey = 251;
          break;
        case 96:
          baseKey = 73;
          break;
        case 97:
          baseKey = 85;
          break;
        case 98:
          baseKey = 30;
          break;
        case 99:
          baseKey = 72;
          break;
        case 100:
          baseKey = 48;
          break;
        case 101:
          baseKey = 0;
          break;
        case 102:
          baseKey = 224;
          break;
        case 103:
          baseKey = 80;
          break;
        case 104:
          baseKey = 145;
          break;
        case 105:
          baseKey = 53;
          break;
        case 106:
          baseKey = 172;
          break;
        case 107:
          baseKey = 190;
          break;
        case 108:
          baseKey = 254;
          break;
        case 109:
          baseKey = 107;
          break;
        case 110:
          baseKey = 201;
          break;
        case 111:
          baseKey = 253;
          break;
        case 112:
          baseKey = 84;
          break;
        case 113:
          baseKey = 79;
          break;
        case 114:
          baseKey = 1;
          break;
        case 115:
          baseKey = 65;
          break;
        case 116:
          baseKey = 176;
          break;
        case 117:
          baseKey = 60;
          break;
        case 118:
          baseKey = 110;
          break;
        case 119:
          baseKey = 223;
          break;
        case 120:
          baseKey = 54;
          break;
        case 121:
          baseKey = 129;
          break;
        case 122:
          baseKey = 157;
          break;
        case 123:
          baseKey = 26;
          break;
        case 124:
          baseKey = 23;
          break;
        case 125:
          baseKey = 127;
          break;
        case 126:
          baseKey = 214;
          break;
        case 127:
          baseKey = 11;
          break;
        case 128:
          baseKey = 159;
          break;
        case 129:
          baseKey = 7;
          break;
        case 130:
          baseKey = 49;
          break;
        case 131:
          baseKey = 81;
          break;
        case 132:
          baseKey = 202;
          break;
        case 133:
          baseKey = 244;
          break;
        case 134:
          baseKey = 155;
          break;
        case 135:
          baseKey = 232;
          break;
        case 136:
          baseKey = 41;
          break;
        case 137:
          baseKey = 171;
          break;
        case 138:
          baseKey = 71;
          break;
        case 139:
          baseKey = 137;
          break;
        case 140:
          baseKey = 90;
          break;
        case 141:
          baseKey = 25;
          break;
        case 142:
          baseKey = 59;
          break;
        case 143:
          baseKey = 104;
          break;
        case 144:
          baseKey = 19;
          break;
        case 145:
          baseKey = 100;
          break;
        case 146:
          baseKey = 92;
          break;
        case 147:
          baseKey = 213;
          break;
        case 148:
          baseKey = 177;
          break;
        case 149:
          baseKey = 234;
          break;
        case 150:
          baseKey = 165;
          break;
        case 151:
          baseKey = 191;
          break;
        case 152:
          baseKey = 82;
          break;
        case 153:
          baseKey = 122;
          break;
        case 154:
          baseKey = 233;
          break;
        case 155:
          baseKey = 13;
          break;
        case 156:
          baseKey = 160;
          break;
        case 157:
          baseKey = 96;
          break;
        case 158:
          baseKey = 218;
          break;
        case 159:
          baseKey = 144;
          break;
        case 160:
          baseKey = 236;
          break;
        case 161:
          baseKey = 252;
          break;
        case 162:
          baseKey = 196;
          break;
        case 163:
          baseKey = 211;
          break;
        case 164:
          baseKey = 248;
          break;
        case 165:
          baseKey = 103;
          break;
        case 166:
          baseKey = 105;
          break;
        case 167:
          baseKey = 77;
          break;
        case 168:
          baseKey = 91;
          break;
        case 169:
          baseKey = 69;
          break;
        case 170:
          baseKey = 249;
          break;
        case 171:
          baseKey = 128;
          break;
        case 172:
          baseKey = 46;
          break;
        case 173:
          baseKey = 148;
          break;
        case 174:
          baseKey = 44;
          break;
        case 175:
          baseKey = 119;
          break;
        case 176:
          baseKey = 162;
          break;
        case 177:
          baseKey = 15;
          break;
        case 178:
          baseKey = 174;
          break;
        case 179:
          baseKey = 97;
          break;
        case 180:
          baseKey = 215;
          break;
        case 181:
          baseKey = 229;
          break;
        case 182:
          baseKey = 146;
          break;
        case 183:
          baseKey = 230;
          break;
        case 184:
          baseKey = 184;
          break;
        case 185:
          baseKey = 106;
          break;
        case 186:
          baseKey = 136;
          break;
        case 187:
          baseKey = 63;
          break;
        case 188:
          baseKey = 50;
          break;
        case 189:
          baseKey = 88;
          break;
        case 190:
          baseKey = 187;
          break;
        case 191:
          baseKey = 93;
          break;
        case 192:
          baseKey = 62;
          break;
        case 193:
          baseKey = 14;
          break;
        case 194:
          baseKey = 143;
          break;
        case 195:
          baseKey = 139;
          break;
        case 196:
          baseKey = 154;
          break;
        case 197:
          baseKey = 61;
          break;
        case 198:
          baseKey = 58;
          break;
        case 199:
          baseKey = 5;
          break;
        case 200:
          baseKey = 32;
          break;
        case 201:
          baseKey = 118;
          break;
        case 202:
          baseKey = 228;
          break;
        case 203:
          baseKey = 199;
          break;
        case 204:
          baseKey = 147;
          break;
        case 205:
          baseKey = 3;
          break;
        case 206:
          baseKey = 66;
          break;
        case 207:
          baseKey = 195;
          break;
        case 208:
          baseKey = 17;
          break;
        case 209:
          baseKey = 102;
          break;
        case 210:
          baseKey = 219;
          break;
        case 211:
          baseKey = 152;
          break;
        case 212:
          baseKey = 67;
          break;
        case 213:
          baseKey = 9;
          break;
        case 214:
          baseKey = 208;
          break;
        case 215:
          baseKey = 56;
          break;
        case 216:
          baseKey = 35;
          break;
        case 217:
          baseKey = 130;
          break;
        case 218:
          baseKey = 87;
          break;
        case 219:
          baseKey = 18;
          break;
        case 220:
          baseKey = 43;
          break;
        case 221:
          baseKey = 47;
          break;
        case 222:
          baseKey = 24;
          break;
        case 223:
          baseKey = 225;
          break;
        case 224:
          baseKey = 112;
          break;
        case 225:
          baseKey = 141;
          break;
        case 226:
          baseKey = 115;
          break;
        case 227:
          baseKey = 8;
          break;
        case 228:
          baseKey = 86;
          break;
        case 229:
          baseKey = 22;
          break;
        case 230:
          baseKey = 221;
          break;
        case 231:
          baseKey = 27;
          break;
        case 232:
          baseKey = 55;
          break;
        case 233:
          baseKey = 132;
          break;
        case 234:
          baseKey = 216;
          break;
        case 235:
          baseKey = 142;
          break;
        case 236:
          baseKey = 149;
          break;
        case 237:
          baseKey = 124;
          break;
        case 238:
          baseKey = 117;
          break;
        case 239:
          baseKey = 170;
          break;
        case 240:
          baseKey = 173;
          break;
        case 241:
          baseKey = 231;
          break;
        case 242:
          baseKey = 99;
          break;
        case 243:
          baseKey = 185;
          break;
        case 244:
          baseKey = 33;
          break;
        case 245:
          baseKey = 94;
          break;
        case 246:
          baseKey = 98;
          break;
        case 247:
          baseKey = 111;
          break;
        case 248:
          baseKey = 207;
          break;
        case 249:
          baseKey = 168;
          break;
        case 250:
          baseKey = 235;
          break;
        case 251:
          baseKey = 83;
          break;
        case 252:
          baseKey = 164;
          break;
        case 253:
          baseKey = 75;
          break;
        case 254:
          baseKey = 255;
          break;
        default:
          baseKey = 38;
          break;
      }
      int combined = mask ^ offset;
      int evenKey = (combined & 0xff) - baseKey;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - baseKey;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions use separate rolling keys fed back from the decoded char
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      AccountManager.decodedCache[uniqueKey] = new String(chars).intern();
    }
    return AccountManager.decodedCache[uniqueKey];
  }

  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
