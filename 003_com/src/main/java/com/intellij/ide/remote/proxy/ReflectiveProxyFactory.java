package com.intellij.ide.remote.proxy;

import com.intellij.ide.remote.DebugCounter;
import com.intellij.ide.remote.ProjectHandle;
import com.intellij.ide.remote.context.Context;
import com.intellij.ide.remote.context.DefaultContext;
import com.intellij.ide.dialogs.Descriptor;
import com.intellij.ide.remote.session.ListenerRegistration;
import com.intellij.ide.consent.ui.RemoteSession;
import com.intellij.ide.remote.state.StateKind;
import com.intellij.ide.remote.state.StateSnapshot;
import com.jetbrains.codeWithMe.model.MethodBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

public class ReflectiveProxyFactory {
    private final Executor executor;

    public ReflectiveProxyFactory(Executor executor) {
        this.executor = executor;
    }

    public SessionEndpoint openSession(RemoteSession session, List endpoints, long modality) {
        try {
            long stateKey = modality ^ 0x187c651d101dL;
            int stateHigh = (int) (stateKey >>> 32);
            int stateMid = (int) (stateKey << 32 >>> 48);
            int stateLow = (int) (stateKey << 48 >>> 48);
            long wrapperKey = modality ^ 0x5ff1dc43b455L;
            int wrapperHigh = (int) (wrapperKey >>> 32);
            int wrapperMid = (int) (wrapperKey << 32 >>> 48);
            int wrapperLow = (int) (wrapperKey << 48 >>> 48);
            long listenerKey = modality ^ 0x17041bde87d8L;
            int listenerHigh = (int) (listenerKey >>> 32);
            int listenerMid = (int) (listenerKey << 32 >>> 48);
            int listenerLow = (int) (listenerKey << 48 >>> 48);
            long addKey = modality ^ 0x5d987ce29c27L;
            long buildKey = modality ^ 0x2cc9a891ab7bL;
            long endpointKey = modality ^ 0x4a8646fa4a27L;
            Object[] stateArgs = MethodBridge.args(stateHigh, stateMid, (short) stateLow);
            Method stateMethod = MethodBridge.method(4858164984741256327L, modality);
            StateSnapshot state;
            try {
                state = (StateSnapshot) stateMethod.invoke(session, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            DefaultContext context = new DefaultContext(state,
                    (StateKind) MethodBridge.field(4856071847400416920L, modality).get(null));
            ListenerWrapper wrapper = new ListenerWrapper(context, wrapperHigh, wrapperMid, session, (short) wrapperLow);
            int flag = RuntimeFlags.primary();
            Object[] iteratorArgs = MethodBridge.emptyArgs();
            Method iteratorMethod = MethodBridge.method(4883371963359288653L, modality);
            Iterator iterator;
            int loopFlag;
            try {
                iterator = (Iterator) iteratorMethod.invoke(endpoints, iteratorArgs);
                loopFlag = flag;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ListenerWrapper current;
            while (true) {
                Object[] hasNextArgs = MethodBridge.emptyArgs();
                Method hasNextMethod = MethodBridge.method(4882918606980715299L, modality);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (hasNext) {
                    Object[] nextArgs = MethodBridge.emptyArgs();
                    Method nextMethod = MethodBridge.method(4883023323342207370L, modality);
                    Object next;
                    try {
                        next = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    ProjectHandle handle = (ProjectHandle) next;
                    try {
                        Object[] listenerArgs = MethodBridge.args(listenerHigh, handle, session, context, listenerMid,
                                (short) listenerLow);
                        Method listenerMethod = MethodBridge.method(4667098221700414069L, modality);
                        Object listener;
                        try {
                            listener = listenerMethod.invoke(this, listenerArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] addArgs = MethodBridge.args(handle, listener, addKey);
                        Method addMethod = MethodBridge.method(4668826746209077181L, modality);
                        try {
                            current = (ListenerWrapper) addMethod.invoke(wrapper, addArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (loopFlag != 0) {
                            break;
                        }
                        if (loopFlag == 0) {
                            continue;
                        }
                    } catch (IllegalStateException e) {
                        throw sameException(e);
                    }
                }
                current = wrapper;
                break;
            }
            Object[] buildArgs = MethodBridge.args(buildKey);
            Method buildMethod = MethodBridge.method(4668918733515083079L, modality);
            ListenerWrapper finalWrapper = current;
            Object built;
            try {
                built = buildMethod.invoke(finalWrapper, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] endpointArgs = MethodBridge.args(endpointKey, built);
            Method endpointMethod = MethodBridge.method(4669000933007933099L, modality);
            try {
                return (SessionEndpoint) endpointMethod.invoke(null, endpointArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ChannelHandler createHandler(long key, RemoteSession session, ProjectHandle handle) {
        try {
            long stateKey = key ^ 0x26318dd73173L;
            int stateHigh = (int) (stateKey >>> 32);
            int stateMid = (int) (stateKey << 32 >>> 48);
            int stateLow = (int) (stateKey << 48 >>> 48);
            long collectKey = key ^ 0x7dcd54eca8eeL;
            long trackerKey = key ^ 0x2707eb435e80L;
            long taskKey = key ^ 0x2549a2da97fdL;
            long startKey = key ^ 0x553d4b38a65dL;
            long combineKey = key ^ 0x5b31cdd5a45cL;
            long attachKey = key ^ 0x1e763c5dd263L;
            Object[] stateArgs = MethodBridge.args(stateHigh, stateMid, (short) stateLow);
            Method stateMethod = MethodBridge.method(7063215545464946153L, key);
            StateSnapshot state;
            try {
                state = (StateSnapshot) stateMethod.invoke(session, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            DefaultContext context = new DefaultContext(state,
                    (StateKind) MethodBridge.field(7064465357282052086L, key).get(null));
            Object[] collectArgs = MethodBridge.args(handle, session, collectKey, context,
                    MethodBridge.field(7036501368059774605L, key).get(null));
            Method collectMethod = MethodBridge.method(7035866382531695666L, key);
            List handlers;
            try {
                handlers = (List) collectMethod.invoke(this, collectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List collected = handlers;
            HandlerTracker tracker = new HandlerTracker(trackerKey, handle, session);
            Object[] startArgs = MethodBridge.args(new HandlerTask(handle, taskKey, session, context, tracker, collected,
                    (Executor) MethodBridge.field(7035975116429319861L, key).get(this)), startKey, context);
            Method startMethod = MethodBridge.method(7036570318147230503L, key);
            ChannelHandler channelHandler;
            try {
                channelHandler = (ChannelHandler) startMethod.invoke(null, startArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ChannelHandler result = channelHandler;
            Object listenerType = MethodBridge.field(7034920360928403683L, key).get(null);
            Object[] combineArgs = MethodBridge.args(combineKey, result, collected);
            Method combineMethod = MethodBridge.method(7035032241036409522L, key);
            Object combined;
            try {
                combined = combineMethod.invoke(null, combineArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] attachArgs = MethodBridge.args(listenerType, combined, attachKey);
            Method attachMethod = MethodBridge.method(7067914266556400983L, key);
            try {
                attachMethod.invoke(tracker, attachArgs);
                return result;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private ProxyListener createListener(int keyHigh, ProjectHandle handle, RemoteSession session, Context context,
            int keyMid, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long collectKey = key ^ 0x5484a7f80e58L;
            long handleListenerKey = key ^ 0x7dd33c2d22d4L;
            long aggregateKey = key ^ 0x6ba9e4df7622L;
            long registrationKey = key ^ 0x689eca0641f3L;
            Object[] collectArgs = MethodBridge.args(handle, session, collectKey, context,
                    MethodBridge.field(-4101666888757735677L, key).get(null));
            Method collectMethod = MethodBridge.method(-4102143212603395452L, key);
            List handlers;
            try {
                handlers = (List) collectMethod.invoke(this, collectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List collected = handlers;
            Object[] addHandleArgs = MethodBridge.args(new HandleListener(handle, session, handleListenerKey));
            Method addHandleMethod = MethodBridge.method(-4305811586712172522L, key);
            try {
                addHandleMethod.invoke(collected, addHandleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            AggregateListener listener = new AggregateListener(handle, session, aggregateKey, collected);
            ArrayList listeners = new ArrayList<>(collected);
            Object[] addAggregateArgs = MethodBridge.args(listener);
            Method addAggregateMethod = MethodBridge.method(-4305811586712172522L, key);
            try {
                addAggregateMethod.invoke(listeners, addAggregateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] typesArgs = MethodBridge.args(MethodBridge.field(-4079802582883519427L,
                    key).get(null), MethodBridge.field(-4100456894378580621L, key).get(null),
                    MethodBridge.field(-4102214677922428154L, key).get(null));
            Method typesMethod = MethodBridge.method(-4102012575971990234L, key);
            List types;
            try {
                types = (List) typesMethod.invoke(null, typesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            new ListenerRegistration(listeners, registrationKey, types);
            return listener;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private List collectHandlers(ProjectHandle handle, RemoteSession session, long key, Context context,
            Descriptor descriptor) {
        try {
            long pendingKey = key ^ 0x7788a4f1c689L;
            long pendingTaskKey = key ^ 0x4ca7646b80e5L;
            int pendingTaskHigh = (int) (pendingTaskKey >>> 32);
            int pendingTaskMid = (int) (pendingTaskKey << 32 >>> 48);
            int pendingTaskLow = (int) (pendingTaskKey << 48 >>> 48);
            long matchKey = key ^ 0x549206e7be34L;
            int matchHigh = (int) (matchKey >>> 32);
            int matchMid = (int) (matchKey << 32 >>> 48);
            int matchLow = (int) (matchKey << 48 >>> 48);
            long matchTaskKey = key ^ 0x6a767400db58L;
            long defaultTaskKey = key ^ 0x6028ea3f5d69L;
            long defaultScheduleKey = key ^ 0x68df5629f06eL;
            int flag = RuntimeFlags.primary();
            ArrayList handlers = new ArrayList<>();
            int localFlag = flag;
            done: {
                IllegalStateException failure;
                IllegalStateException rethrown;
                failed: {
                    boolean enabled;
                    int currentFlag;
                    checksDone: {
                        matchDone: {
                            pendingDone: {
                                IllegalStateException pendingFailure;
                                try {
                                    Object[] pendingArgs = MethodBridge.args(pendingKey, handle);
                                    Method pendingMethod = MethodBridge.method(-3942516405273639652L, key);
                                    try {
                                        enabled = (Boolean) pendingMethod.invoke(this, pendingArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    currentFlag = localFlag;
                                    if (key <= 0L) {
                                        break checksDone;
                                    }
                                    if (currentFlag == 0) {
                                        break matchDone;
                                    }
                                    if (!enabled) {
                                        break pendingDone;
                                    }
                                } catch (IllegalStateException e) {
                                    try {
                                        throw sameException(e);
                                    } catch (IllegalStateException inner) {
                                        pendingFailure = inner;
                                        throw sameException(pendingFailure);
                                    }
                                }
                                try {
                                    Object[] scheduleArgs = MethodBridge.args(new PendingResultTask(handle, session,
                                            context, pendingTaskHigh, pendingTaskMid,
                                            (Executor) MethodBridge.field(-3942140773789764005L, key)
                                            .get(this), (short) pendingTaskLow, descriptor));
                                    Method scheduleMethod = MethodBridge.method(-3942577440828872841L, key);
                                    Object scheduled;
                                    try {
                                        scheduled = scheduleMethod.invoke(null, scheduleArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] addArgs = MethodBridge.args(scheduled);
                                    Method addMethod = MethodBridge.method(-3862122929441831346L, key);
                                    try {
                                        addMethod.invoke(handlers, addArgs);
                                        break pendingDone;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (IllegalStateException e) {
                                    pendingFailure = e;
                                }
                                throw sameException(pendingFailure);
                            }
                            Object[] matchArgs = MethodBridge.args(matchHigh, session, matchMid, (short) matchLow, handle);
                            Method matchMethod = MethodBridge.method(-3942366966257150054L, key);
                            try {
                                enabled = (Boolean) matchMethod.invoke(this, matchArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        try {
                            if (key <= 0L) {
                                break done;
                            }
                            currentFlag = localFlag;
                        } catch (IllegalStateException e) {
                            failure = e;
                            break failed;
                        }
                    }
                    matchTaskDone: {
                        try {
                            if (currentFlag == 0) {
                                break done;
                            }
                            if (!enabled) {
                                break matchTaskDone;
                            }
                        } catch (IllegalStateException e) {
                            failure = e;
                            break failed;
                        }
                        try {
                            Object[] scheduleArgs = MethodBridge.args(new MatchingRequestTask(matchTaskKey, handle,
                                    session, context,
                                    (Executor) MethodBridge.field(-3942140773789764005L, key).get(this),
                                    descriptor));
                            Method scheduleMethod = MethodBridge.method(-3942454315083836079L, key);
                            Object scheduled;
                            try {
                                scheduled = scheduleMethod.invoke(null, scheduleArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] addArgs = MethodBridge.args(scheduled);
                            Method addMethod = MethodBridge.method(-3862122929441831346L, key);
                            try {
                                addMethod.invoke(handlers, addArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (IllegalStateException e) {
                            rethrown = e;
                            throw sameException(rethrown);
                        }
                    }
                    Object[] scheduleArgs = MethodBridge.args(new DefaultTask(handle, session, defaultTaskKey, context,
                            (Executor) MethodBridge.field(-3942140773789764005L, key).get(this), descriptor),
                            defaultScheduleKey);
                    Method scheduleMethod = MethodBridge.method(-3942764044996533102L, key);
                    Object scheduled;
                    try {
                        scheduled = scheduleMethod.invoke(null, scheduleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] addArgs = MethodBridge.args(scheduled);
                    Method addMethod = MethodBridge.method(-3862122929441831346L, key);
                    try {
                        ((Boolean) addMethod.invoke(handlers, addArgs)).booleanValue();
                        break done;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                try {
                    throw sameException(failure);
                } catch (IllegalStateException e) {
                    rethrown = e;
                }
                throw sameException(rethrown);
            }
            try {
                if (key >= 0L && handlers == null) {
                    Object[] reportArgs = MethodBridge.args(0);
                    Method reportMethod = MethodBridge.method(-3942837764847531808L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return handlers;
            } catch (IllegalStateException e) {
                throw sameException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private boolean hasPendingResult(long key, ProjectHandle handle) {
        try {
            long readyKey = key ^ 0x78e7139c95acL;
            long counterKey = key ^ 0xc1f09ab9d25L;
            long enabledKey = key ^ 0x18db3640e2d2L;
            int flag = RuntimeFlags.primary();
            try {
                Object[] readyArgs = MethodBridge.args(readyKey);
                Method readyMethod = MethodBridge.method(1123584913960650273L, key);
                boolean ready;
                try {
                    ready = (Boolean) readyMethod.invoke(handle, readyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flag != 0) {
                    return ready;
                }
                if (!ready) {
                    return false;
                }
            } catch (IllegalStateException e) {
                throw sameException(e);
            }
            Object[] counterArgs = MethodBridge.args(counterKey);
            Method counterMethod = MethodBridge.method(930764159133841350L, key);
            DebugCounter counter;
            try {
                counter = (DebugCounter) counterMethod.invoke(null, counterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            IllegalStateException failure;
            done: {
                IllegalStateException rethrown;
                failed: {
                    InvocationTargetException invocationFailure;
                    invoked: {
                        Object value;
                        resolved: {
                            try {
                                value = counter;
                                if (key < 0L) {
                                    break resolved;
                                }
                                if (flag == 0) {
                                    if (value == null) {
                                        break done;
                                    }
                                    value = counter;
                                }
                            } catch (IllegalStateException e) {
                                throw sameException(e);
                            }
                            try {
                                Object[] enabledArgs = MethodBridge.args(enabledKey);
                                Method enabledMethod = MethodBridge.method(934125965511639978L, key);
                                Object target = value;
                                try {
                                    value = enabledMethod.invoke(target, enabledArgs);
                                } catch (InvocationTargetException e) {
                                    invocationFailure = e;
                                    break invoked;
                                }
                            } catch (IllegalStateException e) {
                                rethrown = e;
                                break failed;
                            }
                        }
                        boolean enabled;
                        try {
                            try {
                                if (false) {
                                    throw (InvocationTargetException) null;
                                }
                                enabled = (Boolean) value;
                            } catch (InvocationTargetException e) {
                                invocationFailure = e;
                                break invoked;
                            }
                            if (flag != 0) {
                                return enabled;
                            }
                            if (enabled) {
                                break done;
                            }
                        } catch (IllegalStateException e) {
                            rethrown = e;
                            break failed;
                        }
                        enabled = true;
                        return enabled;
                    }
                    try {
                        throw invocationFailure.getTargetException();
                    } catch (IllegalStateException e) {
                        rethrown = e;
                    }
                }
                try {
                    throw sameException(rethrown);
                } catch (IllegalStateException e) {
                    failure = e;
                    throw sameException(failure);
                }
            }
            try {
                return false;
            } catch (IllegalStateException e) {
                failure = e;
            }
            throw sameException(failure);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private boolean matchesRequest(int keyHigh, RemoteSession session, int keyMid, short keyLow, ProjectHandle handle) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long readyKey = key ^ 0x3a0d05ab30e8L;
            long counterKey = key ^ 0x2f05abbde598L;
            long enabledKey = key ^ 0x3bc194569a6fL;
            long matchKey = key ^ 0x1a9a52df756dL;
            int flag = RuntimeFlags.primary();
            try {
                Object[] readyArgs = MethodBridge.args(readyKey);
                Method readyMethod = MethodBridge.method(8586770906920893328L, key);
                boolean ready;
                try {
                    ready = (Boolean) readyMethod.invoke(handle, readyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flag == 0) {
                    return ready;
                }
                if (!ready) {
                    return false;
                }
            } catch (IllegalStateException e) {
                throw sameException(e);
            }
            Object[] counterArgs = MethodBridge.args(counterKey);
            Method counterMethod = MethodBridge.method(8383342992341077883L, key);
            DebugCounter counter;
            try {
                counter = (DebugCounter) counterMethod.invoke(null, counterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            IllegalStateException failure;
            IllegalStateException rethrown;
            done: {
                IllegalStateException stateFailure;
                failed: {
                    InvocationTargetException invocationFailure;
                    invoked: {
                        Object value;
                        resolved: {
                            fetch: {
                                present: {
                                    IllegalStateException checkFailure;
                                    try {
                                        value = counter;
                                        if (keyHigh < 0) {
                                            break resolved;
                                        }
                                        if (flag == 0) {
                                            break fetch;
                                        }
                                        if (value != null) {
                                            break present;
                                        }
                                    } catch (IllegalStateException e) {
                                        try {
                                            throw sameException(e);
                                        } catch (IllegalStateException inner) {
                                            checkFailure = inner;
                                            throw sameException(checkFailure);
                                        }
                                    }
                                    try {
                                        return false;
                                    } catch (IllegalStateException e) {
                                        checkFailure = e;
                                    }
                                    throw sameException(checkFailure);
                                }
                                value = counter;
                            }
                            try {
                                Object[] enabledArgs = MethodBridge.args(enabledKey);
                                Method enabledMethod = MethodBridge.method(8379947144489745175L, key);
                                Object target = value;
                                try {
                                    value = enabledMethod.invoke(target, enabledArgs);
                                } catch (InvocationTargetException e) {
                                    invocationFailure = e;
                                    break invoked;
                                }
                            } catch (IllegalStateException e) {
                                stateFailure = e;
                                break failed;
                            }
                        }
                        boolean enabled;
                        checked: {
                            try {
                                try {
                                    if (false) {
                                        throw (InvocationTargetException) null;
                                    }
                                    enabled = (Boolean) value;
                                } catch (InvocationTargetException e) {
                                    invocationFailure = e;
                                    break invoked;
                                }
                                if (flag == 0) {
                                    return enabled;
                                }
                                if (!enabled) {
                                    break checked;
                                }
                            } catch (IllegalStateException e) {
                                stateFailure = e;
                                break failed;
                            }
                            try {
                                try {
                                    Object[] matchArgs = MethodBridge.args(handle, session, matchKey);
                                    Method matchMethod = MethodBridge.method(8586832020747230855L, key);
                                    try {
                                        enabled = (Boolean) matchMethod.invoke(null, matchArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (flag == 0) {
                                        return enabled;
                                    }
                                } catch (IllegalStateException e) {
                                    failure = e;
                                    break done;
                                }
                                if (!enabled) {
                                    return false;
                                }
                            } catch (IllegalStateException e) {
                                rethrown = e;
                                throw sameException(rethrown);
                            }
                        }
                        enabled = true;
                        return enabled;
                    }
                    try {
                        throw invocationFailure.getTargetException();
                    } catch (IllegalStateException e) {
                        stateFailure = e;
                    }
                }
                try {
                    throw sameException(stateFailure);
                } catch (IllegalStateException e) {
                    failure = e;
                }
            }
            try {
                throw sameException(failure);
            } catch (IllegalStateException e) {
                rethrown = e;
            }
            throw sameException(rethrown);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void reportNullResult(int index) {
        long key = 113465642747567L;
        String message = String.format(decodeString(-1196669100 + -(char) -3760, 1196669100 + (char) -2448, (int) key),
                decodeString(-1196669100 + -(char) -3761, 1196800170 - (char) -2977, (int) key),
                decodeString(-1196669100 + -(char) -3762, -1196800170 - -(char) -13246, (int) key));
        throw new IllegalStateException(message);
    }

    private static IllegalStateException sameException(IllegalStateException exception) {
        return exception;
    }

    // Decodes and caches an entry of the packed string table.
    private static String decodeString(int indexSeed, int keySeed, int salt) {
        int index = (indexSeed ^ salt ^ 0xffffd0ab) & 65535;

        if (ReflectiveProxyFactory.strings[index] == null) {
            char[] chars = ReflectiveProxyFactory.rawStrings[index].toCharArray();
            int shift;

            switch (chars[0] & 0xFF) {
                case 0: {
                    shift = 173;
                    break;
                }
                case 1: {
                    shift = 120;
                    break;
                }
                case 2: {
                    shift = 65;
                    break;
                }
                case 3: {
                    shift = 62;
                    break;
                }
                case 4: {
                    shift = 111;
                    break;
                }
                case 5: {
                    shift = 14;
                    break;
                }
                case 6: {
                    shift = 132;
                    break;
                }
                case 7: {
                    shift = 10;
                    break;
                }
                case 8: {
                    shift = 142;
                    break;
                }
                case 9: {
                    shift = 221;
                    break;
                }
                case 10: {
                    shift = 150;
                    break;
                }
                case 11: {
                    shift = 92;
                    break;
                }
                case 12: {
                    shift = 239;
                    break;
                }
                case 13: {
                    shift = 54;
                    break;
                }
                case 14: {
                    shift = 206;
                    break;
                }
                case 15: {
                    shift = 87;
                    break;
                }
                case 16: {
                    shift = 19;
                    break;
                }
                case 17: {
                    shift = 121;
                    break;
                }
                case 18: {
                    shift = 140;
                    break;
                }
                case 19: {
                    shift = 254;
                    break;
                }
                case 20: {
                    shift = 91;
                    break;
                }
                case 21: {
                    shift = 207;
                    break;
                }
                case 22: {
                    shift = 124;
                    break;
                }
                case 23: {
                    shift = 48;
                    break;
                }
                case 24: {
                    shift = 219;
                    break;
                }
                case 25: {
                    shift = 9;
                    break;
                }
                case 26: {
                    shift = 21;
                    break;
                }
                case 27: {
                    shift = 249;
                    break;
                }
                case 28: {
                    shift = 102;
                    break;
                }
                case 29: {
                    shift = 25;
                    break;
                }
                case 30: {
                    shift = 39;
                    break;
                }
                case 31: {
                    shift = 109;
                    break;
                }
                case 32: {
                    shift = 220;
                    break;
                }
                case 33: {
                    shift = 192;
                    break;
                }
                case 34: {
                    shift = 112;
                    break;
                }
                case 35: {
                    shift = 156;
                    break;
                }
                case 36: {
                    shift = 75;
                    break;
                }
                case 37: {
                    shift = 108;
                    break;
                }
                case 38: {
                    shift = 153;
                    break;
                }
                case 39: {
                    shift = 248;
                    break;
                }
                case 40: {
                    shift = 97;
                    break;
                }
                case 41: {
                    shift = 52;
                    break;
                }
                case 42: {
                    shift = 182;
                    break;
                }
                case 43: {
                    shift = 255;
                    break;
                }
                case 44: {
                    shift = 89;
                    break;
                }
                case 45: {
                    shift = 79;
                    break;
                }
                case 46: {
                    shift = 12;
                    break;
                }
                case 47: {
                    shift = 56;
                    break;
                }
                case 48: {
                    shift = 236;
                    break;
                }
                case 49: {
                    shift = 40;
                    break;
                }
                case 50: {
                    shift = 218;
                    break;
                }
                case 51: {
                    shift = 130;
                    break;
                }
                case 52: {
                    shift = 215;
                    break;
                }
                case 53: {
                    shift = 172;
                    break;
                }
                case 54: {
                    shift = 86;
                    break;
                }
                case 55: {
                    shift = 60;
                    break;
                }
                case 56: {
                    shift = 158;
                    break;
                }
                case 57: {
                    shift = 55;
                    break;
                }
                case 58: {
                    shift = 32;
                    break;
                }
                case 59: {
                    shift = 34;
                    break;
                }
                case 60: {
                    shift = 151;
                    break;
                }
                case 61: {
                    shift = 211;
                    break;
                }
                case 62: {
                    shift = 106;
                    break;
                }
                case 63: {
                    shift = 95;
                    break;
                }
                case 64: {
                    shift = 47;
                    break;
                }
                case 65: {
                    shift = 155;
                    break;
                }
                case 66: {
                    shift = 45;
                    break;
                }
                case 67: {
                    shift = 42;
                    break;
                }
                case 68: {
                    shift = 67;
                    break;
                }
                case 69: {
                    shift = 250;
                    break;
                }
                case 70: {
                    shift = 78;
                    break;
                }
                case 71: {
                    shift = 43;
                    break;
                }
                case 72: {
                    shift = 73;
                    break;
                }
                case 73: {
                    shift = 61;
                    break;
                }
                case 74: {
                    shift = 136;
                    break;
                }
                case 75: {
                    shift = 13;
                    break;
                }
                case 76: {
                    shift = 148;
                    break;
                }
                case 77: {
                    shift = 71;
                    break;
                }
                case 78: {
                    shift = 105;
                    break;
                }
                case 79: {
                    shift = 146;
                    break;
                }
                case 80: {
                    shift = 59;
                    break;
                }
                case 81: {
                    shift = 164;
                    break;
                }
                case 82: {
                    shift = 134;
                    break;
                }
                case 83: {
                    shift = 26;
                    break;
                }
                case 84: {
                    shift = 115;
                    break;
                }
                case 85: {
                    shift = 84;
                    break;
                }
                case 86: {
                    shift = 197;
                    break;
                }
                case 87: {
                    shift = 149;
                    break;
                }
                case 88: {
                    shift = 135;
                    break;
                }
                case 89: {
                    shift = 68;
                    break;
                }
                case 90: {
                    shift = 154;
                    break;
                }
                case 91: {
                    shift = 163;
                    break;
                }
                case 92: {
                    shift = 38;
                    break;
                }
                case 93: {
                    shift = 230;
                    break;
                }
                case 94: {
                    shift = 238;
                    break;
                }
                case 95: {
                    shift = 2;
                    break;
                }
                case 96: {
                    shift = 168;
                    break;
                }
                case 97: {
                    shift = 76;
                    break;
                }
                case 98: {
                    shift = 205;
                    break;
                }
                case 99: {
                    shift = 195;
                    break;
                }
                case 100: {
                    shift = 223;
                    break;
                }
                case 101: {
                    shift = 208;
                    break;
                }
                case 102: {
                    shift = 200;
                    break;
                }
                case 103: {
                    shift = 28;
                    break;
                }
                case 104: {
                    shift = 63;
                    break;
                }
                case 105: {
                    shift = 24;
                    break;
                }
                case 106: {
                    shift = 64;
                    break;
                }
                case 107: {
                    shift = 196;
                    break;
                }
                case 108: {
                    shift = 240;
                    break;
                }
                case 109: {
                    shift = 190;
                    break;
                }
                case 110: {
                    shift = 147;
                    break;
                }
                case 111: {
                    shift = 118;
                    break;
                }
                case 112: {
                    shift = 199;
                    break;
                }
                case 113: {
                    shift = 82;
                    break;
                }
                case 114: {
                    shift = 229;
                    break;
                }
                case 115: {
                    shift = 33;
                    break;
                }
                case 116: {
                    shift = 143;
                    break;
                }
                case 117: {
                    shift = 159;
                    break;
                }
                case 118: {
                    shift = 107;
                    break;
                }
                case 119: {
                    shift = 209;
                    break;
                }
                case 120: {
                    shift = 100;
                    break;
                }
                case 121: {
                    shift = 90;
                    break;
                }
                case 122: {
                    shift = 98;
                    break;
                }
                case 123: {
                    shift = 37;
                    break;
                }
                case 124: {
                    shift = 216;
                    break;
                }
                case 125: {
                    shift = 246;
                    break;
                }
                case 126: {
                    shift = 69;
                    break;
                }
                case 127: {
                    shift = 162;
                    break;
                }
                case 128: {
                    shift = 101;
                    break;
                }
                case 129: {
                    shift = 203;
                    break;
                }
                case 130: {
                    shift = 167;
                    break;
                }
                case 131: {
                    shift = 245;
                    break;
                }
                case 132: {
                    shift = 169;
                    break;
                }
                case 133: {
                    shift = 114;
                    break;
                }
                case 134: {
                    shift = 6;
                    break;
                }
                case 135: {
                    shift = 83;
                    break;
                }
                case 136: {
                    shift = 247;
                    break;
                }
                case 137: {
                    shift = 175;
                    break;
                }
                case 138: {
                    shift = 176;
                    break;
                }
                case 139: {
                    shift = 185;
                    break;
                }
                case 140: {
                    shift = 117;
                    break;
                }
                case 141: {
                    shift = 17;
                    break;
                }
                case 142: {
                    shift = 22;
                    break;
                }
                case 143: {
                    shift = 51;
                    break;
                }
                case 144: {
                    shift = 49;
                    break;
                }
                case 145: {
                    shift = 110;
                    break;
                }
                case 146: {
                    shift = 123;
                    break;
                }
                case 147: {
                    shift = 44;
                    break;
                }
                case 148: {
                    shift = 187;
                    break;
                }
                case 149: {
                    shift = 77;
                    break;
                }
                case 150: {
                    shift = 224;
                    break;
                }
                case 151: {
                    shift = 15;
                    break;
                }
                case 152: {
                    shift = 129;
                    break;
                }
                case 153: {
                    shift = 31;
                    break;
                }
                case 154: {
                    shift = 35;
                    break;
                }
                case 155: {
                    shift = 198;
                    break;
                }
                case 156: {
                    shift = 145;
                    break;
                }
                case 157: {
                    shift = 81;
                    break;
                }
                case 158: {
                    shift = 4;
                    break;
                }
                case 159: {
                    shift = 180;
                    break;
                }
                case 160: {
                    shift = 133;
                    break;
                }
                case 161: {
                    shift = 103;
                    break;
                }
                case 162: {
                    shift = 177;
                    break;
                }
                case 163: {
                    shift = 184;
                    break;
                }
                case 164: {
                    shift = 253;
                    break;
                }
                case 165: {
                    shift = 104;
                    break;
                }
                case 166: {
                    shift = 125;
                    break;
                }
                case 167: {
                    shift = 5;
                    break;
                }
                case 168: {
                    shift = 36;
                    break;
                }
                case 169: {
                    shift = 131;
                    break;
                }
                case 170: {
                    shift = 30;
                    break;
                }
                case 171: {
                    shift = 74;
                    break;
                }
                case 172: {
                    shift = 210;
                    break;
                }
                case 173: {
                    shift = 242;
                    break;
                }
                case 174: {
                    shift = 222;
                    break;
                }
                case 175: {
                    shift = 8;
                    break;
                }
                case 176: {
                    shift = 166;
                    break;
                }
                case 177: {
                    shift = 126;
                    break;
                }
                case 178: {
                    shift = 186;
                    break;
                }
                case 179: {
                    shift = 189;
                    break;
                }
                case 180: {
                    shift = 93;
                    break;
                }
                case 181: {
                    shift = 244;
                    break;
                }
                case 182: {
                    shift = 225;
                    break;
                }
                case 183: {
                    shift = 50;
                    break;
                }
                case 184: {
                    shift = 85;
                    break;
                }
                case 185: {
                    shift = 193;
                    break;
                }
                case 186: {
                    shift = 232;
                    break;
                }
                case 187: {
                    shift = 183;
                    break;
                }
                case 188: {
                    shift = 119;
                    break;
                }
                case 189: {
                    shift = 66;
                    break;
                }
                case 190: {
                    shift = 94;
                    break;
                }
                case 191: {
                    shift = 41;
                    break;
                }
                case 192: {
                    shift = 228;
                    break;
                }
                case 193: {
                    shift = 113;
                    break;
                }
                case 194: {
                    shift = 16;
                    break;
                }
                case 195: {
                    shift = 191;
                    break;
                }
                case 196: {
                    shift = 160;
                    break;
                }
                case 197: {
                    shift = 80;
                    break;
                }
                case 198: {
                    shift = 212;
                    break;
                }
                case 199: {
                    shift = 141;
                    break;
                }
                case 200: {
                    shift = 128;
                    break;
                }
                case 201: {
                    shift = 58;
                    break;
                }
                case 202: {
                    shift = 152;
                    break;
                }
                case 203: {
                    shift = 116;
                    break;
                }
                case 204: {
                    shift = 243;
                    break;
                }
                case 205: {
                    shift = 241;
                    break;
                }
                case 206: {
                    shift = 178;
                    break;
                }
                case 207: {
                    shift = 7;
                    break;
                }
                case 208: {
                    shift = 99;
                    break;
                }
                case 209: {
                    shift = 20;
                    break;
                }
                case 210: {
                    shift = 213;
                    break;
                }
                case 211: {
                    shift = 70;
                    break;
                }
                case 212: {
                    shift = 27;
                    break;
                }
                case 213: {
                    shift = 227;
                    break;
                }
                case 214: {
                    shift = 188;
                    break;
                }
                case 215: {
                    shift = 202;
                    break;
                }
                case 216: {
                    shift = 29;
                    break;
                }
                case 217: {
                    shift = 23;
                    break;
                }
                case 218: {
                    shift = 174;
                    break;
                }
                case 219: {
                    shift = 214;
                    break;
                }
                case 220: {
                    shift = 0;
                    break;
                }
                case 221: {
                    shift = 252;
                    break;
                }
                case 222: {
                    shift = 11;
                    break;
                }
                case 223: {
                    shift = 237;
                    break;
                }
                case 224: {
                    shift = 171;
                    break;
                }
                case 225: {
                    shift = 194;
                    break;
                }
                case 226: {
                    shift = 181;
                    break;
                }
                case 227: {
                    shift = 1;
                    break;
                }
                case 228: {
                    shift = 144;
                    break;
                }
                case 229: {
                    shift = 217;
                    break;
                }
                case 230: {
                    shift = 204;
                    break;
                }
                case 231: {
                    shift = 234;
                    break;
                }
                case 232: {
                    shift = 96;
                    break;
                }
                case 233: {
                    shift = 233;
                    break;
                }
                case 234: {
                    shift = 88;
                    break;
                }
                case 235: {
                    shift = 226;
                    break;
                }
                case 236: {
                    shift = 231;
                    break;
                }
                case 237: {
                    shift = 251;
                    break;
                }
                case 238: {
                    shift = 170;
                    break;
                }
                case 239: {
                    shift = 235;
                    break;
                }
                case 240: {
                    shift = 72;
                    break;
                }
                case 241: {
                    shift = 127;
                    break;
                }
                case 242: {
                    shift = 46;
                    break;
                }
                case 243: {
                    shift = 137;
                    break;
                }
                case 244: {
                    shift = 138;
                    break;
                }
                case 245: {
                    shift = 157;
                    break;
                }
                case 246: {
                    shift = 122;
                    break;
                }
                case 247: {
                    shift = 139;
                    break;
                }
                case 248: {
                    shift = 161;
                    break;
                }
                case 249: {
                    shift = 18;
                    break;
                }
                case 250: {
                    shift = 179;
                    break;
                }
                case 251: {
                    shift = 165;
                    break;
                }
                case 252: {
                    shift = 53;
                    break;
                }
                case 253: {
                    shift = 201;
                    break;
                }
                case 254: {
                    shift = 57;
                    break;
                }
                default: {
                    shift = 3;
                }
            }

            int base = shift;
            int low = (keySeed ^ salt) & 255;
            int evenKey = low - base;

            if (evenKey < 0) {
                evenKey += 256;
            }

            int high = ((keySeed ^ salt) & 65535) >>> 8;
            int oddKey = high - base;

            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] ^= evenKey;
                    evenKey = (chars[i] ^ (evenKey >>> 3 | evenKey << 5)) & 255;
                } else {
                    chars[i] ^= oddKey;
                    oddKey = (chars[i] ^ (oddKey >>> 3 | oddKey << 5)) & 255;
                }
            }

            ReflectiveProxyFactory.strings[index] = new String(chars).intern();
        }

        return ReflectiveProxyFactory.strings[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static String[] rawStrings;
    private static String[] strings;

    // Unpacks the string table used by decodeString.
    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '*';
        int offset = -1;
        outer: while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (packedLength == 0) break;
            offset++;
            char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
            int chunkSize = chunk.length;
            int index = 0;
            int limit = chunkSize;
            char[] buffer = chunk;
            int seed = 16;
            int phase;
            if (chunkSize <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    int key = seed;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char[] out = target;
                        int outIndex = position;
                        int outKey = key;
                        char current = target[position];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 69;
                                break;
                            case 1:
                                mask = 49;
                                break;
                            case 2:
                                mask = 110;
                                break;
                            case 3:
                                mask = 24;
                                break;
                            case 4:
                                mask = 118;
                                break;
                            case 5:
                                mask = 49;
                                break;
                            default:
                                mask = 9;
                                break;
                        }
                        out[outIndex] = (char) (current ^ (outKey ^ mask));
                        index++;
                        if (seed != 0) {
                            break;
                        }
                        key = seed;
                        target = buffer;
                        position = seed;
                    }
                    phase = 1;
                    continue;
                }
                int end = limit;
                char[] pendingBuffer = buffer;
                int pendingSeed = seed;
                limit = end;
                if (end <= index) {
                    String value = new String(buffer).intern();
                    int finalLimit = limit;
                    decoded[count++] = value;
                    if ((offset += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(offset);
                        break;
                    }
                    rawStrings = decoded;
                    strings = new String[3];
                    break outer;
                }
                phase = 0;
            }
        }
    }
}
