package com.intellij.ide.stats.eventlog;

import com.intellij.ide.remote.DebugCounter;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.MethodBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EventLogger {
  private static final AtomicInteger counter;
  private final long sessionId;
  protected final int count;

  protected volatile EventHandler handler;
  protected volatile EventNotifier listener;

  private static int mode;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the string table used by decodeString
  static {
    String[] strings = new String[13];
    int stored = 0;
    String packed = "";
    int length = "".length();
    char chunk = '*';
    setMode(85);
    int pos = -1;
    int key = 2;
    boolean secondPart = false;
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (length == 0) break;
      char[] chars = packed.substring(++pos, pos + chunk).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 100;
            break;
          case 1:
            mask = 11;
            break;
          case 2:
            mask = 84;
            break;
          case 3:
            mask = 20;
            break;
          case 4:
            mask = 95;
            break;
          case 5:
            mask = 83;
            break;
          default:
            mask = 48;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[stored++] = new String(chars).intern();
      if ((pos += chunk) < length) {
        chunk = packed.charAt(pos);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      length = "".length();
      chunk = '\u0013';
      pos = -1;
      key = 99;
      secondPart = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[13];
    counter = new AtomicInteger(0);
  }

  EventLogger() {
    try {
      long key = 43991301913563L;
      Object[] timeArgs = MethodBridge.emptyArgs();
      Method timeMethod = MethodBridge.method(8837704217719628524L, key);
      long time;
      try {
        time = (Long) timeMethod.invoke(null, timeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      sessionId = time;
      Object sharedCounter = MethodBridge.field(8735837825030498002L, key).get(null);
      Object[] countArgs = MethodBridge.emptyArgs();
      Method countMethod = MethodBridge.method(8735741116666227135L, key);
      int next;
      try {
        next = (Integer) countMethod.invoke(sharedCounter, countArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      count = next;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  protected void logEvent(VarargEventId eventId, long operationTime, List pairs) {
    try {
      Object[] args = MethodBridge.args((Runnable) () -> eventId.log(pairs), operationTime ^ 0x768d66db3c40L);
      Method method = MethodBridge.method(-7696745614287344196L, operationTime);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  protected EventBuilder createEvent(int sessionId, int groupId, short eventId) {
    try {
      long key = (long) sessionId << 32 | (long) groupId << 48 >>> 32 | (long) eventId << 48 >>> 48;
      long dataKey = key ^ 0x12c6d48d30b4L;
      int dataHigh = (int) (dataKey >>> 32);
      int dataMid = (int) (dataKey << 32 >>> 48);
      int dataLow = (int) (dataKey << 48 >>> 48);
      EventBuilder builder = new EventBuilder();
      Object[] countArgs = MethodBridge.args(dataHigh, MethodBridge.field(1511867555938422512L, key).get(null),
          Integer.valueOf(MethodBridge.field(1511945225055320056L, key).getInt(this)), dataMid, (short) dataLow);
      Method countMethod = MethodBridge.method(1512082065742026454L, key);
      Object withCount;
      try {
        withCount = countMethod.invoke(builder, countArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventField durationField = (EventField) MethodBridge.field(1511921544824591482L, key).get(null);
      Object[] timeArgs = MethodBridge.emptyArgs();
      Method timeMethod = MethodBridge.method(1685709955926331181L, key);
      long time;
      try {
        time = (Long) timeMethod.invoke(null, timeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] durationArgs = MethodBridge.args(dataHigh, durationField,
          Long.valueOf(time - MethodBridge.field(1511019218249657940L, key).getLong(this)), dataMid, (short) dataLow);
      Method durationMethod = MethodBridge.method(1512082065742026454L, key);
      EventBuilder result;
      try {
        result = (EventBuilder) durationMethod.invoke(withCount, durationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (eventId > 0 && result == null) {
        Object[] failArgs = MethodBridge.args(0);
        Method failMethod = MethodBridge.method(1511070469186650607L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void flush(long module) {
    try {
      long flushKey = module ^ 0x3ac9542756e6L;
      Object[] args = MethodBridge.args((int) (flushKey >>> 32), (int) (flushKey << 32 >>> 48),
          (short) (int) (flushKey << 48 >>> 48));
      Method method = MethodBridge.method(6357682179333747061L, module);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void recordFlags(
    long module,
    boolean log,
    boolean search,
    boolean notify
  ) {
    try {
      long eventKey = module ^ 0xed75f30a755L;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long dataKey = module ^ 0x1c118bbd97e1L;
      int dataHigh = (int) (dataKey >>> 32);
      int dataMid = (int) (dataKey << 32 >>> 48);
      int dataLow = (int) (dataKey << 48 >>> 48);
      long buildKey = module ^ 0x5182fe64cbcfL;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = module ^ 0x44a0fcb82590L;
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(-5499897359120409089L, module);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MethodBridge.args(dataHigh, MethodBridge.field(-5499585585479903823L, module).get(null),
          Boolean.valueOf(log), dataMid, (short) dataLow);
      Method logMethod = MethodBridge.method(-5499193697843383933L, module);
      Object withLog;
      try {
        withLog = logMethod.invoke(builder, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] searchArgs = MethodBridge.args(dataHigh, MethodBridge.field(-5499511059428526623L, module).get(null),
          Boolean.valueOf(search), dataMid, (short) dataLow);
      Method searchMethod = MethodBridge.method(-5499193697843383933L, module);
      Object withSearch;
      try {
        withSearch = searchMethod.invoke(withLog, searchArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] notifyArgs = MethodBridge.args(dataHigh, MethodBridge.field(-5499955184867871470L, module).get(null),
          Boolean.valueOf(notify), dataMid, (short) dataLow);
      Method notifyMethod = MethodBridge.method(-5499193697843383933L, module);
      Object withNotify;
      try {
        withNotify = notifyMethod.invoke(withSearch, notifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(-5499841629576418678L, module);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withNotify, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(MethodBridge.field(-5499740123487758478L, module).get(null), logKey, pairs);
      Method sendMethod = MethodBridge.method(-5500242228358993002L, module);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void recordState(
    int sessionId,
    boolean forced,
    int groupId,
    boolean state,
    short eventId
  ) {
    try {
      long key = (long) sessionId << 32 | (long) groupId << 48 >>> 32 | (long) eventId << 48 >>> 48;
      long eventKey = key ^ 0x7a51f1c2f6f4L;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long dataKey = key ^ 0x6897254fc640L;
      int dataHigh = (int) (dataKey >>> 32);
      int dataMid = (int) (dataKey << 32 >>> 48);
      int dataLow = (int) (dataKey << 48 >>> 48);
      long buildKey = key ^ 0x250450969a6eL;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = key ^ 0x3026524a7431L;
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(-2158063168369816482L, key);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] forcedArgs = MethodBridge.args(dataHigh, MethodBridge.field(-2158369900233550440L, key).get(null),
          Boolean.valueOf(forced), dataMid, (short) dataLow);
      Method forcedMethod = MethodBridge.method(-2157359524019167198L, key);
      Object withForced;
      try {
        withForced = forcedMethod.invoke(builder, forcedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stateArgs = MethodBridge.args(dataHigh, MethodBridge.field(-2158475885499456309L, key).get(null),
          Boolean.valueOf(state), dataMid, (short) dataLow);
      Method stateMethod = MethodBridge.method(-2157359524019167198L, key);
      Object withState;
      try {
        withState = stateMethod.invoke(withForced, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(-2157831513599411413L, key);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withState, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(MethodBridge.field(-2159345412843880299L, key).get(null), logKey, pairs);
      Method sendMethod = MethodBridge.method(-2158840146735302089L, key);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void recordPair(
    long module,
    boolean log,
    boolean search
  ) {
    try {
      long eventKey = module ^ 0x9ab991e118cL;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long dataKey = module ^ 0x1b6d4d932138L;
      int dataHigh = (int) (dataKey >>> 32);
      int dataMid = (int) (dataKey << 32 >>> 48);
      int dataLow = (int) (dataKey << 48 >>> 48);
      long buildKey = module ^ 0x56fe384a7d16L;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = module ^ 0x43dc3a969349L;
      Object logEventId = MethodBridge.field(392068977614615523L, module).get(null);
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(393351389157944102L, module);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MethodBridge.args(dataHigh, MethodBridge.field(391940466141382974L, module).get(null),
          Boolean.valueOf(log), dataMid, (short) dataLow);
      Method logMethod = MethodBridge.method(394055119149516634L, module);
      Object withLog;
      try {
        withLog = logMethod.invoke(builder, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] searchArgs = MethodBridge.args(dataHigh, MethodBridge.field(392004288962229404L, module).get(null),
          Boolean.valueOf(search), dataMid, (short) dataLow);
      Method searchMethod = MethodBridge.method(394055119149516634L, module);
      Object withSearch;
      try {
        withSearch = searchMethod.invoke(withLog, searchArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(393401212984073299L, module);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withSearch, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(logEventId, logKey, pairs);
      Method sendMethod = MethodBridge.method(392430721570020687L, module);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void recordFlag(
    long operationTime,
    boolean suppress
  ) {
    try {
      long eventKey = operationTime ^ 0x62559477ae0aL;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long dataKey = operationTime ^ 0x709340fa9ebeL;
      int dataHigh = (int) (dataKey >>> 32);
      int dataMid = (int) (dataKey << 32 >>> 48);
      int dataLow = (int) (dataKey << 48 >>> 48);
      long buildKey = operationTime ^ 0x3d003523c290L;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = operationTime ^ 0x282237ff2ccfL;
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(-4975601281440426848L, operationTime);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] suppressArgs = MethodBridge.args(dataHigh,
          MethodBridge.field(-4975667735538459410L, operationTime).get(null), Boolean.valueOf(suppress), dataMid,
          (short) dataLow);
      Method suppressMethod = MethodBridge.method(-4976023536989800228L, operationTime);
      Object withSuppress;
      try {
        withSuppress = suppressMethod.invoke(builder, suppressArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(-4975404809844284459L, operationTime);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withSuppress, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(MethodBridge.field(-4975323693681237754L, operationTime).get(null), logKey,
          pairs);
      Method sendMethod = MethodBridge.method(-4975252356694793527L, operationTime);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logWithData(
    @NotNull int projectId,
    @Nullable int groupId,
    short eventId,
    @NotNull EventContext context,
    @Nullable EventData data
  ) {
    try {
      long key = (long) projectId << 32 | (long) groupId << 48 >>> 32 | (long) eventId << 48 >>> 48;
      long eventKey = key ^ 0x3b31d411914fL;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long dataKey = key ^ 0x29f7009ca1fbL;
      int dataHigh = (int) (dataKey >>> 32);
      int dataMid = (int) (dataKey << 32 >>> 48);
      int dataLow = (int) (dataKey << 48 >>> 48);
      long buildKey = key ^ 0x64647545fdd5L;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = key ^ 0x71467799138aL;
      if (context == null) {
        Object[] failArgs = MethodBridge.args(1);
        Method failMethod = MethodBridge.method(-8811471186326876000L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object logEventId = MethodBridge.field(-8812902722140740633L, key).get(null);
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(-8811779087478166555L, key);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = MethodBridge.args(dataHigh, MethodBridge.field(-8812961884470098937L, key).get(null),
          context, dataMid, (short) dataLow);
      Method contextMethod = MethodBridge.method(-8812201343023626343L, key);
      Object withContext;
      try {
        withContext = contextMethod.invoke(builder, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] dataArgs = MethodBridge.args(dataHigh, MethodBridge.field(-8813496893638541387L, key).get(null), data,
          dataMid, (short) dataLow);
      Method dataMethod = MethodBridge.method(-8812201343023626343L, key);
      Object withData;
      try {
        withData = dataMethod.invoke(withContext, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(-8811689818270458736L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withData, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(logEventId, logKey, pairs);
      Method sendMethod = MethodBridge.method(-8813259477350474356L, key);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logWithContext(@NotNull EventContext context, long module) {
    try {
      long eventKey = module ^ 0x1819dffdc68L;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long dataKey = module ^ 0x13474972ecdcL;
      int dataHigh = (int) (dataKey >>> 32);
      int dataMid = (int) (dataKey << 32 >>> 48);
      int dataLow = (int) (dataKey << 48 >>> 48);
      long buildKey = module ^ 0x5ed43cabb0f2L;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = module ^ 0x4bf63e775eadL;
      if (context == null) {
        Object[] failArgs = MethodBridge.args(2);
        Method failMethod = MethodBridge.method(-3994579532009185913L, module);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object logEventId = MethodBridge.field(-3993074932318563856L, module).get(null);
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(-3994271571399432510L, module);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = MethodBridge.args(dataHigh, MethodBridge.field(-3993237752929580768L, module).get(null),
          context, dataMid, (short) dataLow);
      Method contextMethod = MethodBridge.method(-3993567927311463746L, module);
      Object withContext;
      try {
        withContext = contextMethod.invoke(builder, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(-3994221747418279497L, module);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withContext, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(logEventId, logKey, pairs);
      Method sendMethod = MethodBridge.method(-3992940782754443093L, module);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logWithDetails(@NotNull EventContext context, @Nullable long operationTime, @Nullable EventData data) {
    try {
      long eventKey = operationTime ^ 0xabefc766929L;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long dataKey = operationTime ^ 0x187828fb599dL;
      int dataHigh = (int) (dataKey >>> 32);
      int dataMid = (int) (dataKey << 32 >>> 48);
      int dataLow = (int) (dataKey << 48 >>> 48);
      long buildKey = operationTime ^ 0x55eb5d2205b3L;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = operationTime ^ 0x40c95ffeebecL;
      if (context == null) {
        Object[] failArgs = MethodBridge.args(3);
        Method failMethod = MethodBridge.method(9066146457047951558L, operationTime);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object logEventId = MethodBridge.field(9067146479896613948L, operationTime).get(null);
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(9065873681221292931L, operationTime);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = MethodBridge.args(dataHigh,
          MethodBridge.field(9066907498601888865L, operationTime).get(null), context, dataMid, (short) dataLow);
      Method contextMethod = MethodBridge.method(9066577411209740287L, operationTime);
      Object withContext;
      try {
        withContext = contextMethod.invoke(builder, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] dataArgs = MethodBridge.args(dataHigh, MethodBridge.field(9067464355746777043L, operationTime).get(null),
          data, dataMid, (short) dataLow);
      Method dataMethod = MethodBridge.method(9066577411209740287L, operationTime);
      Object withData;
      try {
        withData = dataMethod.invoke(withContext, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(9065929963742946550L, operationTime);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withData, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(logEventId, logKey, pairs);
      Method sendMethod = MethodBridge.method(9067772158226851306L, operationTime);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logInputEvent(@Nullable long operationTime, @Nullable FusInputEvent event, @Nullable @NotNull EventData data, @NotNull EventContext context) {
    try {
      long eventKey = operationTime ^ 0x4e03ee329345L;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long dataKey = operationTime ^ 0x5cc53abfa3f1L;
      int dataHigh = (int) (dataKey >>> 32);
      int dataMid = (int) (dataKey << 32 >>> 48);
      int dataLow = (int) (dataKey << 48 >>> 48);
      long buildKey = operationTime ^ 0x11564f66ffdfL;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = operationTime ^ 0x4744dba1180L;
      if (context == null) {
        Object[] failArgs = MethodBridge.args(4);
        Method failMethod = MethodBridge.method(-8665725482806373718L, operationTime);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object logEventId = MethodBridge.field(-8667397117167905590L, operationTime).get(null);
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(-8665998078789621265L, operationTime);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eventArgs = MethodBridge.args(dataHigh,
          MethodBridge.field(-8667362958921593265L, operationTime).get(null), event, dataMid, (short) dataLow);
      Method eventMethod = MethodBridge.method(-8665294416976001645L, operationTime);
      Object withEvent;
      try {
        withEvent = eventMethod.invoke(builder, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] dataArgs = MethodBridge.args(dataHigh,
          MethodBridge.field(-8666510666325459521L, operationTime).get(null), data, dataMid, (short) dataLow);
      Method dataMethod = MethodBridge.method(-8665294416976001645L, operationTime);
      Object withData;
      try {
        withData = dataMethod.invoke(withEvent, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = MethodBridge.args(dataHigh,
          MethodBridge.field(-8667066527574833651L, operationTime).get(null), context, dataMid, (short) dataLow);
      Method contextMethod = MethodBridge.method(-8665294416976001645L, operationTime);
      Object withContext;
      try {
        withContext = contextMethod.invoke(withData, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(-8665800920804417894L, operationTime);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withContext, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(logEventId, logKey, pairs);
      Method sendMethod = MethodBridge.method(-8666203311125487738L, operationTime);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void dispatch(long lastLength) {
    try {
      long runKey = lastLength ^ 0x7fcba686360bL;
      int currentMode = getMode();
      EventHandler current = (EventHandler) MethodBridge.field(-3841937072820583170L, lastLength).get(this);
      if (currentMode != 0) {
        if (current == null) {
          return;
        }
        current = (EventHandler) MethodBridge.field(-3841937072820583170L, lastLength).get(this);
      }
      Object[] args = MethodBridge.args(runKey);
      Method method = MethodBridge.method(-3842172026622869945L, lastLength);
      try {
        method.invoke(current, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logWithDetailsAndSource(@NotNull EventContext context,
                                      @NotNull long event_id,
                                      @NotNull @Nullable EventData data,
                                      @Nullable String source,
                                      @Nullable FusInputEvent event) {
    try {
      long handlerKey = event_id ^ 0x2ba5687a5530L;
      long eventKey = event_id ^ 0x7ed5f9ad5a4cL;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long dataKey = event_id ^ 0x6c132d206af8L;
      int dataHigh = (int) (dataKey >>> 32);
      int dataMid = (int) (dataKey << 32 >>> 48);
      int dataLow = (int) (dataKey << 48 >>> 48);
      long buildKey = event_id ^ 0x218058f936d6L;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = event_id ^ 0x34a25a25d889L;
      int status = getStatus();
      if (context == null) {
        Object[] failArgs = MethodBridge.args(5);
        Method failMethod = MethodBridge.method(5671184494122064803L, event_id);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object builder = data;
      if (event_id > 0L) {
        if (builder == null) {
          Object[] failArgs = MethodBridge.args(6);
          Method failMethod = MethodBridge.method(5671184494122064803L, event_id);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        EventHandler created = new EventHandler(this, context, data, source, handlerKey, event);
        MethodBridge.field(5674176763521892590L, event_id).set(this, created);
        Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
        Method createMethod = MethodBridge.method(5671439853319430374L, event_id);
        try {
          builder = createMethod.invoke(this, createArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] dataArgs = MethodBridge.args(dataHigh, MethodBridge.field(5670997994700715190L, event_id).get(null),
          data, dataMid, (short) dataLow);
      Method dataMethod = MethodBridge.method(5672143497414020250L, event_id);
      Object withData;
      try {
        withData = dataMethod.invoke(builder, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = MethodBridge.args(dataHigh, MethodBridge.field(5674190119536100030L, event_id).get(null),
          source, dataMid, (short) dataLow);
      Method sourceMethod = MethodBridge.method(5672143497414020250L, event_id);
      Object withSource;
      try {
        withSource = sourceMethod.invoke(withData, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eventArgs = MethodBridge.args(dataHigh, MethodBridge.field(5674086489131468614L, event_id).get(null),
          event, dataMid, (short) dataLow);
      Method eventMethod = MethodBridge.method(5672143497414020250L, event_id);
      Object withEvent;
      try {
        withEvent = eventMethod.invoke(withSource, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = MethodBridge.args(dataHigh, MethodBridge.field(5670406039097741060L, event_id).get(null),
          context, dataMid, (short) dataLow);
      Method contextMethod = MethodBridge.method(5672143497414020250L, event_id);
      Object withContext;
      try {
        withContext = contextMethod.invoke(withEvent, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(5671671507826038675L, event_id);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withContext, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(MethodBridge.field(5674354736277405021L, event_id).get(null), logKey, pairs);
      Method sendMethod = MethodBridge.method(5670672770557728399L, event_id);
      try {
        sendMethod.invoke(this, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int flag = DebugCounter.value();
      if (event_id >= 0L) {
        if (flag == 0) {
          return;
        }
        status++;
        flag = status;
      }
      setMode(flag);
      return;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void clearPending(boolean forced, long category) {
    try {
      long clearKey = category ^ 0x76ce4a4b2c01L;
      int currentMode = getMode();
      if (currentMode != 0) {
        if ((EventHandler) MethodBridge.field(4193343617843262561L, category).get(this) != null) {
          Object current = MethodBridge.field(4193343617843262561L, category).get(this);
          Object[] args = MethodBridge.args(forced, clearKey);
          Method method = MethodBridge.method(4193612238544833975L, category);
          try {
            method.invoke(current, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      MethodBridge.field(4193343617843262561L, category).set(this, null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void notifyListener(long desc) {
    try {
      long notifyKey = desc ^ 0x6dbd67602e02L;
      int currentMode = getMode();
      EventNotifier current = (EventNotifier) MethodBridge.field(-523237459322215986L, desc).get(this);
      if (currentMode != 0) {
        if (current == null) {
          return;
        }
        current = (EventNotifier) MethodBridge.field(-523237459322215986L, desc).get(this);
      }
      Object[] args = MethodBridge.args(notifyKey);
      Method method = MethodBridge.method(-523133091893777614L, desc);
      try {
        method.invoke(current, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void notifyListenerFlag(long desc, boolean flag) {
    try {
      long notifyKey = desc ^ 0x7e576f68fee7L;
      int notifyHigh = (int) (notifyKey >>> 32);
      int notifyMid = (int) (notifyKey << 32 >>> 48);
      int notifyLow = (int) (notifyKey << 48 >>> 48);
      int currentMode = getMode();
      EventNotifier current = (EventNotifier) MethodBridge.field(-2246421380699129440L, desc).get(this);
      if (currentMode != 0) {
        if (current == null) {
          return;
        }
        current = (EventNotifier) MethodBridge.field(-2246421380699129440L, desc).get(this);
      }
      Object[] args = MethodBridge.args(flag, notifyHigh, notifyMid, (short) notifyLow);
      Method method = MethodBridge.method(-2246248812239708195L, desc);
      try {
        method.invoke(current, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void notifyCount(long category) {
    try {
      long notifyKey = category ^ 0x2ea941883bafL;
      int notifyHigh = (int) (notifyKey >>> 32);
      int notifyMid = (int) (notifyKey << 32 >>> 48);
      int notifyLow = (int) (notifyKey << 48 >>> 48);
      int status = getStatus();
      EventNotifier current = (EventNotifier) MethodBridge.field(-7993263786687035295L, category).get(this);
      if (status == 0) {
        if (current == null) {
          return;
        }
        current = (EventNotifier) MethodBridge.field(-7993263786687035295L, category).get(this);
      }
      Object[] args = MethodBridge.args(notifyHigh, notifyMid, (short) notifyLow);
      Method method = MethodBridge.method(-7993055045576736579L, category);
      try {
        method.invoke(current, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void initListener(long flags) {
    try {
      long listenerKey = flags ^ 0x5190638eec7cL;
      EventNotifier created = new EventNotifier((int) (listenerKey >>> 32), (int) (listenerKey << 32 >>> 48),
          (short) (int) (listenerKey << 48 >>> 48), this);
      MethodBridge.field(-3288344895788365010L, flags).set(this, created);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void clearListener(boolean flag, long id) {
    try {
      long clearKey = id ^ 0x71f572adb065L;
      int currentMode = getMode();
      if (currentMode != 0) {
        if ((EventNotifier) MethodBridge.field(6137419412060589151L, id).get(this) != null) {
          Object current = MethodBridge.field(6137419412060589151L, id).get(this);
          Object[] args = MethodBridge.args(clearKey, flag);
          Method method = MethodBridge.method(6137641176977191512L, id);
          try {
            method.invoke(current, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      MethodBridge.field(6137419412060589151L, id).set(this, null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logSimple(int dataId, int toolId, short eventId) {
    try {
      long key = (long) dataId << 32 | (long) toolId << 48 >>> 32 | (long) eventId << 48 >>> 48;
      long eventKey = key ^ 0x492664af69e0L;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long buildKey = key ^ 0x1673c5fb057aL;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = key ^ 0x351c727eb25L;
      Object logEventId = MethodBridge.field(9011704450112575515L, key).get(null);
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(9014297207403909962L, key);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(9014487764307993663L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(logEventId, logKey, pairs);
      Method sendMethod = MethodBridge.method(9015767905682384163L, key);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logSimpleLong(long id) {
    try {
      long eventKey = id ^ 0x1e9e3501710bL;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long buildKey = id ^ 0x41cb94551d91L;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = id ^ 0x54e99689f3ceL;
      Object logEventId = MethodBridge.field(7348627698525541440L, id).get(null);
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(7346039721647475617L, id);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(7346131184507747540L, id);
      Object pairs;
      try {
        pairs = buildMethod.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(logEventId, logKey, pairs);
      Method sendMethod = MethodBridge.method(7346820822108929480L, id);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logWithStep(boolean forced, long dataId, EventOption step) {
    try {
      long eventKey = dataId ^ 0x295fc0199bfL;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long dataKey = dataId ^ 0x1053288ca90bL;
      int dataHigh = (int) (dataKey >>> 32);
      int dataMid = (int) (dataKey << 32 >>> 48);
      int dataLow = (int) (dataKey << 48 >>> 48);
      long buildKey = dataId ^ 0x5dc05d55f525L;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = dataId ^ 0x48e25f891b7aL;
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(-8266783453891665131L, dataId);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] forcedArgs = MethodBridge.args(dataHigh, MethodBridge.field(-8266497514515092645L, dataId).get(null),
          Boolean.valueOf(forced), dataMid, (short) dataLow);
      Method forcedMethod = MethodBridge.method(-8267205709707653271L, dataId);
      Object withForced;
      try {
        withForced = forcedMethod.invoke(builder, forcedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stepArgs = MethodBridge.args(dataHigh, MethodBridge.field(-8268181300515431294L, dataId).get(null),
          step, dataMid, (short) dataLow);
      Method stepMethod = MethodBridge.method(-8267205709707653271L, dataId);
      EventBuilder withStep;
      try {
        withStep = (EventBuilder) stepMethod.invoke(withForced, stepArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object logEventId = MethodBridge.field(-8268047470877455268L, dataId).get(null);
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(-8266727171377064864L, dataId);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withStep, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(logEventId, logKey, pairs);
      Method sendMethod = MethodBridge.method(-8268263020203993732L, dataId);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logDetailed(int projId, int groupId, @Nullable boolean forced, EventOption step, @Nullable EventData data, short eventId) {
    try {
      long key = (long) projId << 32 | (long) groupId << 48 >>> 32 | (long) eventId << 48 >>> 48;
      long eventKey = key ^ 0x5006e918cb68L;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long dataKey = key ^ 0x42c03d95fbdcL;
      int dataHigh = (int) (dataKey >>> 32);
      int dataMid = (int) (dataKey << 32 >>> 48);
      int dataLow = (int) (dataKey << 48 >>> 48);
      long buildKey = key ^ 0xf53484ca7f2L;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = key ^ 0x1a714a9049adL;
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(-2337035413502512702L, key);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] forcedArgs = MethodBridge.args(dataHigh, MethodBridge.field(-2337136355752740468L, key).get(null),
          Boolean.valueOf(forced), dataMid, (short) dataLow);
      Method forcedMethod = MethodBridge.method(-2336331751693869634L, key);
      Object withForced;
      try {
        withForced = forcedMethod.invoke(builder, forcedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stepArgs = MethodBridge.args(dataHigh, MethodBridge.field(-2335443533489942955L, key).get(null), step,
          dataMid, (short) dataLow);
      Method stepMethod = MethodBridge.method(-2336331751693869634L, key);
      Object withStep;
      try {
        withStep = stepMethod.invoke(withForced, stepArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] dataArgs = MethodBridge.args(dataHigh, MethodBridge.field(-2335327021977885294L, key).get(null), data,
          dataMid, (short) dataLow);
      Method dataMethod = MethodBridge.method(-2336331751693869634L, key);
      EventBuilder withData;
      try {
        withData = (EventBuilder) dataMethod.invoke(withStep, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object logEventId = MethodBridge.field(-2335384177031641458L, key).get(null);
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(-2336807469330118985L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(withData, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(logEventId, logKey, pairs);
      Method sendMethod = MethodBridge.method(-2335564990118410325L, key);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logLong(long t) {
    try {
      long eventKey = t ^ 0x85db97f5edfL;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long buildKey = t ^ 0x5708182b3245L;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = t ^ 0x422a1af7dc1aL;
      Object logEventId = MethodBridge.field(5345771976141035885L, t).get(null);
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(5343088812204172405L, t);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(5343140146789143296L, t);
      Object pairs;
      try {
        pairs = buildMethod.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(logEventId, logKey, pairs);
      Method sendMethod = MethodBridge.method(5341603819199451676L, t);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logLongAlt(long key) {
    try {
      long eventKey = key ^ 0x3d428ce1626bL;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long buildKey = key ^ 0x62172db50ef1L;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = key ^ 0x77352f69e0aeL;
      Object logEventId = MethodBridge.field(8546160223340555580L, key).get(null);
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(8543966106976852161L, key);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(8544050566108606388L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(logEventId, logKey, pairs);
      Method sendMethod = MethodBridge.method(8544741642251202216L, key);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logShort(int projId, int groupId, short eventId) {
    try {
      long key = (long) projId << 32 | (long) groupId << 48 >>> 32 | (long) eventId << 48 >>> 48;
      long eventKey = key ^ 0x32181f94f55bL;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long buildKey = key ^ 0x6d4dbec099c1L;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = key ^ 0x786fbc1c779eL;
      Object logEventId = MethodBridge.field(-2185804947543393844L, key).get(null);
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(-2188102139008479247L, key);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(-2188010675323438972L, key);
      Object pairs;
      try {
        pairs = buildMethod.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(logEventId, logKey, pairs);
      Method sendMethod = MethodBridge.method(-2187330933061092968L, key);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logWithSource(EventSource source, long event_id) {
    try {
      long eventKey = event_id ^ 0x65c5e217a38bL;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long dataKey = event_id ^ 0x7703369a933fL;
      int dataHigh = (int) (dataKey >>> 32);
      int dataMid = (int) (dataKey << 32 >>> 48);
      int dataLow = (int) (dataKey << 48 >>> 48);
      long buildKey = event_id ^ 0x3a904343cf11L;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = event_id ^ 0x2fb2419f214eL;
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(-5228086052163167967L, event_id);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = MethodBridge.args(dataHigh, MethodBridge.field(-5226168200963570968L, event_id).get(null),
          source, dataMid, (short) dataLow);
      Method sourceMethod = MethodBridge.method(-5228508307171478179L, event_id);
      Object withSource;
      try {
        withSource = sourceMethod.invoke(builder, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(-5227896040873120172L, event_id);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withSource, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(MethodBridge.field(-5226235901038475957L, event_id).get(null), logKey,
          pairs);
      Method sendMethod = MethodBridge.method(-5227168683127197880L, event_id);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void logWithDetail(@Nullable long event_id, @Nullable EventData data) {
    try {
      long eventKey = event_id ^ 0x744462a93803L;
      int eventHigh = (int) (eventKey >>> 32);
      int eventMid = (int) (eventKey << 32 >>> 48);
      int eventLow = (int) (eventKey << 48 >>> 48);
      long dataKey = event_id ^ 0x6682b62408b7L;
      int dataHigh = (int) (dataKey >>> 32);
      int dataMid = (int) (dataKey << 32 >>> 48);
      int dataLow = (int) (dataKey << 48 >>> 48);
      long buildKey = event_id ^ 0x2b11c3fd5499L;
      int buildHigh = (int) (buildKey >>> 32);
      int buildMid = (int) (buildKey << 32 >>> 48);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long logKey = event_id ^ 0x3e33c121bac6L;
      Object[] createArgs = MethodBridge.args(eventHigh, eventMid, (short) eventLow);
      Method createMethod = MethodBridge.method(3240914903008887465L, event_id);
      Object builder;
      try {
        builder = createMethod.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] dataArgs = MethodBridge.args(dataHigh, MethodBridge.field(3241575992863676153L, event_id).get(null),
          data, dataMid, (short) dataLow);
      Method dataMethod = MethodBridge.method(3240492648001433301L, event_id);
      Object withData;
      try {
        withData = dataMethod.invoke(builder, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MethodBridge.args(buildHigh, buildMid, (short) buildLow);
      Method buildMethod = MethodBridge.method(3241142293417735644L, event_id);
      List pairs;
      try {
        pairs = (List) buildMethod.invoke(withData, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = MethodBridge.args(MethodBridge.field(3238121704101713632L, event_id).get(null), logKey,
          pairs);
      Method sendMethod = MethodBridge.method(3241831172549293248L, event_id);
      try {
        sendMethod.invoke(this, sendArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void throwFormatted(int source) {
    long salt = 52770362169794L;
    int currentMode = getMode();
    String format;
    switch (source) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        format = decodeString(-1901039280 - -(char) -14603, 1901039280 - (char) -14271, (int) salt);
        break;
      default:
        format = decodeString(-1901039280 - -(char) -14604, -1901039280 - -(char) -4907, (int) salt);
        break;
    }
    int size = source;
    if (currentMode != 0) {
      switch (source) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
    }
    Object[] parts = new Object[size];
    if (currentMode != 0) {
      switch (source) {
        case 1:
        case 4:
        case 5:
          parts[0] = decodeString(-1901039280 - -(char) -14601, -1901039280 - -(char) -20623, (int) salt);
          break;
        case 2:
        case 3:
          parts[0] = decodeString(-1901039280 - -(char) -14608, -1901039280 - -(char) -24235, (int) salt);
          break;
        case 6:
          parts[0] = decodeString(-1901039280 - -(char) -14607, -1901039280 - -(char) -26830, (int) salt);
          break;
        default:
          parts[0] = decodeString(-1901039280 - -(char) -14602, -1901039280 - -(char) -12706, (int) salt);
          break;
      }
    }
    switch (source) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        parts[1] = decodeString(-1901039280 - -(char) -14605, -1901039280 - -(char) -24179, (int) salt);
        break;
      default:
        parts[1] = decodeString(-1901039280 - -(char) -14606, 1901039280 - (char) -911, (int) salt);
        if (currentMode == 0) {
          parts[1] = decodeString(-1901039280 - -(char) -14605, -1901039280 - -(char) -24179, (int) salt);
        }
        break;
    }
    // with mode 0 the cases fall through to the following ones
    switch (source) {
      default:
        if (currentMode != 0) {
          break;
        }
      case 1:
        parts[2] = decodeString(-1901039280 - -(char) -14596, -1901039280 - -(char) -22828, (int) salt);
        if (currentMode != 0) {
          break;
        }
      case 2:
        parts[2] = decodeString(-1901039280 - -(char) -14595, 1901039280 - (char) -10773, (int) salt);
        if (currentMode != 0) {
          break;
        }
      case 3:
        parts[2] = decodeString(-1901039280 - -(char) -14594, -1900908210 + -(char) -3353, (int) salt);
        if (currentMode != 0) {
          break;
        }
      case 4:
        parts[2] = decodeString(-1901039280 - -(char) -14593, -1901039280 - -(char) -14053, (int) salt);
        if (currentMode != 0) {
          break;
        }
      case 5:
      case 6:
        parts[2] = decodeString(-1901039280 - -(char) -14600, -1901039280 - -(char) -19358, (int) salt);
        break;
    }
    String formatted = String.format(format, parts);
    switch (source) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        throw new IllegalArgumentException(formatted);
      default:
        throw new IllegalStateException(formatted);
    }
  }

  public static void setMode(int mode) {
    EventLogger.mode = mode;
  }

  public static int getMode() {
    return mode;
  }

  public static int getStatus() {
    return getMode() == 0 ? 114 : 0;
  }

  // Decodes an entry of the string table and caches the result
  private static String decodeString(int offset, int flags, int salt) {
    int index = (offset ^ salt ^ 0x2186) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift = switch (chars[0] & 0xff) {
        case 0 -> 58;
        case 1 -> 242;
        case 2 -> 182;
        case 3 -> 246;
        case 4 -> 115;
        case 5 -> 36;
        case 6 -> 191;
        case 7 -> 15;
        case 8 -> 74;
        case 9 -> 40;
        case 10 -> 221;
        case 11 -> 33;
        case 12 -> 124;
        case 13 -> 255;
        case 14 -> 157;
        case 15 -> 39;
        case 16 -> 204;
        case 17 -> 21;
        case 18 -> 94;
        case 19 -> 91;
        case 20 -> 30;
        case 21 -> 95;
        case 22 -> 170;
        case 23 -> 208;
        case 24 -> 83;
        case 25 -> 183;
        case 26 -> 243;
        case 27 -> 220;
        case 28 -> 81;
        case 29 -> 215;
        case 30 -> 34;
        case 31 -> 111;
        case 32 -> 200;
        case 33 -> 254;
        case 34 -> 169;
        case 35 -> 223;
        case 36 -> 82;
        case 37 -> 57;
        case 38 -> 11;
        case 39 -> 199;
        case 40 -> 233;
        case 41 -> 137;
        case 42 -> 131;
        case 43 -> 102;
        case 44 -> 8;
        case 45 -> 241;
        case 46 -> 24;
        case 47 -> 253;
        case 48 -> 235;
        case 49 -> 133;
        case 50 -> 86;
        case 51 -> 197;
        case 52 -> 158;
        case 53 -> 25;
        case 54 -> 166;
        case 55 -> 92;
        case 56 -> 37;
        case 57 -> 159;
        case 58 -> 136;
        case 59 -> 69;
        case 60 -> 116;
        case 61 -> 240;
        case 62 -> 203;
        case 63 -> 195;
        case 64 -> 167;
        case 65 -> 224;
        case 66 -> 228;
        case 67 -> 4;
        case 68 -> 99;
        case 69 -> 207;
        case 70 -> 185;
        case 71 -> 162;
        case 72 -> 27;
        case 73 -> 87;
        case 74 -> 174;
        case 75 -> 65;
        case 76 -> 112;
        case 77 -> 161;
        case 78 -> 132;
        case 79 -> 209;
        case 80 -> 44;
        case 81 -> 23;
        case 82 -> 249;
        case 83 -> 75;
        case 84 -> 211;
        case 85 -> 13;
        case 86 -> 177;
        case 87 -> 26;
        case 88 -> 72;
        case 89 -> 49;
        case 90 -> 193;
        case 91 -> 150;
        case 92 -> 248;
        case 93 -> 218;
        case 94 -> 226;
        case 95 -> 153;
        case 96 -> 76;
        case 97 -> 198;
        case 98 -> 6;
        case 99 -> 206;
        case 100 -> 17;
        case 101 -> 163;
        case 102 -> 216;
        case 103 -> 67;
        case 104 -> 180;
        case 105 -> 160;
        case 106 -> 5;
        case 107 -> 113;
        case 108 -> 127;
        case 109 -> 50;
        case 110 -> 45;
        case 111 -> 64;
        case 112 -> 171;
        case 113 -> 205;
        case 114 -> 141;
        case 115 -> 97;
        case 116 -> 98;
        case 117 -> 135;
        case 118 -> 59;
        case 119 -> 173;
        case 120 -> 234;
        case 121 -> 70;
        case 122 -> 238;
        case 123 -> 12;
        case 124 -> 138;
        case 125 -> 41;
        case 126 -> 202;
        case 127 -> 101;
        case 128 -> 54;
        case 129 -> 77;
        case 130 -> 14;
        case 131 -> 3;
        case 132 -> 55;
        case 133 -> 16;
        case 134 -> 46;
        case 135 -> 61;
        case 136 -> 1;
        case 137 -> 84;
        case 138 -> 88;
        case 139 -> 85;
        case 140 -> 63;
        case 141 -> 214;
        case 142 -> 117;
        case 143 -> 181;
        case 144 -> 227;
        case 145 -> 56;
        case 146 -> 29;
        case 147 -> 134;
        case 148 -> 145;
        case 149 -> 231;
        case 150 -> 28;
        case 151 -> 244;
        case 152 -> 239;
        case 153 -> 250;
        case 154 -> 189;
        case 155 -> 119;
        case 156 -> 106;
        case 157 -> 178;
        case 158 -> 109;
        case 159 -> 140;
        case 160 -> 194;
        case 161 -> 62;
        case 162 -> 78;
        case 163 -> 252;
        case 164 -> 96;
        case 165 -> 120;
        case 166 -> 110;
        case 167 -> 2;
        case 168 -> 47;
        case 169 -> 187;
        case 170 -> 0;
        case 171 -> 60;
        case 172 -> 190;
        case 173 -> 210;
        case 174 -> 90;
        case 175 -> 229;
        case 176 -> 35;
        case 177 -> 19;
        case 178 -> 247;
        case 179 -> 212;
        case 180 -> 130;
        case 181 -> 222;
        case 182 -> 125;
        case 183 -> 48;
        case 184 -> 126;
        case 185 -> 155;
        case 186 -> 232;
        case 187 -> 122;
        case 188 -> 144;
        case 189 -> 251;
        case 190 -> 237;
        case 191 -> 114;
        case 192 -> 123;
        case 193 -> 68;
        case 194 -> 184;
        case 195 -> 108;
        case 196 -> 80;
        case 197 -> 32;
        case 198 -> 43;
        case 199 -> 148;
        case 200 -> 156;
        case 201 -> 89;
        case 202 -> 128;
        case 203 -> 139;
        case 204 -> 236;
        case 205 -> 105;
        case 206 -> 245;
        case 207 -> 100;
        case 208 -> 52;
        case 209 -> 118;
        case 210 -> 225;
        case 211 -> 143;
        case 212 -> 93;
        case 213 -> 9;
        case 214 -> 31;
        case 215 -> 186;
        case 216 -> 20;
        case 217 -> 79;
        case 218 -> 179;
        case 219 -> 188;
        case 220 -> 149;
        case 221 -> 38;
        case 222 -> 152;
        case 223 -> 151;
        case 224 -> 73;
        case 225 -> 192;
        case 226 -> 142;
        case 227 -> 154;
        case 228 -> 129;
        case 229 -> 104;
        case 230 -> 66;
        case 231 -> 201;
        case 232 -> 230;
        case 233 -> 217;
        case 234 -> 219;
        case 235 -> 22;
        case 236 -> 164;
        case 237 -> 10;
        case 238 -> 196;
        case 239 -> 53;
        case 240 -> 165;
        case 241 -> 42;
        case 242 -> 7;
        case 243 -> 107;
        case 244 -> 146;
        case 245 -> 168;
        case 246 -> 176;
        case 247 -> 172;
        case 248 -> 213;
        case 249 -> 103;
        case 250 -> 175;
        case 251 -> 51;
        case 252 -> 71;
        case 253 -> 121;
        case 254 -> 147;
        default -> 18;
      };

      int mixed = flags ^ salt;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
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

}
