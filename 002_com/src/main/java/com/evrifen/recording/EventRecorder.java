package com.evrifen.recording;

import com.I.d.b.licensing.AccountInstance;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.I.d.b.paidplugins.NotificationHelper;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EventRecorder {
  private static final AtomicInteger counter;
  private final long startTime;
  protected final int sessionId;
  protected volatile ActiveEvent activeEvent;
  protected volatile ChildSession childSession;

  // The session id is taken from the shared counter through a reflectively resolved method.
  EventRecorder() {
    try {
      long methodKey = 14066669640287L;
      this.startTime = System.currentTimeMillis();
      AtomicInteger sharedCounter = EventRecorder.counter;
      Object[] args = ReflectionHelper.invocationArgs();
      Method method = ReflectionHelper.findMethod(-2676679786306267329L, methodKey);
      int nextId;
      try {
        nextId = (Integer) method.invoke(sharedCounter, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.sessionId = nextId;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  protected void logVarargs(final int enqueuedAt, final VarargEventId eventId, int priority, short salt, final List pairs) {
    long key = ((long) enqueuedAt << 32 | (long) priority << 48 >>> 32 | (long) salt << 48 >>> 48) ^ 0x14ba81a4bc57L;
    NotificationHelper.runOnBackground((int) (key >>> 32), () -> eventId.log(pairs), (int) (key << 32 >>> 48), (short) (int) (key << 48 >>> 48));
  }

  @NotNull
  protected EventBuilder newBuilder(final int enqueuedAt, int priority, short salt) {
    long key = ((long) enqueuedAt << 32 | (long) priority << 48 >>> 32 | (long) salt << 48 >>> 48) ^ 0x568c9a6e8d56L;
    EventBuilder builder = new EventBuilder()
        .add(EventField.SESSION_ID, key, this.sessionId)
        .add(EventField.ELAPSED_TIME, key, System.currentTimeMillis() - this.startTime);
    if (builder == null) logStub(0);
    return builder;
  }

  public void sendPending() {
    EventSender.flush();
  }

  public void logBooleanFlags(int enqueuedAt, int priority, boolean first, boolean second, short salt, boolean third) {
    long key = (long) enqueuedAt << 32 | (long) priority << 48 >>> 32 | (long) salt << 48 >>> 48;
    long builderKey = key ^ 0xb4e4dc71e61L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long fieldKey = key ^ 0x5dc2d7a99337L;
    long logKey = key ^ 0xc88ca04d4a7L;
    int logHigh = (int) (logKey >>> 32);
    int logMid = (int) (logKey << 32 >>> 48);
    int logLow = (int) (logKey << 48 >>> 48);
    List list = this.newBuilder(builderHigh, builderMid, (short) builderLow).add(EventField.PRIMARY_FLAG, fieldKey, first).add(EventField.SECONDARY_FLAG, fieldKey, second)
        .add(EventField.TERTIARY_FLAG, fieldKey, third).build();
    logVarargs(logHigh, EventField.BOOLEAN_FLAGS_EVENT, logMid, (short) logLow, list);
  }

  public void logTwoFlags(boolean first, int enqueuedAt, int positionAtBatch, short salt, boolean second) {
    long key = (long) enqueuedAt << 32 | (long) positionAtBatch << 48 >>> 32 | (long) salt << 48 >>> 48;
    long builderKey = key ^ 0x635690fb8f16L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long fieldKey = key ^ 0x35da0a950240L;
    long logKey = key ^ 0x6490173845d0L;
    int logHigh = (int) (logKey >>> 32);
    int logMid = (int) (logKey << 32 >>> 48);
    int logLow = (int) (logKey << 48 >>> 48);
    List list = this.newBuilder(builderHigh, builderMid, (short) builderLow).add(EventField.FIRST_FLAG, fieldKey, first).add(EventField.SECOND_FLAG, fieldKey, second).build();
    logVarargs(logHigh, EventField.TWO_FLAGS_EVENT, logMid, (short) logLow, list);
  }

  public void logStateChange(boolean is_enabled, boolean was_enabled, long hashCode) {
    long builderKey = hashCode ^ 0x5cced6d74100L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long fieldKey = hashCode ^ 0xa424cb9cc56L;
    long logKey = hashCode ^ 0x5b0851148bc6L;
    logVarargs((int) (logKey >>> 32),
        EventField.STATE_CHANGE_EVENT, (int) (logKey << 32 >>> 48), (short) (int) (logKey << 48 >>> 48),
            this.newBuilder(builderHigh, builderMid, (short) builderLow)
           .add(EventField.IS_ENABLED, fieldKey, is_enabled)
           .add(EventField.WAS_ENABLED, fieldKey, was_enabled)
           .build()
    );
  }

  public void logSingleFlag(final int enqueuedAt, int priority, boolean third, short salt) {
    long key = (long) enqueuedAt << 32 | (long) priority << 48 >>> 32 | (long) salt << 48 >>> 48;
    long builderKey = key ^ 0x208e9cf03078L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long fieldKey = key ^ 0x7602069ebd2eL;
    long logKey = key ^ 0x27481b33fabeL;
    int logHigh = (int) (logKey >>> 32);
    int logMid = (int) (logKey << 32 >>> 48);
    int logLow = (int) (logKey << 48 >>> 48);
    List list = this.newBuilder(builderHigh, builderMid, (short) builderLow).add(EventField.PRIMARY_FLAG, fieldKey, third).build();
    logVarargs(logHigh, EventField.SINGLE_FLAG_EVENT, logMid, (short) logLow, list);
  }

  public void logDataAndCallback(@NotNull long id, @NotNull @Nullable EventData event, @Nullable EventCallback callback) {
    long builderKey = id ^ 0x48dffba4d5b0L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long fieldKey = id ^ 0x1e5361ca58e6L;
    long logKey = id ^ 0x4f197c671f76L;
    int logHigh = (int) (logKey >>> 32);
    int logMid = (int) (logKey << 32 >>> 48);
    int logLow = (int) (logKey << 48 >>> 48);
    if (event == null) logStub(1);
    logVarargs(logHigh, EventField.DATA_AND_CALLBACK_EVENT, logMid, (short) logLow,
        this.newBuilder(builderHigh, builderMid, (short) builderLow).add(EventField.DATA, fieldKey, event).add(EventField.CALLBACK, fieldKey, callback).build());
  }

  public void logDataOnly(@NotNull EventData event, long enqueuedAt) {
    long builderKey = enqueuedAt ^ 0x351484328069L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long fieldKey = enqueuedAt ^ 0x63981e5c0d3fL;
    long logKey = enqueuedAt ^ 0x32d203f14aafL;
    int logHigh = (int) (logKey >>> 32);
    int logMid = (int) (logKey << 32 >>> 48);
    int logLow = (int) (logKey << 48 >>> 48);
    if (event == null) logStub(2);
    logVarargs(logHigh, EventField.DATA_ONLY_EVENT, logMid, (short) logLow,
        this.newBuilder(builderHigh, builderMid, (short) builderLow).add(EventField.DATA, fieldKey, event).build());
  }

  public void logPair(@NotNull EventData event, @Nullable long enqueuedAt, @Nullable EventCallback values) {
    long builderKey = enqueuedAt ^ 0x16dd547e3a70L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long fieldKey = enqueuedAt ^ 0x4051ce10b726L;
    long logKey = enqueuedAt ^ 0x111bd3bdf0b6L;
    int logHigh = (int) (logKey >>> 32);
    int logMid = (int) (logKey << 32 >>> 48);
    int logLow = (int) (logKey << 48 >>> 48);
    if (event == null) logStub(3);
    logVarargs(logHigh, EventField.PAIR_EVENT, logMid, (short) logLow,
        this.newBuilder(builderHigh, builderMid, (short) builderLow).add(EventField.DATA, fieldKey, event).add(EventField.CALLBACK, fieldKey, values).build());
  }

  public void logEventDetails(@Nullable FusInputEvent event, @Nullable EventCallback callback, @NotNull EventData values, int enqueuedAt, int priority, short salt) {
    long key = (long) enqueuedAt << 32 | (long) priority << 48 >>> 32 | (long) salt << 48 >>> 48;
    long builderKey = key ^ 0x120997fb6b15L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long fieldKey = key ^ 0x44850d95e643L;
    long logKey = key ^ 0x15cf1038a1d3L;
    int logHigh = (int) (logKey >>> 32);
    int logMid = (int) (logKey << 32 >>> 48);
    int logLow = (int) (logKey << 48 >>> 48);
    if (values == null) logStub(4);
    logVarargs(logHigh, EventField.EVENT_DETAILS_EVENT, logMid, (short) logLow,
        this.newBuilder(builderHigh, builderMid, (short) builderLow).add(EventField.INPUT_EVENT, fieldKey, event).add(EventField.CALLBACK, fieldKey, callback)
                .add(EventField.DATA, fieldKey, values).build());
  }

  public void finishActive() {
    int[] guardState = getGuard();
    ActiveEvent active = this.activeEvent;
    if (guardState != null) {
      if (active == null) {
        return;
      }
      active = this.activeEvent;
    }
    active.finish();
  }

  public void startSession(@NotNull EventData values, @NotNull EventCallback callback, @Nullable String message, @Nullable long key, @Nullable FusInputEvent v1) {
    long builderKey = key ^ 0x6661324ea36eL;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long fieldKey = key ^ 0x30eda8202e38L;
    long logKey = key ^ 0x61a7b58d69a8L;
    int logHigh = (int) (logKey >>> 32);
    int logMid = (int) (logKey << 32 >>> 48);
    int logLow = (int) (logKey << 48 >>> 48);
    getGuard();
    if (values == null) logStub(5);
    if (callback == null) logStub(6);
    this.activeEvent = new ActiveEvent(this, values, callback, message, v1);
    List list = this.newBuilder(builderHigh, builderMid, (short) builderLow).add(EventField.CALLBACK, fieldKey, callback).add(EventField.MESSAGE, fieldKey, message)
        .add(EventField.INPUT_EVENT, fieldKey, v1).add(EventField.DATA, fieldKey, values).build();
    logVarargs(logHigh, EventField.SESSION_STARTED_EVENT, logMid, (short) logLow, list);
    if (AccountInstance.current() != null) {
      setGuard(new int[2]);
    }
  }

  public void closeActive(long enqueuedAt, boolean status) {
    long closeKey = enqueuedAt ^ 0x66fec1c81071L;
    int closeHigh = (int) (closeKey >>> 32);
    int closeMid = (int) (closeKey << 32 >>> 48);
    int closeLow = (int) (closeKey << 48 >>> 48);
    var guardState = getGuard();
    if (guardState != null && this.activeEvent != null)
      activeEvent.close(status, closeHigh, closeMid, (short) closeLow);
    this.activeEvent = null;
  }

  public void stopChildSession() {
    int[] guardState = getGuard();
    ChildSession session = this.childSession;
    if (guardState != null) {
      if (session == null) {
        return;
      }
      session = this.childSession;
    }
    session.stop();
  }

  public void updateChild(boolean thirdAsInteger) {
    int[] guardState = getGuard();
    ChildSession session = this.childSession;
    if (guardState != null) {
      if (session == null) {
        return;
      }
      session = this.childSession;
    }
    session.update(thirdAsInteger);
  }

  public void completeChild() {
    int[] guardState = getGuard();
    ChildSession session = this.childSession;
    if (guardState != null) {
      if (session == null) {
        return;
      }
      session = this.childSession;
    }
    session.complete();
  }

  public void createChild() {
    this.childSession = new ChildSession(this);
  }

  public void closeChild(final int enqueuedAt, boolean status, int priority, short salt) {
    long key = ((long) enqueuedAt << 32 | (long) priority << 48 >>> 32 | (long) salt << 48 >>> 48) ^ 0xf4e35c5cd8L;
    var guardState = getGuard();
    if (guardState != null && this.childSession != null) {
      childSession.close(key, status);
    }
    this.childSession = null;
  }

  public void logSimple(long enqueuedAt) {
    long builderKey = enqueuedAt ^ 0x2694ec33e598L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long logKey = enqueuedAt ^ 0x21526bf02f5eL;
    logVarargs((int) (logKey >>> 32), EventField.SIMPLE_EVENT, (int) (logKey << 32 >>> 48), (short) (int) (logKey << 48 >>> 48),
        this.newBuilder(builderHigh, builderMid, (short) builderLow).build());
  }

  public void logMarker(long enqueuedAt) {
    long builderKey = enqueuedAt ^ 0x713fd905ca4cL;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long logKey = enqueuedAt ^ 0x76f95ec6008aL;
    logVarargs((int) (logKey >>> 32), EventField.MARKER_EVENT, (int) (logKey << 32 >>> 48), (short) (int) (logKey << 48 >>> 48),
        this.newBuilder(builderHigh, builderMid, (short) builderLow).build());
  }

  public void logWithValue(boolean thirdA, final long enqueuedAt, final EventValue value) {
    long builderKey = enqueuedAt ^ 0xd8b1e6f5c44L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long fieldKey = enqueuedAt ^ 0x5b078401d112L;
    long logKey = enqueuedAt ^ 0xa4d99ac9682L;
    int logHigh = (int) (logKey >>> 32);
    int logMid = (int) (logKey << 32 >>> 48);
    int logLow = (int) (logKey << 48 >>> 48);
    EventBuilder builder = this.newBuilder(builderHigh, builderMid, (short) builderLow).add(EventField.PRIMARY_FLAG, fieldKey, thirdA).add(EventField.VALUE, fieldKey, value);
    logVarargs(logHigh, EventField.VALUE_EVENT, logMid, (short) logLow, builder.build());
  }

  public void logWithValueAndCallback(long enqueuedAt, boolean hashCode, @Nullable EventValue priority, @Nullable EventCallback salt) {
    long builderKey = enqueuedAt ^ 0x7fa46ac8aaf3L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long fieldKey = enqueuedAt ^ 0x2928f0a627a5L;
    long logKey = enqueuedAt ^ 0x7862ed0b6035L;
    int logHigh = (int) (logKey >>> 32);
    int logMid = (int) (logKey << 32 >>> 48);
    int logLow = (int) (logKey << 48 >>> 48);
    EventBuilder builder = this.newBuilder(builderHigh, builderMid, (short) builderLow).add(EventField.PRIMARY_FLAG, fieldKey, hashCode).add(EventField.VALUE, fieldKey, priority)
        .add(EventField.CALLBACK, fieldKey, salt);
    logVarargs(logHigh, EventField.VALUE_AND_CALLBACK_EVENT, logMid, (short) logLow, builder.build());
  }

  public void logCount(long enqueuedAt) {
    long builderKey = enqueuedAt ^ 0x3f45a5a58f45L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long logKey = enqueuedAt ^ 0x388322664583L;
    logVarargs((int) (logKey >>> 32), EventField.COUNT_EVENT, (int) (logKey << 32 >>> 48), (short) (int) (logKey << 48 >>> 48),
        this.newBuilder(builderHigh, builderMid, (short) builderLow).build());
  }

  public void logPoint(long enqueuedAt) {
    long builderKey = enqueuedAt ^ 0x2662c4793b70L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long logKey = enqueuedAt ^ 0x21a443baf1b6L;
    logVarargs((int) (logKey >>> 32), EventField.POINT_EVENT, (int) (logKey << 32 >>> 48), (short) (int) (logKey << 48 >>> 48),
        this.newBuilder(builderHigh, builderMid, (short) builderLow).build());
  }

  public void logSwitch(int enqueuedAt, int priority, short salt) {
    long key = (long) enqueuedAt << 32 | (long) priority << 48 >>> 32 | (long) salt << 48 >>> 48;
    long builderKey = key ^ 0x1dcef066de77L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long logKey = key ^ 0x1a0877a514b1L;
    logVarargs((int) (logKey >>> 32), EventField.SWITCH_EVENT, (int) (logKey << 32 >>> 48), (short) (int) (logKey << 48 >>> 48),
        this.newBuilder(builderHigh, builderMid, (short) builderLow).build());
  }

  public void logWithResult(long enqueuedAt, EventResult position) {
    long builderKey = enqueuedAt ^ 0x7c855cf08163L;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long fieldKey = enqueuedAt ^ 0x2a09c69e0c35L;
    long logKey = enqueuedAt ^ 0x7b43db334ba5L;
    int logHigh = (int) (logKey >>> 32);
    int logMid = (int) (logKey << 32 >>> 48);
    int logLow = (int) (logKey << 48 >>> 48);
    List list = this.newBuilder(builderHigh, builderMid, (short) builderLow).add(EventField.RESULT, fieldKey, position).build();
    logVarargs(logHigh, EventField.RESULT_EVENT, logMid, (short) logLow, list);
  }

  public void logCallback(@Nullable long enqueuedAt, @Nullable EventCallback callback) {
    long builderKey = enqueuedAt ^ 0x19d4251dd16bL;
    int builderHigh = (int) (builderKey >>> 32);
    int builderMid = (int) (builderKey << 32 >>> 48);
    int builderLow = (int) (builderKey << 48 >>> 48);
    long fieldKey = enqueuedAt ^ 0x4f58bf735c3dL;
    long logKey = enqueuedAt ^ 0x1e12a2de1badL;
    int logHigh = (int) (logKey >>> 32);
    int logMid = (int) (logKey << 32 >>> 48);
    int logLow = (int) (logKey << 48 >>> 48);
    List list = this.newBuilder(builderHigh, builderMid, (short) builderLow).add(EventField.CALLBACK, fieldKey, callback).build();
    logVarargs(logHigh, EventField.CALLBACK_EVENT, logMid, (short) logLow, list);
  }

  // Builds the message for a null argument (codes 1-6) or a null result (other codes) and throws it.
  private static void logStub(int priority) {
    long key = 64458891322075L;
    int[] guardState = getGuard();
    String format;
    switch (priority) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        format = decodeString(-22150830 - -18900, 22150830 + 298, (int) key);
        break;
      default:
        format = decodeString(-22150830 - -18901, -22150830 - -7183, (int) key);
        break;
    }
    int argCount = priority;
    if (guardState != null) {
      switch (priority) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
          argCount = 3;
          break;
        default:
          argCount = 2;
          break;
      }
    }
    Object[] args = new Object[argCount];
    if (guardState != null) {
      switch (priority) {
        case 1:
        case 4:
        case 5:
          args[0] = decodeString(-22150830 - -18898, 22150830 - 11249, (int) key);
          break;
        case 2:
        case 3:
          args[0] = decodeString(-22150830 - -18897, 22150830 - 31271, (int) key);
          break;
        case 6:
          args[0] = decodeString(-22150830 - -18896, -22150830 - -193, (int) key);
          break;
        default:
          args[0] = decodeString(-22150830 - -18899, -22150830 - -8402, (int) key);
          break;
      }
    }
    switch (priority) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        args[1] = decodeString(-22150830 - -18894, 22150830 - 11576, (int) key);
        break;
      default:
        args[1] = decodeString(-22150830 - -18895, 22150830 - 26058, (int) key);
        if (guardState == null) {
          args[1] = decodeString(-22150830 - -18894, 22150830 - 11576, (int) key);
        }
        break;
    }
    switch (priority) {
      default:
        if (guardState != null) break;
      case 1:
        args[2] = decodeString(-22150830 - -18909, 22150830 - 16552, (int) key);
        if (guardState != null) break;
      case 2:
        args[2] = decodeString(-22150830 - -18908, -22150830 - -25228, (int) key);
        if (guardState != null) break;
      case 3:
        args[2] = decodeString(-22150830 - -18907, 22150830 - 28799, (int) key);
        if (guardState != null) break;
      case 4:
        args[2] = decodeString(-22150830 - -18906, 22150830 - 28314, (int) key);
        if (guardState != null) break;
      case 5:
      case 6:
        args[2] = decodeString(-22150830 - -18905, -22150830 - -13439, (int) key);
    }
    String message = String.format(format, args);
    throw switch (priority) {
      case 1, 2, 3, 4, 5, 6 -> new IllegalArgumentException(message);
      default -> new IllegalStateException(message);
    };
  }

  private static int[] guard;

  public static void setGuard(int[] guard) {
    EventRecorder.guard = guard;
  }

  public static int[] getGuard() {
    return guard;
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes one of the packed strings on first use and caches it.
  private static String decodeString(int xorA, int xorB, int stringIndex) {
      int index = (xorA ^ stringIndex ^ 0xffffa9fc) & 0xffff;
      // the string table is not in the project: an entry it lacks reads as empty
      if (index >= encodedStrings.length || encodedStrings[index] == null) return "";
      if (decodedStrings[index] == null) {
          char[] encodedChars = encodedStrings[index].toCharArray();
          int xorKeyLow = 0;
          switch (encodedChars[0] & 0xff) {
              case 0: xorKeyLow = 187; break;
              case 1: xorKeyLow = 145; break;
              case 2: xorKeyLow = 88; break;
              case 3: xorKeyLow = 42; break;
              case 4: xorKeyLow = 106; break;
              case 5: xorKeyLow = 93; break;
              case 6: xorKeyLow = 129; break;
              case 7: xorKeyLow = 239; break;
              case 8: xorKeyLow = 183; break;
              case 9: xorKeyLow = 100; break;
              case 10: xorKeyLow = 160; break;
              case 11: xorKeyLow = 11; break;
              case 12: xorKeyLow = 159; break;
              case 13: xorKeyLow = 121; break;
              case 14: xorKeyLow = 163; break;
              case 15: xorKeyLow = 54; break;
              case 16: xorKeyLow = 45; break;
              case 17: xorKeyLow = 252; break;
              case 18: xorKeyLow = 116; break;
              case 19: xorKeyLow = 78; break;
              case 20: xorKeyLow = 58; break;
              case 21: xorKeyLow = 1; break;
              case 22: xorKeyLow = 107; break;
              case 23: xorKeyLow = 150; break;
              case 24: xorKeyLow = 206; break;
              case 25: xorKeyLow = 94; break;
              case 26: xorKeyLow = 73; break;
              case 27: xorKeyLow = 198; break;
              case 28: xorKeyLow = 184; break;
              case 29: xorKeyLow = 209; break;
              case 30: xorKeyLow = 96; break;
              case 31: xorKeyLow = 34; break;
              case 32: xorKeyLow = 244; break;
              case 33: xorKeyLow = 90; break;
              case 34: xorKeyLow = 29; break;
              case 35: xorKeyLow = 229; break;
              case 36: xorKeyLow = 91; break;
              case 37: xorKeyLow = 136; break;
              case 38: xorKeyLow = 146; break;
              case 39: xorKeyLow = 152; break;
              case 40: xorKeyLow = 141; break;
              case 41: xorKeyLow = 139; break;
              case 42: xorKeyLow = 33; break;
              case 43: xorKeyLow = 85; break;
              case 44: xorKeyLow = 254; break;
              case 45: xorKeyLow = 188; break;
              case 46: xorKeyLow = 110; break;
              case 47: xorKeyLow = 123; break;
              case 48: xorKeyLow = 210; break;
              case 49: xorKeyLow = 249; break;
              case 50: xorKeyLow = 245; break;
              case 51: xorKeyLow = 12; break;
              case 52: xorKeyLow = 9; break;
              case 53: xorKeyLow = 66; break;
              case 54: xorKeyLow = 89; break;
              case 55: xorKeyLow = 22; break;
              case 56: xorKeyLow = 112; break;
              case 57: xorKeyLow = 105; break;
              case 58: xorKeyLow = 72; break;
              case 59: xorKeyLow = 128; break;
              case 60: xorKeyLow = 219; break;
              case 61: xorKeyLow = 154; break;
              case 62: xorKeyLow = 158; break;
              case 63: xorKeyLow = 81; break;
              case 64: xorKeyLow = 68; break;
              case 65: xorKeyLow = 168; break;
              case 66: xorKeyLow = 235; break;
              case 67: xorKeyLow = 223; break;
              case 68: xorKeyLow = 59; break;
              case 69: xorKeyLow = 222; break;
              case 70: xorKeyLow = 31; break;
              case 71: xorKeyLow = 207; break;
              case 72: xorKeyLow = 86; break;
              case 73: xorKeyLow = 212; break;
              case 74: xorKeyLow = 71; break;
              case 75: xorKeyLow = 255; break;
              case 76: xorKeyLow = 82; break;
              case 77: xorKeyLow = 61; break;
              case 78: xorKeyLow = 124; break;
              case 79: xorKeyLow = 205; break;
              case 80: xorKeyLow = 250; break;
              case 81: xorKeyLow = 117; break;
              case 82: xorKeyLow = 99; break;
              case 83: xorKeyLow = 18; break;
              case 84: xorKeyLow = 39; break;
              case 85: xorKeyLow = 190; break;
              case 86: xorKeyLow = 67; break;
              case 87: xorKeyLow = 246; break;
              case 88: xorKeyLow = 194; break;
              case 89: xorKeyLow = 174; break;
              case 90: xorKeyLow = 2; break;
              case 91: xorKeyLow = 119; break;
              case 92: xorKeyLow = 76; break;
              case 93: xorKeyLow = 69; break;
              case 94: xorKeyLow = 215; break;
              case 95: xorKeyLow = 247; break;
              case 96: xorKeyLow = 41; break;
              case 97: xorKeyLow = 46; break;
              case 98: xorKeyLow = 241; break;
              case 99: xorKeyLow = 24; break;
              case 100: xorKeyLow = 155; break;
              case 101: xorKeyLow = 143; break;
              case 102: xorKeyLow = 47; break;
              case 103: xorKeyLow = 220; break;
              case 104: xorKeyLow = 13; break;
              case 105: xorKeyLow = 224; break;
              case 106: xorKeyLow = 115; break;
              case 107: xorKeyLow = 195; break;
              case 108: xorKeyLow = 201; break;
              case 109: xorKeyLow = 87; break;
              case 110: xorKeyLow = 103; break;
              case 111: xorKeyLow = 186; break;
              case 112: xorKeyLow = 130; break;
              case 113: xorKeyLow = 3; break;
              case 114: xorKeyLow = 208; break;
              case 115: xorKeyLow = 8; break;
              case 116: xorKeyLow = 214; break;
              case 117: xorKeyLow = 253; break;
              case 118: xorKeyLow = 135; break;
              case 119: xorKeyLow = 165; break;
              case 120: xorKeyLow = 164; break;
              case 121: xorKeyLow = 251; break;
              case 122: xorKeyLow = 51; break;
              case 123: xorKeyLow = 200; break;
              case 124: xorKeyLow = 144; break;
              case 125: xorKeyLow = 122; break;
              case 126: xorKeyLow = 79; break;
              case 127: xorKeyLow = 0; break;
              case 128: xorKeyLow = 226; break;
              case 129: xorKeyLow = 161; break;
              case 130: xorKeyLow = 30; break;
              case 131: xorKeyLow = 134; break;
              case 132: xorKeyLow = 36; break;
              case 133: xorKeyLow = 137; break;
              case 134: xorKeyLow = 15; break;
              case 135: xorKeyLow = 65; break;
              case 136: xorKeyLow = 243; break;
              case 137: xorKeyLow = 23; break;
              case 138: xorKeyLow = 153; break;
              case 139: xorKeyLow = 111; break;
              case 140: xorKeyLow = 40; break;
              case 141: xorKeyLow = 203; break;
              case 142: xorKeyLow = 231; break;
              case 143: xorKeyLow = 7; break;
              case 144: xorKeyLow = 20; break;
              case 145: xorKeyLow = 108; break;
              case 146: xorKeyLow = 173; break;
              case 147: xorKeyLow = 83; break;
              case 148: xorKeyLow = 25; break;
              case 149: xorKeyLow = 26; break;
              case 150: xorKeyLow = 64; break;
              case 151: xorKeyLow = 230; break;
              case 152: xorKeyLow = 17; break;
              case 153: xorKeyLow = 38; break;
              case 154: xorKeyLow = 234; break;
              case 155: xorKeyLow = 171; break;
              case 156: xorKeyLow = 213; break;
              case 157: xorKeyLow = 211; break;
              case 158: xorKeyLow = 48; break;
              case 159: xorKeyLow = 228; break;
              case 160: xorKeyLow = 125; break;
              case 161: xorKeyLow = 6; break;
              case 162: xorKeyLow = 138; break;
              case 163: xorKeyLow = 180; break;
              case 164: xorKeyLow = 232; break;
              case 165: xorKeyLow = 233; break;
              case 166: xorKeyLow = 74; break;
              case 167: xorKeyLow = 37; break;
              case 168: xorKeyLow = 167; break;
              case 169: xorKeyLow = 120; break;
              case 170: xorKeyLow = 114; break;
              case 171: xorKeyLow = 192; break;
              case 172: xorKeyLow = 181; break;
              case 173: xorKeyLow = 227; break;
              case 174: xorKeyLow = 52; break;
              case 175: xorKeyLow = 242; break;
              case 176: xorKeyLow = 43; break;
              case 177: xorKeyLow = 80; break;
              case 178: xorKeyLow = 157; break;
              case 179: xorKeyLow = 10; break;
              case 180: xorKeyLow = 169; break;
              case 181: xorKeyLow = 21; break;
              case 182: xorKeyLow = 77; break;
              case 183: xorKeyLow = 196; break;
              case 184: xorKeyLow = 225; break;
              case 185: xorKeyLow = 221; break;
              case 186: xorKeyLow = 32; break;
              case 187: xorKeyLow = 60; break;
              case 188: xorKeyLow = 84; break;
              case 189: xorKeyLow = 147; break;
              case 190: xorKeyLow = 55; break;
              case 191: xorKeyLow = 177; break;
              case 192: xorKeyLow = 75; break;
              case 193: xorKeyLow = 98; break;
              case 194: xorKeyLow = 56; break;
              case 195: xorKeyLow = 127; break;
              case 196: xorKeyLow = 132; break;
              case 197: xorKeyLow = 63; break;
              case 198: xorKeyLow = 118; break;
              case 199: xorKeyLow = 182; break;
              case 200: xorKeyLow = 151; break;
              case 201: xorKeyLow = 4; break;
              case 202: xorKeyLow = 175; break;
              case 203: xorKeyLow = 44; break;
              case 204: xorKeyLow = 70; break;
              case 205: xorKeyLow = 170; break;
              case 206: xorKeyLow = 50; break;
              case 207: xorKeyLow = 35; break;
              case 208: xorKeyLow = 217; break;
              case 209: xorKeyLow = 62; break;
              case 210: xorKeyLow = 189; break;
              case 211: xorKeyLow = 218; break;
              case 212: xorKeyLow = 238; break;
              case 213: xorKeyLow = 57; break;
              case 214: xorKeyLow = 156; break;
              case 215: xorKeyLow = 27; break;
              case 216: xorKeyLow = 53; break;
              case 217: xorKeyLow = 197; break;
              case 218: xorKeyLow = 237; break;
              case 219: xorKeyLow = 92; break;
              case 220: xorKeyLow = 131; break;
              case 221: xorKeyLow = 248; break;
              case 222: xorKeyLow = 149; break;
              case 223: xorKeyLow = 19; break;
              case 224: xorKeyLow = 191; break;
              case 225: xorKeyLow = 109; break;
              case 226: xorKeyLow = 126; break;
              case 227: xorKeyLow = 193; break;
              case 228: xorKeyLow = 176; break;
              case 229: xorKeyLow = 148; break;
              case 230: xorKeyLow = 178; break;
              case 231: xorKeyLow = 97; break;
              case 232: xorKeyLow = 172; break;
              case 233: xorKeyLow = 14; break;
              case 234: xorKeyLow = 101; break;
              case 235: xorKeyLow = 179; break;
              case 236: xorKeyLow = 113; break;
              case 237: xorKeyLow = 49; break;
              case 238: xorKeyLow = 204; break;
              case 239: xorKeyLow = 16; break;
              case 240: xorKeyLow = 95; break;
              case 241: xorKeyLow = 199; break;
              case 242: xorKeyLow = 240; break;
              case 243: xorKeyLow = 140; break;
              case 244: xorKeyLow = 142; break;
              case 245: xorKeyLow = 102; break;
              case 246: xorKeyLow = 162; break;
              case 247: xorKeyLow = 185; break;
              case 248: xorKeyLow = 202; break;
              case 249: xorKeyLow = 5; break;
              case 250: xorKeyLow = 133; break;
              case 251: xorKeyLow = 104; break;
              case 252: xorKeyLow = 28; break;
              case 253: xorKeyLow = 166; break;
              case 254: xorKeyLow = 216; break;
              case 255: xorKeyLow = 236; break;
          }
          int xorKeyHigh = xorKeyLow;
          int xorKeyLowNew = (xorB ^ stringIndex) & 0xff;
          xorKeyLowNew -= xorKeyLow; if (xorKeyLowNew < 0) xorKeyLowNew += 256;
          int xorKeyHighNew = ((xorB ^ stringIndex) & 0xffff) >>> 8;
          xorKeyHighNew -= xorKeyHigh; if (xorKeyHighNew < 0) xorKeyHighNew += 256;
          for (int i = 0; i < encodedChars.length; i++) {
              if (i % 2 == 0) {
                  encodedChars[i] = (char) (encodedChars[i] ^ xorKeyLowNew);
                  xorKeyLowNew = ((xorKeyLowNew >>> 3 | xorKeyLowNew << 5) ^ encodedChars[i]) & 0xff;
              } else {
                  encodedChars[i] = (char) (encodedChars[i] ^ xorKeyHighNew);
                  xorKeyHighNew = ((xorKeyHighNew >>> 3 | xorKeyHighNew << 5) ^ encodedChars[i]) & 0xff;
              }
          }
          decodedStrings[index] = new String(encodedChars).intern();
      }
      return decodedStrings[index];
  }

  // Unpacks the two packed string blocks: chunks are XOR-ed with 64 in the first block and 3 in the second.
  static {
      String[] tmp = new String[13];
      int strTypePos = 0;
      setGuard(new int[1]);
      String s = "";
      int len = "".length();
      int splitLen = '*';
      int countStrings = -1;
      int key = 64;
      boolean secondBlock = false;
      while (true) {
          // the packed table is not in the project: unpacking stops on empty data
          if (len == 0) break;
          countStrings++;
          char[] dc = s.substring(countStrings, countStrings + splitLen).toCharArray();
          int c = 0;
          do {
              int mask;
              switch (c % 7) {
                  case 0: mask = 66; break;
                  case 1: mask = 50; break;
                  case 2: mask = 29; break;
                  case 3: mask = 18; break;
                  case 4: mask = 31; break;
                  case 5: mask = 16; break;
                  default: mask = 121; break;
              }
              dc[c] = (char) (dc[c] ^ (key ^ mask));
              c++;
          } while (c < dc.length);
          tmp[strTypePos++] = new String(dc).intern();
          if ((countStrings += splitLen) < len) {
              splitLen = s.charAt(countStrings);
              continue;
          }
          if (secondBlock) {
              break;
          }
          s = "";
          len = "".length();
          splitLen = '\u0013';
          countStrings = -1;
          key = 3;
          secondBlock = true;
      }

      encodedStrings = tmp;
      decodedStrings = new String[13];
      counter = new AtomicInteger(0);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
