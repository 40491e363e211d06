/*
 * Listens for dynamic plugin load and unload events and passes the affected plugin ids on through
 * a delayed, flag-guarded sync. Each event handler does two things. First it sends the plugin id
 * to a static method resolved through MethodBridge. Then it hands that result, plus a 64-bit key
 * split into high, middle and low parts, to an instance method with scheduleSync's parameter
 * shape. scheduleSync can queue snapshotLoadedIds as a delayed task, which copies a shared id set
 * under its monitor and passes the copy to a method with syncPlugins' parameter shape. Most fields
 * and methods are reached by key through MethodBridge, and every reflective call unwraps
 * InvocationTargetException and rethrows the cause unchecked.
 */
package com.intellij.ide.remote;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;

import com.jetbrains.codeWithMe.model.MethodBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Collects the ids of loaded and unloaded plugins and hands them on in delayed batches.
 * All calls go through {@link MethodBridge}, which resolves methods and fields from 64-bit keys.
 */
class PluginSyncListener implements DynamicPluginListener {

  private final AtomicBoolean loadingFlag;

  private final AtomicBoolean unloadingFlag;

  /**
   * Holds the Set returned by the constructor's reflective call, which is not necessarily the
   * HashSet passed into it; being final, it is never replaced after construction.
   */
  private final Set<PluginId> loadedPluginIds;

  final Environment environment;

  /**
   * The key selects the static method to call, with a fresh HashSet as its only argument. A
   * non-Set result makes the cast throw ClassCastException, which rethrow passes on unchanged.
   */
  PluginSyncListener(Environment environment, long key) {
    try {
      this.environment = environment;
      loadingFlag = new AtomicBoolean(false);
      unloadingFlag = new AtomicBoolean(false);
      Object[] args = MethodBridge.args(new HashSet());
      Method method = MethodBridge.method(-3149306599419675981L, key);
      Set set;
      try {
        set = (Set) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwrapping makes the called method's own exception leave here as if the call were
        // direct; each reflective call below repeats this pattern.
        throw e.getTargetException();
      }
      loadedPluginIds = set;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void pluginLoaded(@NotNull IdeaPluginDescriptor pluginDescriptor) {
    try {
      long key = 51004535245113L;
      // XOR with a fixed mask derives the key passed on, and the shifts split it into bits 63..32,
      // 31..16 and 15..0. For example, 0x0000123456789ABC gives high 0x1234, middle 0x5678 and low
      // 0x9ABC.
      long derived = key ^ 0x4ebd78907d28L;
      int keyHigh = (int) (derived >>> 32);
      int keyMid = (int) (derived << 32 >>> 48);
      int keyLow = (int) (derived << 48 >>> 48);
      // Only descriptors with a product code trigger anything; for others the method returns
      // without a reflective call.
      if (pluginDescriptor.getProductCode() != null) {
        Object[] args = MethodBridge.args(pluginDescriptor.getPluginId());
        Method method = MethodBridge.method(-8590148765812118743L, key);
        Object pluginIds;
        try {
          pluginIds = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The arguments follow scheduleSync's parameter types in order (int, int, Set, short),
        // with the low part narrowed to short.
        Object[] scheduleArgs = MethodBridge.args(keyHigh, keyMid, pluginIds, (short) keyLow);
        Method schedule = MethodBridge.method(-8475380865367607251L, key);
        try {
          schedule.invoke(this, scheduleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void pluginUnloaded(@NotNull IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
    try {
      // Unlike pluginLoaded, every unload is forwarded, whatever the product code or the isUpdate
      // value.
      long key = 135594516398180L;
      long derived = key ^ 0x1b8c9d5f3475L;
      int keyHigh = (int) (derived >>> 32);
      int keyMid = (int) (derived << 32 >>> 48);
      int keyLow = (int) (derived << 48 >>> 48);
      Object[] args = MethodBridge.args(pluginDescriptor.getPluginId());
      Method method = MethodBridge.method(-4497693033125551500L, key);
      Object pluginIds;
      try {
        pluginIds = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] scheduleArgs = MethodBridge.args(keyHigh, keyMid, pluginIds, (short) keyLow);
      Method schedule = MethodBridge.method(-4378568456420609680L, key);
      try {
        schedule.invoke(this, scheduleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  void scheduleSync(int keyHigh, int keyMid, Set pluginIds, short keyLow) {
    // Because keyLow arrives as a short, a low part of 0x9ABC comes in as -25924; the <<48>>>48
    // drops its sign extension, so the rebuilt key gets 0x9ABC back in bits 15..0.
    try {
      // the three parts form one 64-bit key: high 32 bits, middle 16 bits, low 16 bits
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long derived = key ^ 0x7e27020cd485L;
      int nextHigh = (int) (derived >>> 32);
      int nextMid = (int) (derived << 32 >>> 48);
      int nextLow = (int) (derived << 48 >>> 48);
      // A null marker skips both flag checks below and leaves flag as the first call's result.
      // With a non-null marker, a false first result ends the method at once.
      String marker = Environment.marker();
      int flag;
      check: {
        Object ids = MethodBridge.field(-628587234765271689L, key).get(this);
        Object[] args = MethodBridge.args(pluginIds);
        Method method = MethodBridge.method(-628656177707746130L, key);
        try {
          flag = ((Boolean) method.invoke(ids, args)).booleanValue() ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (marker == null) {
          break check;
        }
        if (flag == 0) {
          return;
        }
        // The Boolean from this second call replaces flag; with a non-negative keyHigh, a true
        // value then ends the method without scheduling anything.
        Object scheduledFlag = MethodBridge.field(-627894594146822702L, key).get(this);
        Object[] flagArgs = MethodBridge.args(true);
        Method flagMethod = MethodBridge.method(-771301749523395504L, key);
        try {
          flag = ((Boolean) flagMethod.invoke(scheduledFlag, flagArgs)).booleanValue() ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (keyHigh >= 0) {
        if (flag != 0) {
          return;
        }
        // Otherwise nextHigh replaces the Boolean in flag, so the scheduling call receives a key
        // part. With a negative keyHigh, flag reaches that call still holding 0 or 1.
        flag = nextHigh;
      }
      // runs snapshotLoadedIds after a delay of 5000
      Object[] args = MethodBridge.args(flag, 5000L, nextMid, (short) nextLow,
          (Runnable) this::snapshotLoadedIds);
      Method method = MethodBridge.method(-729190164079679505L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Works on one batch of ids while a flag field is held, and may hand the batch back for a later
   * attempt, depending on the results of the check and state calls and on the signs of the key
   * parts.
   */
  private void syncPlugins(int keyHigh, int keyMid, short keyLow, Set pluginIds) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      // Three masks derive three separate keys: one split for the static check, one passed whole
      // with the ids to the send call, and one split for the retry call.
      long checkKey = key ^ 0x5bde022d12c4L;
      int checkHigh = (int) (checkKey >>> 32);
      int checkMid = (int) (checkKey << 32 >>> 48);
      int checkLow = (int) (checkKey << 48 >>> 48);
      long sendKey = key ^ 0x1c1a6659bae2L;
      long retryKey = key ^ 0x26d9e89201a4L;
      int retryHigh = (int) (retryKey >>> 32);
      int retryMid = (int) (retryKey << 32 >>> 48);
      int retryLow = (int) (retryKey << 48 >>> 48);
      String marker = Environment.marker();
      boolean empty;
      Object[] emptyArgs = MethodBridge.noArgs();
      Method emptyMethod = MethodBridge.method(-653605179244833742L, key);
      try {
        empty = (Boolean) emptyMethod.invoke(pluginIds, emptyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With a non-null marker, a true result from the no-argument call on pluginIds ends the
      // method and reschedule starts false; with a null marker, reschedule starts as that result.
      if (marker != null) {
        if (empty) {
          return;
        }
        empty = false;
      }
      // when set, the ids are handed back to scheduleSync at the end
      boolean reschedule = empty;
      done: {
        try {
          boolean busy;
          result: {
            alreadyRunning: {
              // A true result from passing true to this field's object skips the work and ends
              // with reschedule true. A null marker also skips the work, copying the result into
              // reschedule.
              Object runningFlag = MethodBridge.field(-653671041458458286L, key).get(this);
              Object[] acquireArgs = MethodBridge.args(true);
              Method acquire = MethodBridge.method(-797154739692810764L, key);
              try {
                busy = (Boolean) acquire.invoke(runningFlag, acquireArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (marker == null) {
                break result;
              }
              if (busy) {
                break alreadyRunning;
              }
              unlocked: {
                locked: {
                  try {
                    boolean rescheduleNow;
                    decided: {
                      // A false check result sets rescheduleNow to true, so the batch is kept for
                      // retry. A true result leads to a state query on a field of a field of this.
                      Object[] checkArgs = MethodBridge.args(checkHigh, checkMid, (short) checkLow);
                      Method checkMethod = MethodBridge.method(-667769577033284591L, key);
                      try {
                        rescheduleNow = (Boolean) checkMethod.invoke(null, checkArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      if (marker == null) {
                        break decided;
                      }
                      if (rescheduleNow) {
                        Object owner = MethodBridge.field(-654028916463086539L, key).get(this);
                        Object ownerPart = MethodBridge.field(-857167413593216446L, key).get(owner);
                        Object[] stateArgs = MethodBridge.noArgs();
                        Method stateMethod = MethodBridge.method(-805849970233954841L, key);
                        try {
                          rescheduleNow = (Boolean) stateMethod.invoke(ownerPart, stateArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        // The send happens only with a non-null marker, a positive keyMid and a
                        // false state result. Leaving through break locked still runs the release
                        // below and keeps reschedule at its earlier value.
                        if (marker != null && keyMid > 0 && !rescheduleNow) {
                          Object target = MethodBridge.field(-654028916463086539L, key).get(this);
                          Object[] sendArgs = MethodBridge.args(sendKey, pluginIds);
                          Method send = MethodBridge.method(-654085181254417518L, key);
                          try {
                            send.invoke(target, sendArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          if (keyMid > 0) {
                            if (marker == null) {
                              rescheduleNow = true;
                              break decided;
                            }
                            break locked;
                          }
                          break unlocked;
                        }
                        break decided;
                      }
                      rescheduleNow = true;
                    }
                    // Reached without a send. reschedule becomes true after a false check or a
                    // true state result, and false only when a non-positive keyMid skipped the
                    // send.
                    reschedule = rescheduleNow;
                  } catch (Throwable e) {
                    // An exception in the locked section still passes false to the flag object
                    // before propagating, matching the release on normal exit.
                    Object releaseFlag = MethodBridge.field(-653671041458458286L, key).get(this);
                    Object[] releaseArgs = MethodBridge.args(false);
                    Method release = MethodBridge.method(-807244160994159617L, key);
                    try {
                      release.invoke(releaseFlag, releaseArgs);
                    } catch (InvocationTargetException e1) {
                      throw e1.getTargetException();
                    }
                    throw e;
                  }
                }
                Object releaseFlag = MethodBridge.field(-653671041458458286L, key).get(this);
                Object[] releaseArgs = MethodBridge.args(false);
                Method release = MethodBridge.method(-807244160994159617L, key);
                try {
                  release.invoke(releaseFlag, releaseArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              // With a non-null marker or a negative keyHigh, the block is left with reschedule as
              // decided; otherwise busy is set and reschedule is forced true.
              if (keyHigh < 0 || marker != null) {
                break done;
              }
            }
            busy = true;
          }
          reschedule = busy;
        } catch (Throwable e) {
          // If the pass throws after reschedule became true and keyMid is positive, the ids are
          // handed on with the retry key before the exception continues.
          if (keyMid > 0 && reschedule) {
            Object[] retryArgs = MethodBridge.args(retryHigh, retryMid, pluginIds, (short) retryLow);
            Method retry = MethodBridge.method(-653850541937621855L, key);
            try {
              retry.invoke(this, retryArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          }
          throw e;
        }
      }
      // On normal exit the retry runs only when the low key part is negative as a short and
      // reschedule is true. For example, a low part of 0x9ABC arrives as -25924 and qualifies.
      if (keyLow < 0 && reschedule) {
        Object[] retryArgs = MethodBridge.args(retryHigh, retryMid, pluginIds, (short) retryLow);
        Method retry = MethodBridge.method(-653850541937621855L, key);
        try {
          retry.invoke(this, retryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Runs as the delayed task. It passes false to one flag field, then moves the contents of a
   * shared Set field into a private copy and hands that copy on.
   */
  private void snapshotLoadedIds() {
    try {
      long key = 38859167496892L;
      long derived = key ^ 0x655061e90f09L;
      int keyHigh = (int) (derived >>> 32);
      int keyMid = (int) (derived << 32 >>> 48);
      int keyLow = (int) (derived << 48 >>> 48);
      Object scheduledFlag = MethodBridge.field(-440219472104088705L, key).get(this);
      Object[] resetArgs = MethodBridge.args(false);
      Method reset = MethodBridge.method(-304711067458183946L, key);
      try {
        reset.invoke(scheduledFlag, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HashSet snapshot;
      // The copy and the no-argument call both run while holding that Set's monitor, so code that
      // also synchronizes on it cannot change the set between them.
      synchronized ((Set) MethodBridge.field(-438101834016259110L, key).get(this)) {
        snapshot = new HashSet<>((Set) MethodBridge.field(-438101834016259110L, key).get(this));
        Object ids = MethodBridge.field(-438101834016259110L, key).get(this);
        Object[] clearArgs = MethodBridge.noArgs();
        Method clear = MethodBridge.method(-439743382749715377L, key);
        try {
          clear.invoke(ids, clearArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The copy, not the shared set, is passed on in syncPlugins' parameter order (int, int,
      // short, Set), so later changes to the shared set do not reach this batch.
      Object[] syncArgs = MethodBridge.args(keyHigh, keyMid, (short) keyLow, snapshot);
      Method sync = MethodBridge.method(-439713628152030982L, key);
      try {
        sync.invoke(this, syncArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // throws any Throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // At each call site T is inferred as RuntimeException, so checked exceptions need no throws
    // clause. The cast has no effect at run time, and the declared return type lets callers write
    // throw rethrow(t) so the compiler treats that path as ending.
    throw (T) thrown;
  }
}
