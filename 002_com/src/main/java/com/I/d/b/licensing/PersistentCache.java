package com.I.d.b.licensing;

import com.jetbrains.codeWithMe.model.MethodResolver;
import com.intellij.ide.Prefs;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.ls.responses.EncodedAsset;
import com.I.d.b.licensing.ActivationException;
import com.I.d.b.licensing.LicenseCache;
import com.I.d.b.licensing.Key2;
import com.I.d.b.licensing.LicenseProvider;
import com.I.d.b.licensing.Messages2;
import com.I.d.b.paidplugins.AccountUser;
import com.I.d.b.licensing.License;
import com.I.d.b.licensing.CryptoUtil;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.zip.InflaterInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
public class PersistentCache extends Environment<CacheRequest> implements LicenseProvider {
  static final Logger LOG;
  static final long hourInterval;
  static final long dayInterval;
  @NotNull private final LicenseFetcher loader;
  private final CacheStore store;
  final LicenseManager config;
  final AtomicBoolean refreshing = new AtomicBoolean(false);
  final AtomicReference<CacheEntry2> pending = new AtomicReference<>(null);
  final long cacheSalt;
  private final AtomicBoolean firstRun = new AtomicBoolean(true);
  private volatile ScheduledFuture<?> scheduledTask;
  private volatile List<CacheEntry2> entries;
  volatile boolean enabled;
  volatile long lastUpdated;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  public PersistentCache(@NotNull LicenseCache cache, LicenseManager manager) {
    super(cache);
    try {
      long seed = 112350198939927L;
      long hashSeed = seed ^ 0x6c4ad2d99ae7L;
      Object[] listArgs = MethodResolver.noArgs();
      Method listMethod = MethodResolver.resolve(-4527678091406514178L, seed);
      List list;
      try {
        list = (List) listMethod.invoke(null, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.entries = list;
      this.enabled = false;
      this.lastUpdated = -1L;
      this.config = manager;
      this.cacheSalt = CryptoUtil.hash(cache.getIdentifier(), hashSeed);
      this.store = cache.getStore();
      this.loader = new LicenseFetcher(manager, cache);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  final String getKey() {
    return this.cache.getItem().getKey().getCode();
  }

  @Override
  public void removeCurrent(License license) throws TicketException {
    this.store.removeCurrent(license);
  }

  @Override
  public void refreshFrom(CacheRequest request) throws ActivationException {
    License loaded = null;

    try {
      loaded = this.loadEntry(request);
    } finally {
      this.setCurrent(loaded);
    }

  }

  @Nullable
  private License loadEntry(@NotNull CacheRequest request) throws ActivationException {
    try {
      long seed = 123851854421844L;
      String[] flags = Environment.strings();

      Object[] resetArgs = MethodResolver.noArgs();
      Method resetMethod = MethodResolver.resolve(-6959923680631703107L, seed);
      List cleared;
      try {
        cleared = (List) resetMethod.invoke(null, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.entries = cleared;
      this.config.getState().reset();
      LicenseBundle bundle = this.loader.obtainLicense(request);
      List licenses = bundle.getLicenses();

      Object[] emptyArgs = MethodResolver.noArgs();
      Method emptyMethod = MethodResolver.resolve(-6983390672074699361L, seed);
      int status;
      try {
        status = ((Boolean) emptyMethod.invoke(licenses, emptyArgs)).booleanValue() ? 1 : 0;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (flags == null) {
        if (status != 0) {
          String messageKey;
          switch (StateMap.modes[request.getMode().ordinal()]) {
            case 1:
              messageKey = decodeString(2117435850 + (char) -19681, -2117435850 + -(char) -17560, (int) seed);
              break;
            case 2:
              messageKey = decodeString(2117435850 + (char) -19682, 2117435850 + (char) -23984, (int) seed);
              break;
            case 3:
              messageKey = decodeString(2117435850 + (char) -19679, -2117435850 + -(char) -7095, (int) seed);
              break;
            default:
              throw new IncompatibleClassChangeError();
          }

          throw new ActivationException(Messages2.message(decodeString(2117435850 + (char) -19680,
                  -2117435850 + -(char) -9360, (int) seed)), Messages2.message(messageKey, this.cache.getItem().getKey().getName()));
        }

        Object[] copyArgs = MethodResolver.args(licenses);
        Method copyMethod = MethodResolver.resolve(-6974687776222094501L, seed);
        List copied;
        try {
          copied = (List) copyMethod.invoke(null, copyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        this.entries = copied;
        this.storeTtl(bundle.getTtl());
        this.storeTimes(bundle.getStartTime(), bundle.getEndTime());

        Object[] sizeArgs = MethodResolver.noArgs();
        Method sizeMethod = MethodResolver.resolve(-6989462380159257577L, seed);
        try {
          status = (Integer) sizeMethod.invoke(licenses, sizeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (status != 1) {
        return null;
      }

      Object[] getArgs = MethodResolver.args(0);
      Method getMethod = MethodResolver.resolve(-6989550293130292108L, seed);
      Object first;
      try {
        first = getMethod.invoke(licenses, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (License) first;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static CacheEntry2 createEntry(String value, String data, Key2 key, Date start, Date end, EncodedAsset asset) throws LicenseException, com.jetbrains.b.I.g {
    return LicenseFetcher.createLicense(value, data, key.getCode(), start, end, asset);
  }

  @Override
  public void refresh() {
    try {
      long seed = 12377625013147L;
      long dueSeed = seed ^ 0x1bae56f6a94eL;
      String[] flags = Environment.strings();
      License current = this.store.getCurrent();
      boolean proceed;
      if (flags == null && current == null) {
        proceed = this.config.isDue(dueSeed);
      } else {
        proceed = current instanceof CacheEntry2;
        if (flags == null) {
          if (!proceed) {
            return;
          }
          proceed = this.config.isDue(dueSeed);
        }
      }

      if (flags != null) {
        if (!proceed) {
          return;
        }
      } else if (proceed && !this.config.getSettings().hasSession()) {
        return;
      }

      CacheEntry2 entry = (CacheEntry2) current;
      if (flags == null && entry == null) {
        entry = loadFromPrefs(this.cache.getItem().getKey(), this.cache.getStartDate(), this.cache.getEndDate());
      }

      if (flags == null) {
        AtomicBoolean firstRunFlag = this.firstRun;
        Object[] resetArgs = MethodResolver.args(false);
        Method resetMethod = MethodResolver.resolve(3145707339507686667L, seed);
        boolean wasFirstRun;
        try {
          wasFirstRun = (Boolean) resetMethod.invoke(firstRunFlag, resetArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (wasFirstRun) {
          AccountUser user = this.config.getSettings().getState();
          String email = user.getEmail();

          lookup:
          {
            if (entry != null && !entry.verify(false)) {
              Object[] matchArgs = MethodResolver.args(entry.getKeyId(), email);
              Method matchMethod = MethodResolver.resolve(3161165564899689781L, seed);
              boolean matches;
              try {
                matches = (Boolean) matchMethod.invoke(null, matchArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (matches) {
                break lookup;
              }
            }

            try {
              String value = entry instanceof LicensedItem
                      ? (String) ((LicensedItem) entry).getToken().verify(new ValueSelector())
                      : null;
              String trimmed = value != null ? value.trim() : null;

              Predicate filter;
              if (trimmed == null || trimmed.isEmpty()) {
                filter = (Predicate<CacheEntry2>) item -> true;
              } else {
                final String expected = trimmed;
                filter = (Predicate<CacheEntry2>) item -> {
                  try {
                    String[] itemFlags = Environment.strings();
                    boolean accepted = item instanceof LicensedItem;
                    if (itemFlags != null) {
                      return accepted;
                    }
                    if (!accepted) {
                      return true;
                    }
                    return expected.equalsIgnoreCase(String.valueOf(((LicensedItem) item).getToken()
                            .verify(new ValueSelector())).trim());
                  } catch (Throwable t) {
                    throw rethrow(t);
                  }
                };
              }

              Predicate baseFilter = filter;
              List candidates;
              if (email == null) {
                Object[] knownArgs = MethodResolver.noArgs();
                Method knownMethod = MethodResolver.resolve(3145229619681463666L, seed);
                try {
                  candidates = (List) knownMethod.invoke(null, knownArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } else {
                LicenseFetcher fetcher = this.loader;
                String accountId = user.getAccountId();
                ActivationMode mode = ActivationMode.STANDARD;
                Object[] knownArgs = MethodResolver.noArgs();
                Method knownMethod = MethodResolver.resolve(3145229619681463666L, seed);
                List known;
                try {
                  known = (List) knownMethod.invoke(null, knownArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                candidates = fetcher.dispatchLicenseRequest(accountId, email, mode, known).getLicenses();
              }

              Predicate combinedFilter;
              if (entry != null && !entry.verify(true)) {
                // An entry that fails verification is replaced only by unverified candidates.
                combinedFilter = (Predicate<CacheEntry2>) item -> {
                  try {
                    long itemSeed = 113282008711811L;
                    String[] itemFlags = Environment.strings();
                    boolean accepted = item.verify(false);
                    if (itemFlags != null) {
                      return accepted;
                    }
                    if (accepted) {
                      return false;
                    }
                    Object[] testArgs = MethodResolver.args(item);
                    Method testMethod = MethodResolver.resolve(-9024975092019941239L, itemSeed);
                    try {
                      return (Boolean) testMethod.invoke(baseFilter, testArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (Throwable t) {
                    throw rethrow(t);
                  }
                };
              } else {
                combinedFilter = baseFilter;
              }

              Predicate finalFilter = combinedFilter;
              Object[] checkArgs = MethodResolver.args(finalFilter);
              Method checkMethod = MethodResolver.resolve(3152704954951345143L, seed);
              try {
                checkMethod.invoke(null, checkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              List matching = ContainerUtil.filter(candidates, item -> finalFilter.test(item));

              Object[] sizeArgs = MethodResolver.noArgs();
              Method sizeMethod = MethodResolver.resolve(3156754071610589400L, seed);
              int count;
              try {
                count = (Integer) sizeMethod.invoke(matching, sizeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              CacheEntry2 found;
              if (count == 1) {
                Object[] getArgs = MethodResolver.args(0);
                Method getMethod = MethodResolver.resolve(3156841846421151931L, seed);
                try {
                  found = (CacheEntry2) getMethod.invoke(matching, getArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } else {
                found = null;
              }

              if (found != null) {
                entry = found;
                this.removeCurrent(found);
              }
            } catch (Throwable e) {
              LOG.info(e.getMessage());
            }
          }
        }
      }

      this.setCurrent(entry);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void clear() {
    try {
      long seed = 23559354860249L;
      AtomicBoolean firstRunFlag = this.firstRun;
      Object[] resetArgs = MethodResolver.args(false);
      Method resetMethod = MethodResolver.resolve(4799070696758031348L, seed);
      try {
        resetMethod.invoke(firstRunFlag, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.removeEntryKeys(this.cache.getItem().getKey());
      this.setCurrent((License) null);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public boolean isPersistent() {
    return true;
  }

  @Nullable
  public static CacheEntry2 loadFromPrefs(Key2 key, Date start, Date end) {
    long seed = 135337920942262L;
    String[] flags = Environment.strings();

    try {
      byte[] bytes = Prefs.getByteArray(keyPrefix(key), null);
      if (bytes == null) {
        return null;
      }

      Properties properties = new Properties();
      Object[] loadArgs = MethodResolver.args(new InflaterInputStream(new ByteArrayInputStream(bytes)));
      Method loadMethod = MethodResolver.resolve(-3398342765205351692L, seed);
      try {
        loadMethod.invoke(properties, loadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] firstArgs = MethodResolver.args(decodeString(793497780 + (char) -21925, -793497780 - 13162, (int) seed), null);
      Method firstMethod = MethodResolver.resolve(-3398134497870764715L, seed);
      String firstProperty;
      try {
        firstProperty = (String) firstMethod.invoke(properties, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String assetProperty;
      if (flags != null) {
        assetProperty = firstProperty;
      } else {
        if (firstProperty == null) {
          String id = key.getCode();
          LOG.info(decodeString(793497780 + (char) -21926, 793497780 + (char) -22158, (int) seed) + id
                  + decodeString(793497780 + (char) -21927, 793497780 + 20858, (int) seed));
          return null;
        }

        Object[] assetArgs = MethodResolver.args(decodeString(793497780 + (char) -21928, -793497780 - 21366, (int) seed), null);
        Method assetMethod = MethodResolver.resolve(-3398134497870764715L, seed);
        try {
          assetProperty = (String) assetMethod.invoke(properties, assetArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      String lastProperty;
      if (flags != null) {
        lastProperty = assetProperty;
      } else {
        if (assetProperty == null) {
          String id = key.getCode();
          LOG.info(decodeString(793497780 + (char) -21937, -793497780 + -(char) -22975, (int) seed) + id
                  + decodeString(793497780 + (char) -21938, -793497780 + -(char) -30611, (int) seed));
          return null;
        }

        Object[] lastArgs = MethodResolver.args(decodeString(793497780 + (char) -21939, -793497780 + -(char) -27151, (int) seed), null);
        Method lastMethod = MethodResolver.resolve(-3398134497870764715L, seed);
        try {
          lastProperty = (String) lastMethod.invoke(properties, lastArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return createEntry(lastProperty, firstProperty, key, start, end, new EncodedAsset(assetProperty));
    } catch (Throwable e) {
      String id = key.getCode();
      String message = e.getMessage();
      LOG.info(decodeString(793497780 + (char) -21940, 793497780 + 20022, (int) seed) + id
              + decodeString(793497780 + (char) -21933, -793497780 - 25484, (int) seed) + message);
      return null;
    }
  }

  final synchronized long getStoredTime() {
    return Prefs.getLong(timeKey(this.cache.getItem().getKey()), 0L);
  }

  private synchronized long getStoredTtl() {
    return Prefs.getLong(ttlKey(this.cache.getItem().getKey()), hourInterval);
  }

  final synchronized long getStoredSize() {
    return Prefs.getLong(sizeKey(this.cache.getItem().getKey()), -1L);
  }

  final synchronized void storeTimes(long start, long end) {
    String[] flags = Environment.strings();
    String key = timeKey(this.cache.getItem().getKey());

    if (flags == null) {
      Prefs.putLong(key, start);
      if (end > 0L) {
        Prefs.putLong(sizeKey(this.cache.getItem().getKey()), end);
        return;
      }

      key = sizeKey(this.cache.getItem().getKey());
    }

    Prefs.remove(key);
  }

  private synchronized void storeTtl(long ttl) {
    Prefs.putLong(ttlKey(this.cache.getItem().getKey()), ttl);
  }

  private void removeEntryKeys(Key2 key) {
    Prefs.remove(timeKey(key));
    Prefs.remove(keyPrefix(key));
    Prefs.remove(ttlKey(key));
    this.store.clear();
  }

  private static String keyPrefix(Key2 key) {
    long seed = 25049540515812L;
    String id = key.getCode();
    return decodeString(-1291170570 + -(char) -12126, -1291301640 - -(char) -9252, (int) seed) + id;
  }

  private static String timeKey(Key2 key) {
    return keyPrefix(key) + decodeString(701748780 + 16729, -701748780 - 31234, (int) 64982153411638L);
  }

  private static String ttlKey(Key2 key) {
    return keyPrefix(key) + decodeString(138803130 - (char) -18355, 138803130 - (char) -12613, (int) 130584046900447L);
  }

  private static String sizeKey(Key2 key) {
    return keyPrefix(key) + decodeString(-1089584910 - -(char) -7569, -1089453840 + -(char) -13337, (int) 73530929613004L);
  }

  @Override
  public CacheEntry2 getCurrent() {
    try {
      long seed = 31571884342584L;
      AtomicReference reference = this.pending;
      Object[] getArgs = MethodResolver.noArgs();
      Method getMethod = MethodResolver.resolve(9008209335911316788L, seed);
      Object value;
      try {
        value = getMethod.invoke(reference, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (CacheEntry2) value;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void setCurrent(License license) {
    try {
      long seed = 134097413599177L;
      String[] flags = Environment.strings();

      if (flags == null) {
        AtomicReference reference = this.pending;
        Object[] setArgs = MethodResolver.args((CacheEntry2) license);
        Method setMethod = MethodResolver.resolve(-1177640635443965626L, seed);
        try {
          setMethod.invoke(reference, setArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (license != null) {
          return;
        }
      }

      this.cancelScheduled();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public List<CacheEntry2> getEntries() {
    return this.entries;
  }

  @Override
  public void update() {
    this.cancelScheduled();
  }

  final void cancelScheduled() {
    try {
      long seed = 104368646633306L;
      String[] flags = Environment.strings();
      ScheduledFuture future = this.scheduledTask;

      if (flags == null) {
        if (future == null) {
          return;
        }

        this.scheduledTask = null;
      }

      Object[] cancelArgs = MethodResolver.args(true);
      Method cancelMethod = MethodResolver.resolve(-5252880083725908636L, seed);
      try {
        cancelMethod.invoke(future, cancelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void setEnabled(boolean enable) {
    String[] flags = Environment.strings();

    if (flags == null && enable) {
      this.scheduleTask(1L, this.getStoredTtl());
      return;
    }

    this.scheduleRefresh(this.getStoredTtl());
  }

  private void scheduleRefresh(long interval) {
    try {
      long seed = 80477207759528L;
      String[] flags = Environment.strings();

      if (flags == null && this.enabled) {
        this.scheduleTask(interval <= 0L ? hourInterval : interval, interval);
        return;
      }

      TimeUnit unit = TimeUnit.MINUTES;
      Object[] minuteArgs = MethodResolver.args(5L);
      Method minuteMethod = MethodResolver.resolve(-8437402938808241841L, seed);
      long delay;
      try {
        delay = (Long) minuteMethod.invoke(unit, minuteArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A system property may shorten the initial delay; invalid or missing values are ignored.
      try {
        delay = Math.min(Long.parseLong(System.getProperty(decodeString(1889374050 + (char) -28254,
                1889374050 + (char) -10230, (int) seed))), delay);
      } catch (Throwable ignored) {
      }

      this.scheduleTask(delay, interval);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void scheduleTask(long delay, long interval) {
    try {
      long seed = 79682424431107L;
      String[] flags = Environment.strings();
      this.cancelScheduled();
      ScheduledExecutorService executor = AppExecutorUtil.getAppScheduledExecutorService();

      Runnable task = () -> {
        long taskSeed = 126847447677774L;
        String[] taskFlags = Environment.strings();

        try {
          CacheEntry2 entry = this.getCurrent();
          if (entry != null) {
            Application application = ApplicationManager.getApplication();
            if (taskFlags != null || application != null) {
              Object[] laterArgs = MethodResolver.args((Runnable) () -> new RefreshTask(this, entry, interval).execute());
              Method laterMethod = MethodResolver.resolve(4264885853455744174L, taskSeed);
              try {
                laterMethod.invoke(application, laterArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (taskFlags == null) {
                return;
              }
            }

            this.scheduleRefresh(interval);
          }
        } catch (Throwable ignored) {
        }
      };

      long period = interval;
      if (flags == null) {
        period = period <= 0L ? hourInterval : interval;
      }

      Object[] scheduleArgs = MethodResolver.args(task, delay, period, TimeUnit.MILLISECONDS);
      Method scheduleMethod = MethodResolver.resolve(7083254426500460123L, seed);
      ScheduledFuture future;
      try {
        future = (ScheduledFuture) scheduleMethod.invoke(executor, scheduleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.scheduledTask = future;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Decodes one entry of the string table and caches the result.
  private static String decodeString(int first, int second, int seed) {
    int index = (first ^ seed ^ 0xffffabbd) & 0xffff;
    // the string table is not in the project: an entry it lacks reads as empty
    if (index >= encodedStrings.length || encodedStrings[index] == null) return "";
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int mask;
      switch (chars[0] & 0xff) {
        case 0: mask = 178; break;
        case 1: mask = 210; break;
        case 2: mask = 254; break;
        case 3: mask = 91; break;
        case 4: mask = 151; break;
        case 5: mask = 39; break;
        case 6: mask = 76; break;
        case 7: mask = 99; break;
        case 8: mask = 218; break;
        case 9: mask = 228; break;
        case 10: mask = 110; break;
        case 11: mask = 165; break;
        case 12: mask = 45; break;
        case 13: mask = 187; break;
        case 14: mask = 185; break;
        case 15: mask = 33; break;
        case 16: mask = 125; break;
        case 17: mask = 148; break;
        case 18: mask = 191; break;
        case 19: mask = 193; break;
        case 20: mask = 83; break;
        case 21: mask = 56; break;
        case 22: mask = 169; break;
        case 23: mask = 166; break;
        case 24: mask = 247; break;
        case 25: mask = 16; break;
        case 26: mask = 229; break;
        case 27: mask = 250; break;
        case 28: mask = 61; break;
        case 29: mask = 48; break;
        case 30: mask = 14; break;
        case 31: mask = 31; break;
        case 32: mask = 1; break;
        case 33: mask = 137; break;
        case 34: mask = 203; break;
        case 35: mask = 32; break;
        case 36: mask = 114; break;
        case 37: mask = 105; break;
        case 38: mask = 44; break;
        case 39: mask = 78; break;
        case 40: mask = 141; break;
        case 41: mask = 217; break;
        case 42: mask = 182; break;
        case 43: mask = 175; break;
        case 44: mask = 181; break;
        case 45: mask = 221; break;
        case 46: mask = 24; break;
        case 47: mask = 128; break;
        case 48: mask = 106; break;
        case 49: mask = 87; break;
        case 50: mask = 240; break;
        case 51: mask = 239; break;
        case 52: mask = 71; break;
        case 53: mask = 170; break;
        case 54: mask = 63; break;
        case 55: mask = 94; break;
        case 56: mask = 179; break;
        case 57: mask = 126; break;
        case 58: mask = 243; break;
        case 59: mask = 136; break;
        case 60: mask = 242; break;
        case 61: mask = 255; break;
        case 62: mask = 140; break;
        case 63: mask = 46; break;
        case 64: mask = 184; break;
        case 65: mask = 208; break;
        case 66: mask = 100; break;
        case 67: mask = 108; break;
        case 68: mask = 65; break;
        case 69: mask = 80; break;
        case 70: mask = 25; break;
        case 71: mask = 117; break;
        case 72: mask = 209; break;
        case 73: mask = 206; break;
        case 74: mask = 55; break;
        case 75: mask = 40; break;
        case 76: mask = 35; break;
        case 77: mask = 22; break;
        case 78: mask = 132; break;
        case 79: mask = 68; break;
        case 80: mask = 66; break;
        case 81: mask = 127; break;
        case 82: mask = 195; break;
        case 83: mask = 133; break;
        case 84: mask = 26; break;
        case 85: mask = 186; break;
        case 86: mask = 196; break;
        case 87: mask = 109; break;
        case 88: mask = 115; break;
        case 89: mask = 90; break;
        case 90: mask = 238; break;
        case 91: mask = 74; break;
        case 92: mask = 226; break;
        case 93: mask = 189; break;
        case 94: mask = 147; break;
        case 95: mask = 211; break;
        case 96: mask = 188; break;
        case 97: mask = 82; break;
        case 98: mask = 67; break;
        case 99: mask = 41; break;
        case 100: mask = 164; break;
        case 101: mask = 190; break;
        case 102: mask = 224; break;
        case 103: mask = 157; break;
        case 104: mask = 34; break;
        case 105: mask = 64; break;
        case 106: mask = 232; break;
        case 107: mask = 77; break;
        case 108: mask = 134; break;
        case 109: mask = 70; break;
        case 110: mask = 212; break;
        case 111: mask = 202; break;
        case 112: mask = 159; break;
        case 113: mask = 236; break;
        case 114: mask = 120; break;
        case 115: mask = 160; break;
        case 116: mask = 89; break;
        case 117: mask = 244; break;
        case 118: mask = 192; break;
        case 119: mask = 8; break;
        case 120: mask = 176; break;
        case 121: mask = 72; break;
        case 122: mask = 9; break;
        case 123: mask = 58; break;
        case 124: mask = 28; break;
        case 125: mask = 167; break;
        case 126: mask = 5; break;
        case 127: mask = 155; break;
        case 128: mask = 42; break;
        case 129: mask = 213; break;
        case 130: mask = 20; break;
        case 131: mask = 177; break;
        case 132: mask = 145; break;
        case 133: mask = 73; break;
        case 134: mask = 161; break;
        case 135: mask = 219; break;
        case 136: mask = 174; break;
        case 137: mask = 104; break;
        case 138: mask = 36; break;
        case 139: mask = 75; break;
        case 140: mask = 12; break;
        case 141: mask = 111; break;
        case 142: mask = 205; break;
        case 143: mask = 251; break;
        case 144: mask = 53; break;
        case 145: mask = 119; break;
        case 146: mask = 171; break;
        case 147: mask = 252; break;
        case 148: mask = 222; break;
        case 149: mask = 51; break;
        case 150: mask = 107; break;
        case 151: mask = 233; break;
        case 152: mask = 23; break;
        case 153: mask = 150; break;
        case 154: mask = 103; break;
        case 155: mask = 129; break;
        case 156: mask = 93; break;
        case 157: mask = 230; break;
        case 158: mask = 113; break;
        case 159: mask = 253; break;
        case 160: mask = 149; break;
        case 161: mask = 4; break;
        case 162: mask = 2; break;
        case 163: mask = 85; break;
        case 164: mask = 112; break;
        case 165: mask = 37; break;
        case 166: mask = 95; break;
        case 167: mask = 156; break;
        case 168: mask = 139; break;
        case 169: mask = 0; break;
        case 170: mask = 102; break;
        case 171: mask = 172; break;
        case 172: mask = 231; break;
        case 173: mask = 223; break;
        case 174: mask = 207; break;
        case 175: mask = 162; break;
        case 176: mask = 7; break;
        case 177: mask = 50; break;
        case 178: mask = 101; break;
        case 179: mask = 214; break;
        case 180: mask = 235; break;
        case 181: mask = 88; break;
        case 182: mask = 152; break;
        case 183: mask = 201; break;
        case 184: mask = 79; break;
        case 185: mask = 121; break;
        case 186: mask = 198; break;
        case 187: mask = 227; break;
        case 188: mask = 143; break;
        case 189: mask = 81; break;
        case 190: mask = 3; break;
        case 191: mask = 47; break;
        case 192: mask = 142; break;
        case 193: mask = 158; break;
        case 194: mask = 62; break;
        case 195: mask = 168; break;
        case 196: mask = 194; break;
        case 197: mask = 204; break;
        case 198: mask = 225; break;
        case 199: mask = 163; break;
        case 200: mask = 123; break;
        case 201: mask = 92; break;
        case 202: mask = 59; break;
        case 203: mask = 245; break;
        case 204: mask = 30; break;
        case 205: mask = 10; break;
        case 206: mask = 118; break;
        case 207: mask = 246; break;
        case 208: mask = 153; break;
        case 209: mask = 96; break;
        case 210: mask = 116; break;
        case 211: mask = 49; break;
        case 212: mask = 38; break;
        case 213: mask = 6; break;
        case 214: mask = 43; break;
        case 215: mask = 220; break;
        case 216: mask = 29; break;
        case 217: mask = 69; break;
        case 218: mask = 131; break;
        case 219: mask = 19; break;
        case 220: mask = 234; break;
        case 221: mask = 130; break;
        case 222: mask = 60; break;
        case 223: mask = 216; break;
        case 224: mask = 84; break;
        case 225: mask = 11; break;
        case 226: mask = 146; break;
        case 227: mask = 17; break;
        case 228: mask = 97; break;
        case 229: mask = 57; break;
        case 230: mask = 173; break;
        case 231: mask = 13; break;
        case 232: mask = 86; break;
        case 233: mask = 54; break;
        case 234: mask = 183; break;
        case 235: mask = 144; break;
        case 236: mask = 237; break;
        case 237: mask = 124; break;
        case 238: mask = 98; break;
        case 239: mask = 15; break;
        case 240: mask = 52; break;
        case 241: mask = 21; break;
        case 242: mask = 200; break;
        case 243: mask = 135; break;
        case 244: mask = 241; break;
        case 245: mask = 122; break;
        case 246: mask = 138; break;
        case 247: mask = 154; break;
        case 248: mask = 27; break;
        case 249: mask = 199; break;
        case 250: mask = 249; break;
        case 251: mask = 215; break;
        case 252: mask = 180; break;
        case 253: mask = 197; break;
        case 254: mask = 18; break;
        default: mask = 248; break;
      }

      int mixed = second ^ seed;
      int evenKey = (mixed & 0xff) - mask;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - mask;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] = (char) (chars[pos] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }

      decodedStrings[index] = new String(chars).intern();
    }

    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Builds the encoded string table, then resolves the logger and the default intervals.
  static {
    try {
      long seed = 83524391210363L;
      String[] strings = new String[28];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      char chunkLength = '7';
      int offset = -1;
      int key = 12;
      boolean secondBlob = false;

      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (blobLength == 0) break;
        offset++;
        char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
        int pos = 0;
        do {
          int mask;
          switch (pos % 7) {
            case 0: mask = 121; break;
            case 1: mask = 46; break;
            case 2: mask = 27; break;
            case 3: mask = 104; break;
            case 4: mask = 71; break;
            case 5: mask = 54; break;
            default: mask = 41; break;
          }
          chars[pos] = (char) (chars[pos] ^ (key ^ mask));
          pos++;
        } while (pos < chars.length);

        strings[count++] = new String(chars).intern();
        if ((offset += chunkLength) < blobLength) {
          chunkLength = blob.charAt(offset);
          continue;
        }

        if (secondBlob) {
          break;
        }

        blob = "";
        blobLength = "".length();
        chunkLength = '\u0006';
        offset = -1;
        key = 52;
        secondBlob = true;
      }

      encodedStrings = strings;
      decodedStrings = new String[28];
      LOG = Logger.getInstance(decodeString(-162264660 - -(char) -25304, 162264660 - (char) -29545, (int) seed));

      TimeUnit hours = TimeUnit.HOURS;
      Object[] hourArgs = MethodResolver.args(1L);
      Method hourMethod = MethodResolver.resolve(953444241700681372L, seed);
      long hourValue;
      try {
        hourValue = (Long) hourMethod.invoke(hours, hourArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      hourInterval = hourValue;

      TimeUnit days = TimeUnit.DAYS;
      Object[] dayArgs = MethodResolver.args(2L);
      Method dayMethod = MethodResolver.resolve(953444241700681372L, seed);
      long dayValue;
      try {
        dayValue = (Long) dayMethod.invoke(days, dayArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      dayInterval = dayValue;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
}
