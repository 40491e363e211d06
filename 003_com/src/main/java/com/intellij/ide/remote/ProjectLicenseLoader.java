package com.intellij.ide.remote;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

import com.intellij.ide.licensing.ItemPresentation;
import com.intellij.ide.licensing.ErrorReporter;
import com.I.d.b.licensing.AccountManager;
import com.intellij.ide.licensing.EntryProcessor;
import com.intellij.ide.cache.LicenseEntry;
import com.intellij.ide.cache.LicenseKey;
import com.intellij.ide.licensing.dialogs.ApplicationCallback;
import com.intellij.ide.dialogs.ErrorDialogs;
import com.jetbrains.codeWithMe.model.MemberLookup;

/**
 * Fields and methods are reached through {@link MemberLookup} by hashed keys that depend on the
 * {@code key} argument passed to each member.
 */
public class ProjectLicenseLoader extends AssetUtil {

  private final ItemPresentation loader;
  private final ProjectCache cache;
  private final ErrorReporter facade;
  private final BiConsumer<? super Project, Boolean> onComplete;
  private final BiConsumer<? super Project, ? super LicensingFacade> onLicensed;
  private final Future<? extends Project> projectFuture;
  private final ProjectHandle handle;
  private final String title;
  private final File licenseFile;
  private final Collection<LicenseEntry> entries;
  private final String statusText;
  private volatile boolean disposed;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decrypts the string table used by decodeString.
  static {
    String[] decoded = new String[13];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0015';
    int offset = -1;
    chunks:
    while (true) {
      int seed = 61;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int mode = stage;
        char[] chars = chunk.toCharArray();
        int length = chars.length;
        int index = 0;
        int chunkSeed = seed;
        boolean checkEnd = length > 1;
        while (true) {
          if (checkEnd) {
            if (length <= index) {
              String value = new String(chars).intern();
              switch (mode) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  encodedStrings = decoded;
                  decodedStrings = new String[13];
                  break chunks;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue chunks;
                  }
                  data = "";
                  dataLength = "".length();
                  chunkLength = '\u0006';
                  offset = -1;
                  break;
              }
              seed = 97;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            checkEnd = false;
            continue;
          }
          int xorSeed = chunkSeed;
          int position = index;
          while (true) {
            char current = chars[position];
            int step;
            switch (index % 7) {
              case 0:
                step = 75;
                break;
              case 1:
                step = 18;
                break;
              case 2:
                step = 63;
                break;
              case 3:
                step = 108;
                break;
              case 4:
                step = 96;
                break;
              case 5:
                step = 86;
                break;
              default:
                step = 30;
                break;
            }
            chars[position] = (char) (current ^ (xorSeed ^ step));
            index++;
            if (chunkSeed != 0) {
              checkEnd = true;
              break;
            }
            xorSeed = chunkSeed;
            position = chunkSeed;
          }
        }
      }
    }
  }

  public ProjectLicenseLoader(
    ProjectHandle handle,
    int metric,
    long key,
    String title,
    Collection entries,
    AccountManager validator,
    String statusText,
    Future projectFuture,
    BiConsumer onComplete,
    @NotNull BiConsumer onLicensed,
    @NotNull File licenseFile
  ) {
    super(createSupplier(licenseFile), key ^ 0x7908fc682100L, validator);
    long cacheKey = key ^ 0x2610747ac092L;
    long stateKey = key ^ 0x39e5b40c42f5L;
    long idKey = key ^ 0x14454b344142L;
    long licenseKey = key ^ 0x16f7271a9ad2L;
    long dialogKey = key ^ 0xc1e4b4390d4L;
    try {
      MemberLookup.field(443216331338052690L, key).setBoolean(this, true);
      this.handle = handle;
      this.statusText = statusText;
      Object[] copyArgs = MemberLookup.args(entries);
      Method copyMethod = MemberLookup.method(441766269808279373L, key);
      Collection copied;
      try {
        copied = (Collection) copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.entries = copied;
      this.projectFuture = projectFuture;
      this.title = title;
      this.licenseFile = licenseFile;
      cache = new LicenseCache(handle, title, metric, cacheKey);
      loader = new ItemPresentation(handle, stateKey);
      Object[] idArgs = MemberLookup.args(idKey);
      Method idMethod = MemberLookup.method(443321358616093146L, key);
      String id;
      try {
        id = (String) idMethod.invoke(handle, idArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      facade = new ErrorDialogs(dialogKey, new LicenseKey(id, licenseKey));
      this.onComplete = onComplete;
      this.onLicensed = onLicensed;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  // Checks the file argument before the superclass constructor runs.
  private static NullableSupplier createSupplier(File licenseFile) {
    if (licenseFile == null) {
      formatError(0);
    }
    return new NullableSupplier(() -> null);
  }

  @Override
  protected boolean isActive(long key) {
    try {
      return MemberLookup.field(9030738675526209319L, key).getBoolean(this);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public ErrorReporter getFacade(long key) {
    try {
      return (ErrorReporter) MemberLookup.field(6581641488616377658L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  @NotNull
  public ItemPresentation getState(long key) {
    try {
      ItemPresentation state = (ItemPresentation) MemberLookup.field(-2528042351260768982L, key).get(this);
      if (key >= 0L && state == null) {
        Object[] reportArgs = MemberLookup.args(1);
        Method reportMethod = MemberLookup.method(-2530460968496420295L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return state;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public String getLabel(long key) {
    try {
      long formatKey = key ^ 0x14a096264c0fL;
      Object[] formatArgs = MemberLookup.args(decodeString(162133590 - 8955, 162133590 - 5914, (int) key),
        (int) (formatKey >>> 32), (int) (formatKey << 32 >>> 48), (short) (int) (formatKey << 48 >>> 48),
        new Object[]{});
      Method formatMethod = MemberLookup.method(695687685677100094L, key);
      try {
        return (String) formatMethod.invoke(null, formatArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  @NotNull
  public ProjectCache getCache(int high, int mid, short low) {
    try {
      long key = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
      ProjectCache result = (ProjectCache) MemberLookup.field(-3071681906661036928L, key).get(this);
      if (result == null) {
        Object[] reportArgs = MemberLookup.args(2);
        Method reportMethod = MemberLookup.method(-3073781240997567601L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public void processEntries(@NotNull EntryProcessor processor, long key) {
    try {
      long loaderKey = key ^ 0x39d6fdf04335L;
      long resetKey = key ^ 0xf4ec636ae3eL;
      int resetKeyHigh = (int) (resetKey >>> 32);
      int resetKeyMid = (int) (resetKey << 32 >>> 48);
      int resetKeyLow = (int) (resetKey << 48 >>> 48);
      long collectKey = key ^ 0x28e0369c2226L;
      int collectKeyHigh = (int) (collectKey >>> 32);
      int collectKeyMid = (int) (collectKey << 32 >>> 48);
      int collectKeyLow = (int) (collectKey << 48 >>> 48);
      long reportKey = key ^ 0x65a001908234L;
      long delayKey = key ^ 0x5ac76cf6ee51L;
      long scheduleKey = key ^ 0x34a5083aa3b4L;
      long handleKey = key ^ 0x7c107f8a5e32L;
      int handleKeyHigh = (int) (handleKey >>> 32);
      int handleKeyMid = (int) (handleKey << 32 >>> 48);
      int handleKeyLow = (int) (handleKey << 48 >>> 48);
      long dispatchKey = key ^ 0x49520b69f57eL;
      String marker = AssetUtil.getMarker();
      if (processor == null) {
        Object[] reportArgs = MemberLookup.args(3);
        Method reportMethod = MemberLookup.method(733397491624672501L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object entrySource = MemberLookup.field(733462242056158557L, key).get(this);
      Object[] iteratorArgs = MemberLookup.noArgs();
      Method iteratorMethod = MemberLookup.method(723420695620974133L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(entrySource, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = MemberLookup.noArgs();
        Method hasNextMethod = MemberLookup.method(723839693499095787L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object results;
        collected:
        {
          collect:
          {
            reset:
            {
              if (hasNext) {
                Object[] nextArgs = MemberLookup.noArgs();
                Method nextMethod = MemberLookup.method(723952612674515010L, key);
                Object next;
                try {
                  next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                LicenseEntry entry = (LicenseEntry) next;
                Object loaders = MemberLookup.field(732991003968806597L, key).get(this);
                Object[] addArgs = MemberLookup.args(new EntryLoader(this, entry, loaderKey,
                  (String) MemberLookup.field(733069515948853511L, key).get(this),
                  (File) MemberLookup.field(733156155990526114L, key).get(this)));
                Method addMethod = MemberLookup.method(733731525516871174L, key);
                try {
                  addMethod.invoke(loaders, addArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                results = marker;
                if (key < 0L) {
                  break collected;
                }
                if (results == null) {
                  break collect;
                }
                if (marker != null) {
                  continue;
                }
                if (key < 0L) {
                  break reset;
                }
              }
              try {
                Object[] runArgs = MemberLookup.noArgs();
                Method runMethod = MemberLookup.method(733223442678911632L, key);
                try {
                  runMethod.invoke(processor, runArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable failure) {
                Object[] resetValueArgs = MemberLookup.noArgs();
                Method resetValueMethod = MemberLookup.method(733326858290560656L, key);
                Object resetValue;
                try {
                  resetValue = resetValueMethod.invoke(null, resetValueArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] resetArgs = MemberLookup.args(resetKeyHigh, resetKeyMid, (short) resetKeyLow, resetValue);
                Method resetMethod = MemberLookup.method(730444433076511454L, key);
                try {
                  resetMethod.invoke(this, resetArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] collectArgs = MemberLookup.args(collectKeyHigh, true, null, collectKeyMid, (short) collectKeyLow);
                Method collectMethod = MemberLookup.method(730534832326654689L, key);
                Collection collection;
                try {
                  collection = (Collection) collectMethod.invoke(this, collectArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                done:
                {
                  Object current;
                  resolved:
                  {
                    fromLoader:
                    {
                      MemberLookup.field(733283533380278087L, key).setBoolean(this, true);
                      current = collection;
                      if (key <= 0L) {
                        break resolved;
                      }
                      if (marker == null) {
                        break fromLoader;
                      }
                      Object[] emptyArgs = MemberLookup.noArgs();
                      Method emptyMethod = MemberLookup.method(733771938657534153L, key);
                      boolean empty;
                      try {
                        empty = (Boolean) emptyMethod.invoke(current, emptyArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      if (empty) {
                        Object[] reportArgs = MemberLookup.args(reportKey,
                          MemberLookup.field(730605402288839762L, key).get(null));
                        Method reportMethod = MemberLookup.method(730684345108117747L, key);
                        try {
                          reportMethod.invoke(this, reportArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        if (marker != null) {
                          break done;
                        }
                      }
                      Object scheduler = MemberLookup.field(730157224828655485L, key).get(this);
                      Object[] delayArgs = MemberLookup.args(delayKey);
                      Method delayMethod = MemberLookup.method(730263670125562667L, key);
                      long delay;
                      try {
                        delay = (Long) delayMethod.invoke(null, delayArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] scheduleArgs = MemberLookup.args(Math.min(Math.max(5000L, delay), 900000L), this,
                        scheduleKey);
                      Method scheduleMethod = MemberLookup.method(730290879409162498L, key);
                      try {
                        scheduleMethod.invoke(scheduler, scheduleArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] firstIteratorArgs = MemberLookup.noArgs();
                      Method firstIteratorMethod = MemberLookup.method(723420695620974133L, key);
                      Object collected;
                      try {
                        collected = firstIteratorMethod.invoke(collection, firstIteratorArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] firstArgs = MemberLookup.noArgs();
                      Method firstMethod = MemberLookup.method(723952612674515010L, key);
                      try {
                        current = firstMethod.invoke(collected, firstArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    }
                    EntryLoader entryLoader = (EntryLoader) current;
                    Object[] handleArgs = MemberLookup.args(handleKeyHigh, handleKeyMid, (short) handleKeyLow);
                    Method handleMethod = MemberLookup.method(730363718825743587L, key);
                    try {
                      current = handleMethod.invoke(entryLoader, handleArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  ProjectHandle projectHandle = (ProjectHandle) current;
                  Object[] dispatchArgs = MemberLookup.args(dispatchKey,
                    MemberLookup.field(729907185535199802L, key).get(this),
                    (ApplicationCallback) application -> {
                      try {
                        long lambdaKey = 783739344890L;
                        Object[] callbackArgs = MemberLookup.args(application, lambdaKey ^ 0xa322d57b3aL,
                          projectHandle, null);
                        Method callbackMethod = MemberLookup.method(6238761624836365647L, lambdaKey);
                        try {
                          callbackMethod.invoke(this, callbackArgs);
                          return;
                        } catch (InvocationTargetException invocationError) {
                          throw invocationError.getTargetException();
                        }
                      } catch (Throwable thrown) {
                        throw rethrow$(thrown);
                      }
                    });
                  Method dispatchMethod = MemberLookup.method(729953441008687645L, key);
                  try {
                    dispatchMethod.invoke(null, dispatchArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                throw failure;
              }
            }
            Object[] resetValueArgs = MemberLookup.noArgs();
            Method resetValueMethod = MemberLookup.method(733326858290560656L, key);
            Object resetValue;
            try {
              resetValue = resetValueMethod.invoke(null, resetValueArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] resetArgs = MemberLookup.args(resetKeyHigh, resetKeyMid, (short) resetKeyLow, resetValue);
            Method resetMethod = MemberLookup.method(730444433076511454L, key);
            try {
              resetMethod.invoke(this, resetArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] collectArgs = MemberLookup.args(collectKeyHigh, true, null, collectKeyMid, (short) collectKeyLow);
          Method collectMethod = MemberLookup.method(730534832326654689L, key);
          try {
            results = collectMethod.invoke(this, collectArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Collection collection = (Collection) results;
        Object current;
        resolved:
        {
          fromLoader:
          {
            MemberLookup.field(733283533380278087L, key).setBoolean(this, true);
            current = collection;
            if (key <= 0L) {
              break resolved;
            }
            if (marker == null) {
              break fromLoader;
            }
            Object[] emptyArgs = MemberLookup.noArgs();
            Method emptyMethod = MemberLookup.method(733771938657534153L, key);
            boolean empty;
            try {
              empty = (Boolean) emptyMethod.invoke(current, emptyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (empty) {
              Object[] reportArgs = MemberLookup.args(reportKey,
                MemberLookup.field(730605402288839762L, key).get(null));
              Method reportMethod = MemberLookup.method(730684345108117747L, key);
              try {
                reportMethod.invoke(this, reportArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (marker != null) {
                return;
              }
            }
            Object scheduler = MemberLookup.field(730157224828655485L, key).get(this);
            Object[] delayArgs = MemberLookup.args(delayKey);
            Method delayMethod = MemberLookup.method(730263670125562667L, key);
            long delay;
            try {
              delay = (Long) delayMethod.invoke(null, delayArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] scheduleArgs = MemberLookup.args(Math.min(Math.max(5000L, delay), 900000L), this, scheduleKey);
            Method scheduleMethod = MemberLookup.method(730290879409162498L, key);
            try {
              scheduleMethod.invoke(scheduler, scheduleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] firstIteratorArgs = MemberLookup.noArgs();
            Method firstIteratorMethod = MemberLookup.method(723420695620974133L, key);
            Object collected;
            try {
              collected = firstIteratorMethod.invoke(collection, firstIteratorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] firstArgs = MemberLookup.noArgs();
            Method firstMethod = MemberLookup.method(723952612674515010L, key);
            try {
              current = firstMethod.invoke(collected, firstArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          EntryLoader entryLoader = (EntryLoader) current;
          Object[] handleArgs = MemberLookup.args(handleKeyHigh, handleKeyMid, (short) handleKeyLow);
          Method handleMethod = MemberLookup.method(730363718825743587L, key);
          try {
            current = handleMethod.invoke(entryLoader, handleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        ProjectHandle projectHandle = (ProjectHandle) current;
        Object[] dispatchArgs = MemberLookup.args(dispatchKey,
          MemberLookup.field(729907185535199802L, key).get(this),
          (ApplicationCallback) application -> {
            try {
              long lambdaKey = 783739344890L;
              Object[] callbackArgs = MemberLookup.args(application, lambdaKey ^ 0xa322d57b3aL, projectHandle, null);
              Method callbackMethod = MemberLookup.method(6238761624836365647L, lambdaKey);
              try {
                callbackMethod.invoke(this, callbackArgs);
                return;
              } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
              }
            } catch (Throwable thrown) {
              throw rethrow$(thrown);
            }
          });
        Method dispatchMethod = MemberLookup.method(729953441008687645L, key);
        try {
          dispatchMethod.invoke(null, dispatchArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  protected final void setActive(long key) {
    try {
      Object[] notifyArgs = MemberLookup.args(false, key ^ 0x7788b87c289bL);
      Method notifyMethod = MemberLookup.method(7011328663773035094L, key);
      try {
        notifyMethod.invoke(this, notifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  protected final void activate(long key) {
    try {
      Object[] notifyArgs = MemberLookup.args(true, key ^ 0x9843944d701L);
      Method notifyMethod = MemberLookup.method(-7001056412800629300L, key);
      try {
        notifyMethod.invoke(this, notifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private void notifyCompletion(boolean completed, long key) {
    String marker = AssetUtil.getMarker();
    try {
      Object future = MemberLookup.field(5319380673270442441L, key).get(this);
      Object[] getArgs = MemberLookup.args(10L, TimeUnit.MILLISECONDS);
      Method getMethod = MemberLookup.method(5319527700053999518L, key);
      Object result;
      try {
        result = getMethod.invoke(future, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project project = (Project) result;
      if (marker != null && project == null) {
        return;
      }
      if (!project.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        if (key < 0L) {
          return;
        }
        if (marker != null && application == null) {
          return;
        }
        Object[] invokeArgs = MemberLookup.args((Runnable) () -> {
          try {
            long lambdaKey = 16861583483372L;
            if (!project.isDisposed()) {
              Object consumer = MemberLookup.field(-6881342428123815625L, lambdaKey).get(this);
              Object[] consumerArgs = MemberLookup.args(project, Boolean.valueOf(completed));
              Method acceptMethod = MemberLookup.method(-6863817554829129392L, lambdaKey);
              try {
                acceptMethod.invoke(consumer, consumerArgs);
              } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
              }
            }
          } catch (Throwable thrown) {
            throw rethrow$(thrown);
          }
        }, ModalityState.nonModal());
        Method invokeMethod = MemberLookup.method(5319521944650831325L, key);
        try {
          invokeMethod.invoke(application, invokeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable ignored) {
      // Any failure is ignored.
    }
  }

  @Override
  @NotNull
  public Deferred fetchLicense(long key) {
    try {
      long superKey = key ^ 0L;
      long mapKey = key ^ 0x641e47ecb9cfL;
      String marker = AssetUtil.getMarker();
      Deferred deferred = super.fetchLicense(superKey);
      useOwn:
      {
        boolean ready;
        checked:
        {
          Object tracker = MemberLookup.field(-8179846619738722720L, key).get(this);
          Object[] readyArgs = MemberLookup.noArgs();
          Method readyMethod = MemberLookup.method(-8196241692117770438L, key);
          try {
            ready = (Boolean) readyMethod.invoke(tracker, readyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (marker == null) {
            break checked;
          }
          if (!ready) {
            break useOwn;
          }
          Object secondTracker = MemberLookup.field(-8179846619738722720L, key).get(this);
          Object[] doneArgs = MemberLookup.noArgs();
          Method doneMethod = MemberLookup.method(-8179208329188750622L, key);
          try {
            ready = (Boolean) doneMethod.invoke(secondTracker, doneArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (ready) {
          break useOwn;
        }
        Object[] mapArgs = MemberLookup.args(mapKey, GlobalScope.INSTANCE, deferred,
          (Function<Object, Object>) value -> {
            try {
              long lambdaKey = 104311494585080L;
              String lambdaMarker = AssetUtil.getMarker();
              dispatch:
              {
                if (lambdaMarker == null) {
                  return value;
                }
                if (!(value instanceof LicensingFacade)) {
                  break dispatch;
                }
                try {
                  Object projectSource = MemberLookup.field(-6083716137033659511L, lambdaKey).get(this);
                  Object[] projectArgs = MemberLookup.noArgs();
                  Method projectMethod = MemberLookup.method(-6083424323346467409L, lambdaKey);
                  Object projectValue;
                  try {
                    projectValue = projectMethod.invoke(projectSource, projectArgs);
                  } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                  }
                  Project project = (Project) projectValue;
                  Application application = ApplicationManager.getApplication();
                  Object[] invokeArgs = MemberLookup.args((Runnable) () -> {
                    try {
                      long innerKey = 47122666289844L;
                      Object consumer = MemberLookup.field(-299395850403460766L, innerKey).get(this);
                      Object[] consumerArgs = MemberLookup.args(project, (LicensingFacade) value);
                      Method acceptMethod = MemberLookup.method(-295276309927915000L, innerKey);
                      try {
                        acceptMethod.invoke(consumer, consumerArgs);
                        return;
                      } catch (InvocationTargetException acceptError) {
                        throw acceptError.getTargetException();
                      }
                    } catch (Throwable thrown) {
                      throw rethrow$(thrown);
                    }
                  }, ModalityState.any());
                  Method invokeMethod = MemberLookup.method(-6083573751593683043L, lambdaKey);
                  try {
                    invokeMethod.invoke(application, invokeArgs);
                  } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                  }
                } catch (Throwable ignored) {
                  // Notification failures do not affect the returned value.
                }
              }
              return value;
            } catch (Throwable thrown) {
              throw rethrow$(thrown);
            }
          });
        Method mapMethod = MemberLookup.method(-8179564855511077363L, key);
        Deferred mapped;
        try {
          mapped = (Deferred) mapMethod.invoke(null, mapArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key > 0L && mapped == null) {
          Object[] reportArgs = MemberLookup.args(5);
          Method reportMethod = MemberLookup.method(-8180802727414269777L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return mapped;
      }
      if (deferred != null) {
        return deferred;
      }
      Object[] reportArgs = MemberLookup.args(4);
      Method reportMethod = MemberLookup.method(-8180802727414269777L, key);
      try {
        reportMethod.invoke(null, reportArgs);
        return deferred;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  protected void stop(long key) {
    try {
      long clearKey = key ^ 0x6feb8505e1edL;
      long superKey = key ^ 0L;
      try {
        MemberLookup.field(-2862906185272219088L, key).setBoolean(this, false);
        Object[] clearArgs = MemberLookup.args(clearKey,
          MemberLookup.field(-2861976632688718687L, key).get(this));
        Method clearMethod = MemberLookup.method(-2863648875186350675L, key);
        try {
          clearMethod.invoke(null, clearArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        super.stop(superKey);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  // Throws the exception for a @NotNull violation; cases 1, 2, 4 and 5 are return values.
  private static void formatError(int argument) {
    long key = 111002546054024L;
    String marker = AssetUtil.getMarker();
    String format;
    switch (argument) {
      case 1:
      case 2:
      case 4:
      case 5:
        format = decodeString(883673940 + (char) -21293, 883673940 + 26890, (int) key);
        break;
      default:
        format = decodeString(883673940 + (char) -21294, -883673940 - 30640, (int) key);
        break;
    }
    int size = argument;
    if (marker != null) {
      switch (argument) {
        case 1:
        case 2:
        case 4:
        case 5:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] formatArgs = new Object[size];
    if (marker != null) {
      switch (argument) {
        case 1:
        case 2:
        case 4:
        case 5:
          formatArgs[0] = decodeString(883673940 + (char) -21299, -883673940 + -(char) -23803, (int) key);
          break;
        case 3:
          formatArgs[0] = decodeString(883673940 + (char) -21298, 883673940 + 20217, (int) key);
          break;
        default:
          formatArgs[0] = decodeString(883673940 + (char) -21300, 883673940 + 20064, (int) key);
          break;
      }
    }
    // Without a marker the following cases fall through and overwrite the value.
    switch (argument) {
      default:
        formatArgs[1] = decodeString(883673940 + (char) -21297, -883673940 - 17691, (int) key);
        if (marker != null) {
          break;
        }
      case 1:
        formatArgs[1] = decodeString(883673940 + (char) -21288, 883673940 + 23056, (int) key);
        if (marker != null) {
          break;
        }
      case 2:
        formatArgs[1] = decodeString(883673940 + (char) -21287, 883673940 + (char) -29743, (int) key);
        if (marker != null) {
          break;
        }
      case 4:
      case 5:
        formatArgs[1] = decodeString(883673940 + (char) -21286, 883673940 + (char) -30442, (int) key);
    }
    switch (argument) {
      default:
        formatArgs[2] = decodeString(883673940 + (char) -21285, 883673940 + (char) -25548, (int) key);
        if (marker != null) {
          break;
        }
      case 1:
      case 2:
      case 4:
      case 5:
        if (marker != null) {
          break;
        }
      case 3:
        formatArgs[2] = decodeString(883673940 + (char) -21292, -883673940 - 29220, (int) key);
    }
    String message = String.format(format, formatArgs);
    RuntimeException error;
    switch (argument) {
      case 1:
      case 2:
      case 4:
      case 5:
        error = new IllegalStateException(message);
        break;
      default:
        error = new IllegalArgumentException(message);
        break;
    }
    throw error;
  }

  // Decrypts and caches the string in the slot chosen by the first and last arguments.
  private static String decodeString(int id, int seed, int key) {
    int slot = (id ^ key ^ 0xffffdbac) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int base = 116;
      switch (chars[0] & 0xff) {
        case 0: {
          base = 231;
          break;
        }
        case 1: {
          base = 32;
          break;
        }
        case 2: {
          base = 144;
          break;
        }
        case 3: {
          base = 78;
          break;
        }
        case 4: {
          base = 30;
          break;
        }
        case 5: {
          base = 217;
          break;
        }
        case 6: {
          base = 40;
          break;
        }
        case 7: {
          base = 182;
          break;
        }
        case 8: {
          base = 123;
          break;
        }
        case 9: {
          base = 71;
          break;
        }
        case 10: {
          base = 196;
          break;
        }
        case 11: {
          base = 202;
          break;
        }
        case 12: {
          base = 186;
          break;
        }
        case 13: {
          base = 198;
          break;
        }
        case 14: {
          base = 47;
          break;
        }
        case 15: {
          base = 113;
          break;
        }
        case 16: {
          base = 97;
          break;
        }
        case 17: {
          base = 225;
          break;
        }
        case 18: {
          base = 57;
          break;
        }
        case 19: {
          base = 129;
          break;
        }
        case 20: {
          base = 27;
          break;
        }
        case 21: {
          base = 229;
          break;
        }
        case 22: {
          base = 25;
          break;
        }
        case 23: {
          base = 29;
          break;
        }
        case 24: {
          base = 153;
          break;
        }
        case 25: {
          base = 166;
          break;
        }
        case 26: {
          base = 188;
          break;
        }
        case 27: {
          base = 48;
          break;
        }
        case 28: {
          base = 62;
          break;
        }
        case 29: {
          base = 60;
          break;
        }
        case 30: {
          base = 10;
          break;
        }
        case 31: {
          base = 15;
          break;
        }
        case 32: {
          base = 189;
          break;
        }
        case 33: {
          base = 112;
          break;
        }
        case 34: {
          base = 128;
          break;
        }
        case 35: {
          base = 249;
          break;
        }
        case 36: {
          base = 135;
          break;
        }
        case 37: {
          base = 180;
          break;
        }
        case 38: {
          base = 190;
          break;
        }
        case 39: {
          base = 250;
          break;
        }
        case 40: {
          base = 79;
          break;
        }
        case 41: {
          base = 207;
          break;
        }
        case 42: {
          base = 49;
          break;
        }
        case 43: {
          base = 121;
          break;
        }
        case 44: {
          base = 131;
          break;
        }
        case 45: {
          base = 61;
          break;
        }
        case 46: {
          base = 170;
          break;
        }
        case 47: {
          base = 158;
          break;
        }
        case 48: {
          base = 83;
          break;
        }
        case 49: {
          base = 232;
          break;
        }
        case 50: {
          base = 165;
          break;
        }
        case 51: {
          base = 0;
          break;
        }
        case 52: {
          base = 162;
          break;
        }
        case 53: {
          base = 107;
          break;
        }
        case 54: {
          base = 138;
          break;
        }
        case 55: {
          base = 216;
          break;
        }
        case 56: {
          base = 136;
          break;
        }
        case 57: {
          base = 89;
          break;
        }
        case 58: {
          base = 53;
          break;
        }
        case 59: {
          base = 66;
          break;
        }
        case 60: {
          base = 184;
          break;
        }
        case 61: {
          base = 251;
          break;
        }
        case 62: {
          base = 52;
          break;
        }
        case 63: {
          base = 127;
          break;
        }
        case 64: {
          base = 125;
          break;
        }
        case 65: {
          base = 46;
          break;
        }
        case 66: {
          base = 228;
          break;
        }
        case 67: {
          base = 209;
          break;
        }
        case 68: {
          base = 173;
          break;
        }
        case 69: {
          base = 134;
          break;
        }
        case 70: {
          base = 132;
          break;
        }
        case 71: {
          base = 76;
          break;
        }
        case 72: {
          base = 237;
          break;
        }
        case 73: {
          base = 159;
          break;
        }
        case 74: {
          base = 64;
          break;
        }
        case 75: {
          base = 70;
          break;
        }
        case 76: {
          base = 95;
          break;
        }
        case 77: {
          base = 224;
          break;
        }
        case 78: {
          base = 240;
          break;
        }
        case 79: {
          base = 141;
          break;
        }
        case 80: {
          base = 197;
          break;
        }
        case 81: {
          base = 255;
          break;
        }
        case 82: {
          base = 236;
          break;
        }
        case 83: {
          base = 157;
          break;
        }
        case 84: {
          base = 102;
          break;
        }
        case 85: {
          base = 34;
          break;
        }
        case 86: {
          base = 105;
          break;
        }
        case 87: {
          base = 65;
          break;
        }
        case 88: {
          base = 244;
          break;
        }
        case 89: {
          base = 205;
          break;
        }
        case 90: {
          base = 175;
          break;
        }
        case 91: {
          base = 56;
          break;
        }
        case 92: {
          base = 245;
          break;
        }
        case 93: {
          base = 169;
          break;
        }
        case 94: {
          base = 172;
          break;
        }
        case 95: {
          base = 160;
          break;
        }
        case 96: {
          base = 54;
          break;
        }
        case 97: {
          base = 38;
          break;
        }
        case 98: {
          base = 16;
          break;
        }
        case 99: {
          base = 193;
          break;
        }
        case 100: {
          base = 91;
          break;
        }
        case 101: {
          base = 69;
          break;
        }
        case 102: {
          base = 227;
          break;
        }
        case 103: {
          base = 163;
          break;
        }
        case 104: {
          base = 45;
          break;
        }
        case 105: {
          base = 7;
          break;
        }
        case 106: {
          base = 212;
          break;
        }
        case 107: {
          base = 19;
          break;
        }
        case 108: {
          base = 106;
          break;
        }
        case 109: {
          base = 67;
          break;
        }
        case 110: {
          base = 21;
          break;
        }
        case 111: {
          base = 41;
          break;
        }
        case 112: {
          base = 88;
          break;
        }
        case 113: {
          base = 145;
          break;
        }
        case 114: {
          base = 210;
          break;
        }
        case 115: {
          base = 223;
          break;
        }
        case 116: {
          base = 51;
          break;
        }
        case 117: {
          base = 133;
          break;
        }
        case 118: {
          base = 220;
          break;
        }
        case 119: {
          base = 72;
          break;
        }
        case 120: {
          base = 243;
          break;
        }
        case 121: {
          base = 200;
          break;
        }
        case 122: {
          base = 206;
          break;
        }
        case 123: {
          base = 17;
          break;
        }
        case 124: {
          base = 9;
          break;
        }
        case 125: {
          base = 100;
          break;
        }
        case 126: {
          base = 99;
          break;
        }
        case 127: {
          base = 75;
          break;
        }
        case 128: {
          base = 124;
          break;
        }
        case 129: {
          base = 242;
          break;
        }
        case 130: {
          base = 86;
          break;
        }
        case 131: {
          base = 149;
          break;
        }
        case 132: {
          base = 211;
          break;
        }
        case 133: {
          base = 26;
          break;
        }
        case 134: {
          base = 183;
          break;
        }
        case 135: {
          base = 130;
          break;
        }
        case 136: {
          base = 18;
          break;
        }
        case 137: {
          base = 20;
          break;
        }
        case 138: {
          base = 96;
          break;
        }
        case 139: {
          base = 194;
          break;
        }
        case 140: {
          base = 4;
          break;
        }
        case 141: {
          base = 3;
          break;
        }
        case 142: {
          base = 6;
          break;
        }
        case 143: {
          base = 109;
          break;
        }
        case 144: {
          base = 215;
          break;
        }
        case 145: {
          base = 233;
          break;
        }
        case 146: {
          base = 203;
          break;
        }
        case 147: {
          base = 151;
          break;
        }
        case 148: {
          base = 120;
          break;
        }
        case 149: {
          base = 168;
          break;
        }
        case 150: {
          base = 117;
          break;
        }
        case 151: {
          base = 140;
          break;
        }
        case 152: {
          base = 119;
          break;
        }
        case 153: {
          base = 115;
          break;
        }
        case 154: {
          base = 176;
          break;
        }
        case 155: {
          base = 192;
          break;
        }
        case 156: {
          base = 33;
          break;
        }
        case 157: {
          base = 161;
          break;
        }
        case 158: {
          base = 90;
          break;
        }
        case 159: {
          base = 252;
          break;
        }
        case 160: {
          base = 44;
          break;
        }
        case 161: {
          base = 94;
          break;
        }
        case 162: {
          base = 155;
          break;
        }
        case 163: {
          base = 213;
          break;
        }
        case 164: {
          base = 146;
          break;
        }
        case 165: {
          base = 147;
          break;
        }
        case 166: {
          base = 191;
          break;
        }
        case 167: {
          base = 178;
          break;
        }
        case 168: {
          base = 50;
          break;
        }
        case 169: {
          base = 226;
          break;
        }
        case 170: {
          base = 23;
          break;
        }
        case 171: {
          base = 77;
          break;
        }
        case 172: {
          base = 219;
          break;
        }
        case 173: {
          base = 181;
          break;
        }
        case 174: {
          base = 85;
          break;
        }
        case 175: {
          base = 93;
          break;
        }
        case 176: {
          base = 239;
          break;
        }
        case 177: {
          base = 24;
          break;
        }
        case 178: {
          base = 92;
          break;
        }
        case 179: {
          base = 36;
          break;
        }
        case 180: {
          base = 12;
          break;
        }
        case 181: {
          base = 241;
          break;
        }
        case 182: {
          base = 208;
          break;
        }
        case 183: {
          base = 11;
          break;
        }
        case 184: {
          base = 104;
          break;
        }
        case 185: {
          base = 235;
          break;
        }
        case 186: {
          base = 87;
          break;
        }
        case 187: {
          base = 174;
          break;
        }
        case 188: {
          base = 142;
          break;
        }
        case 189: {
          base = 254;
          break;
        }
        case 190: {
          base = 126;
          break;
        }
        case 191: {
          base = 179;
          break;
        }
        case 192: {
          base = 143;
          break;
        }
        case 193: {
          base = 139;
          break;
        }
        case 194: {
          base = 39;
          break;
        }
        case 195: {
          base = 101;
          break;
        }
        case 196: {
          base = 63;
          break;
        }
        case 197: {
          base = 74;
          break;
        }
        case 198: {
          base = 80;
          break;
        }
        case 199: {
          base = 13;
          break;
        }
        case 200: {
          base = 177;
          break;
        }
        case 201: {
          base = 111;
          break;
        }
        case 202: {
          base = 122;
          break;
        }
        case 203: {
          base = 59;
          break;
        }
        case 204: {
          base = 28;
          break;
        }
        case 205: {
          base = 8;
          break;
        }
        case 206: {
          base = 150;
          break;
        }
        case 207: {
          base = 82;
          break;
        }
        case 208: {
          base = 156;
          break;
        }
        case 209: {
          base = 230;
          break;
        }
        case 210: {
          base = 37;
          break;
        }
        case 211: {
          base = 221;
          break;
        }
        case 212: {
          base = 154;
          break;
        }
        case 213: {
          base = 164;
          break;
        }
        case 214: {
          base = 31;
          break;
        }
        case 215: {
          base = 222;
          break;
        }
        case 216: {
          base = 35;
          break;
        }
        case 217: {
          base = 103;
          break;
        }
        case 218: {
          base = 81;
          break;
        }
        case 219: {
          base = 246;
          break;
        }
        case 220: {
          base = 199;
          break;
        }
        case 221: {
          base = 118;
          break;
        }
        case 222: {
          base = 238;
          break;
        }
        case 223: {
          base = 14;
          break;
        }
        case 224: {
          base = 5;
          break;
        }
        case 225: {
          base = 68;
          break;
        }
        case 226: {
          base = 234;
          break;
        }
        case 227: {
          base = 201;
          break;
        }
        case 228: {
          base = 167;
          break;
        }
        case 229: {
          base = 43;
          break;
        }
        case 230: {
          base = 137;
          break;
        }
        case 231: {
          base = 42;
          break;
        }
        case 232: {
          base = 58;
          break;
        }
        case 233: {
          base = 114;
          break;
        }
        case 234: {
          base = 214;
          break;
        }
        case 235: {
          base = 152;
          break;
        }
        case 236: {
          base = 73;
          break;
        }
        case 237: {
          base = 55;
          break;
        }
        case 238: {
          base = 110;
          break;
        }
        case 239: {
          base = 187;
          break;
        }
        case 240: {
          base = 108;
          break;
        }
        case 241: {
          base = 253;
          break;
        }
        case 242: {
          base = 247;
          break;
        }
        case 243: {
          base = 218;
          break;
        }
        case 244: {
          base = 84;
          break;
        }
        case 245: {
          base = 171;
          break;
        }
        case 246: {
          base = 22;
          break;
        }
        case 247: {
          base = 148;
          break;
        }
        case 248: {
          base = 248;
          break;
        }
        case 249: {
          base = 98;
          break;
        }
        case 250: {
          base = 1;
          break;
        }
        case 251: {
          base = 195;
          break;
        }
        case 252: {
          base = 204;
          break;
        }
        case 253: {
          base = 2;
          break;
        }
        case 254: {
          base = 185;
          break;
        }
      }
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        char current = chars[i];
        if (parity == 0) {
          chars[i] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
