package com.intellij.ide.remote.proxy;

import com.intellij.account.assets.AssetEntry;
import com.intellij.ide.remote.ProjectHandle;
import com.intellij.ide.consent.ui.ClientContext;
import com.intellij.ide.remote.client.ClientMode;
import com.intellij.ide.dialogs.Descriptor;
import com.intellij.ide.dialogs.RemoteBrowserHandler;
import com.intellij.ide.consent.ui.RemoteSession;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import com.jetbrains.codeWithMe.model.MethodBridge;
import org.jetbrains.annotations.NotNull;

public class SessionClient extends BaseSessionClient implements SessionHandler {
    private static final Logger LOG;
    private final boolean isHost;
    private final boolean isGuest;
    @NotNull
    private final Executor executor;
    private final Map<String, Boolean> clientProperties = new LinkedHashMap<>();
    private final List<Participant> participants;
    private final boolean isSubscriptionEnabled;
    @NotNull
    private final ApplicationInfoEx appInfo;
    @NotNull
    private RemoteBrowserHandler connectionState;
    private static final String[] ENCRYPTED_STRINGS;
    private static final String[] DECODED_STRINGS;

    // Decodes the string table.
    static {
        String[] table = new String[21];
        int count = 0;
        String blob = "";
        int blobLength = ""
                .length();
        char chunkLength = '5';
        int position = -1;
        decoding: while (true) {
            int seed = 61;
            position++;
            String chunk = blob.substring(position, position + chunkLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int offset = 0;
                int limit = charCount;
                char[] buffer = chars;
                int currentSeed = seed;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        if (limit <= offset) {
                            String decoded = new String(buffer).intern();
                            switch (currentMode) {
                                case 0:
                                    table[count++] = decoded;
                                    if ((position += chunkLength) < blobLength) {
                                        chunkLength = blob.charAt(position);
                                        break;
                                    }
                                    ENCRYPTED_STRINGS = table;
                                    DECODED_STRINGS = new String[21];
                                    LOG = Logger.getInstance(SessionClient.class);
                                    break decoding;
                                default:
                                    table[count++] = decoded;
                                    if ((position += chunkLength) < blobLength) {
                                        chunkLength = blob.charAt(position);
                                        continue decoding;
                                    }
                                    blob = "";
                                    blobLength = ""
                                            .length();
                                    chunkLength = '\u0015';
                                    position = -1;
                                    break;
                            }
                            seed = 55;
                            position++;
                            chunk = blob.substring(position, position + chunkLength);
                            mode = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int xorSeed = currentSeed;
                    char[] target = buffer;
                    int targetIndex = offset;
                    while (true) {
                        char original = target[targetIndex];
                        int mask;
                        switch (offset % 7) {
                            case 0:
                                mask = 91;
                                break;
                            case 1:
                                mask = 1;
                                break;
                            case 2:
                                mask = 102;
                                break;
                            case 3:
                                mask = 45;
                                break;
                            case 4:
                                mask = 17;
                                break;
                            case 5:
                                mask = 76;
                                break;
                            default:
                                mask = 2;
                                break;
                        }
                        target[targetIndex] = (char) (original ^ (xorSeed ^ mask));
                        offset++;
                        if (currentSeed != 0) {
                            pending = 1;
                            break;
                        }
                        xorSeed = currentSeed;
                        target = buffer;
                        targetIndex = currentSeed;
                    }
                }
            }
        }
    }

    public SessionClient(@NotNull long uuid, @NotNull ProjectHandle localId, @NotNull RemoteSession remoteSession,
            @NotNull ClientContext context, @NotNull Executor executor, @NotNull Descriptor descriptor) {
        long infoKey = uuid ^ 0x442bd7a55bdaL;
        long splitKey = uuid ^ 0x4e25816d7c72L;
        int keyHigh = (int) (splitKey >>> 32);
        int keyMiddle = (int) (splitKey << 32 >>> 48);
        int keyLow = (int) (splitKey << 48 >>> 48);
        if (localId == null) {
            reportError(6);
        }

        if (remoteSession == null) {
            reportError(7);
        }

        if (context == null) {
            reportError(8);
        }

        if (executor == null) {
            reportError(9);
        }

        if (descriptor == null) {
            reportError(10);
        }

        this(keyHigh, keyMiddle, localId, remoteSession, (short) keyLow, context, executor,
                resolveApplicationInfo(infoKey), descriptor);
    }

    SessionClient(@NotNull int keyHigh,
                  @NotNull int keyMiddle,
                  @NotNull ProjectHandle projectId,
                  @NotNull RemoteSession session,
                  @NotNull short keyLow,
                  @NotNull ClientContext context,
                  @NotNull Executor executor,
                  @NotNull ApplicationInfoEx appInfoEx,
                  @NotNull Descriptor descriptor) {
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        long superKey = key ^ 0x729eff56ede1L;
        long hostKey = key ^ 0x53e344c27c85L;
        long guestKey = key ^ 0x5f6e0ff724aeL;
        long handlerKey = key ^ 0x4d5eefd3ea06L;
        long participantsKey = key ^ 0x2ec508fcf4ffL;
        long subscriptionKey = key ^ 0x5dc73c1b4139L;
        long initKey = key ^ 0x116396b8616dL;
        if (projectId == null) {
            reportError(0);
        }

        if (session == null) {
            reportError(1);
        }

        if (context == null) {
            reportError(2);
        }

        if (executor == null) {
            reportError(3);
        }

        if (appInfoEx == null) {
            reportError(4);
        }

        if (descriptor == null) {
            reportError(5);
        }

        super(projectId, session, context, superKey, descriptor);
        try {
            Object[] hostArgs = MethodBridge.args(hostKey);
            Method hostMethod = MethodBridge.method(7912179660769575302L, key);
            ProjectHandle host;
            try {
                host = (ProjectHandle) hostMethod.invoke(session, hostArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            this.isHost = projectId.equals(host);
            Object[] guestArgs = MethodBridge.args(projectId, guestKey);
            Method guestMethod = MethodBridge.method(7977461023533608097L, key);
            boolean guest;
            try {
                guest = (Boolean) guestMethod.invoke(session, guestArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            this.isGuest = guest;
            this.executor = executor;
            RemoteBrowserHandler handler = new RemoteBrowserHandler(handlerKey, context, session, projectId);
            MethodBridge.field(7962567009945229617L, key).set(this, handler);
            this.appInfo = appInfoEx;
            Object[] participantsArgs = MethodBridge.args(projectId, session, participantsKey);
            Method participantsMethod = MethodBridge.method(7963062929783928293L, key);
            List collected;
            try {
                collected = (List) participantsMethod.invoke(this, participantsArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            this.participants = collected;
            ((List) MethodBridge.field(7963416614940374982L, key).get(this))
                    .forEach((Consumer<Participant>) participant -> {
                try {
                    long lambdaKey = 120216043160903L;
                    Object properties = MethodBridge.field(-8652215310861769854L, lambdaKey).get(this);
                    Object[] keyArgs = MethodBridge.noArgs();
                    Method keyMethod = MethodBridge.method(-8701048592574712455L, lambdaKey);
                    Object participantKey;
                    try {
                        participantKey = keyMethod.invoke(participant, keyArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                    Object[] putArgs = MethodBridge.args(participantKey, Boolean.valueOf(false));
                    Method putMethod = MethodBridge.method(-8934844326822172840L, lambdaKey);
                    try {
                        putMethod.invoke(properties, putArgs);
                        return;
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Object[] subscriptionArgs = MethodBridge.args(projectId, subscriptionKey, session);
            Method subscriptionMethod = MethodBridge.method(7935625855199476458L, key);
            boolean subscriptionEnabled;
            try {
                subscriptionEnabled = (Boolean) subscriptionMethod.invoke(null, subscriptionArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            this.isSubscriptionEnabled = subscriptionEnabled;
            Object[] initArgs = MethodBridge.args(initKey);
            Method initMethod = MethodBridge.method(7962954109121580138L, key);
            try {
                initMethod.invoke(this, initArgs);
                return;
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void initializeSession(long key) {
        try {
            long propertyKey = key ^ 0x568b0b64bccaL;
            int initFlag = PropertyKey.branchFlag();
            Object firstProperty = MethodBridge.field(1098756895605257214L, key).get(null);
            Object[] valueArgs = MethodBridge.args(MethodBridge.field(1148044464909883051L,
                    key).get(this));
            Method valueMethod = MethodBridge.method(1088044678506421570L, key);
            Object firstValue;
            try {
                firstValue = valueMethod.invoke(null, valueArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Object[] setArgs = MethodBridge.args(firstProperty, firstValue, propertyKey);
            Method setMethod = MethodBridge.method(918468718076095486L, key);
            int flag;
            try {
                setMethod.invoke(this, setArgs);
                flag = initFlag;
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            PropertyKey secondProperty;
            Integer secondValue;
            secondValueReady: {
                int value;
                try {
                    secondProperty = (PropertyKey) MethodBridge.field(1088999443724734505L, key).get(null);
                    value = MethodBridge.field(1147451280975842317L, key).getBoolean(this) ? 1 : 0;
                    if (flag != 0) {
                        if (value == 0) {
                            secondValue = null;
                            break secondValueReady;
                        }
                        value = 30;
                    }
                } catch (IllegalStateException exception) {
                    throw propagate(exception);
                }
                secondValue = value;
            }
            PropertyKey thirdProperty;
            boolean thirdValue;
            thirdValueReady: {
                thirdValueTrue: {
                    IllegalStateException failure;
                    IllegalStateException rethrown;
                    failed: {
                        try {
                            Object[] secondArgs = MethodBridge.args(secondProperty, secondValue, propertyKey);
                            Method secondSetMethod = MethodBridge.method(918468718076095486L, key);
                            try {
                                secondSetMethod.invoke(this, secondArgs);
                            } catch (InvocationTargetException exception) {
                                throw exception.getTargetException();
                            }
                            thirdProperty = (PropertyKey) MethodBridge.field(1096742242610769950L, key).get(null);
                            thirdValue = MethodBridge.field(1147451280975842317L, key).getBoolean(this);
                            if (flag == 0) {
                                break thirdValueReady;
                            }
                            if (thirdValue) {
                                break thirdValueTrue;
                            }
                        } catch (IllegalStateException exception) {
                            try {
                                throw propagate(exception);
                            } catch (IllegalStateException caught) {
                                failure = caught;
                                break failed;
                            }
                        }
                        try {
                            try {
                                thirdValue = MethodBridge.field(1147655357413928589L, key).getBoolean(this);
                                if (flag == 0) {
                                    break thirdValueReady;
                                }
                            } catch (IllegalStateException exception) {
                                failure = exception;
                                break failed;
                            }
                            if (thirdValue) {
                                break thirdValueTrue;
                            }
                        } catch (IllegalStateException exception) {
                            rethrown = exception;
                            throw propagate(rethrown);
                        }
                        thirdValue = false;
                        break thirdValueReady;
                    }
                    try {
                        throw propagate(failure);
                    } catch (IllegalStateException exception) {
                        rethrown = exception;
                    }
                    throw propagate(rethrown);
                }
                thirdValue = true;
            }
            Object[] thirdArgs = MethodBridge.args(thirdProperty, Boolean.valueOf(thirdValue), propertyKey);
            Method thirdSetMethod = MethodBridge.method(918468718076095486L, key);
            try {
                thirdSetMethod.invoke(this, thirdArgs);
                return;
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public CompletionStage<Void> start() {
        try {
            long key = 139725270829374L;
            long stateKey = key ^ 0x56828abe91dL;
            long invalidKey = key ^ 0x793efc19c3cL;
            long propertyKey = key ^ 0x6fe92e55f8b0L;
            long modeKey = key ^ 0x60e2047cb019L;
            long plainRequestKey = key ^ 0x273ee3a7db3dL;
            long listRequestKey = key ^ 0x7a9afff52974L;
            Object[] stateArgs = MethodBridge.args(stateKey,
                    MethodBridge.field(5438262512236046021L, key).get(null));
            Method stateMethod = MethodBridge.method(5414842944389010454L, key);
            Object stateValue;
            try {
                stateValue = stateMethod.invoke(this, stateArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            SessionState state = (SessionState) stateValue;
            Object[] invalidArgs = MethodBridge.args(invalidKey);
            Method invalidMethod = MethodBridge.method(5405922100040837114L, key);
            boolean invalid;
            try {
                invalid = (Boolean) invalidMethod.invoke(state, invalidArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            if (invalid) {
                String message = get(1394715870 + (char) -30086, 1394715870 + 21792, (int) key);
                ((Logger) MethodBridge.field(5446101774756753959L, key).get(null)).error(message);
                throw new IllegalStateException(message);
            }
            Object properties = MethodBridge.field(5446041919745273851L, key).get(this);
            Object[] entriesArgs = MethodBridge.noArgs();
            Method entriesMethod = MethodBridge.method(5223440012954608301L, key);
            Object entries;
            try {
                entries = entriesMethod.invoke(properties, entriesArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Object[] streamArgs = MethodBridge.noArgs();
            Method streamMethod = MethodBridge.method(5404522415728223157L, key);
            Object stream;
            try {
                stream = streamMethod.invoke(entries, streamArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Object[] filterArgs = MethodBridge.args((Predicate<Map.Entry>) entry -> {
                try {
                    long lambdaKey = 37300900757602L;
                    Object[] valueArgs = MethodBridge.noArgs();
                    Method valueMethod = MethodBridge.method(-9141825437294081901L, lambdaKey);
                    Object value;
                    try {
                        value = valueMethod.invoke(entry, valueArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                    return (Boolean) value;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method filterMethod = MethodBridge.method(5228764912674525436L, key);
            Object filtered;
            try {
                filtered = filterMethod.invoke(stream, filterArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Object[] mapArgs = MethodBridge.args((Function<Map.Entry, String>) entry -> {
                try {
                    long lambdaKey = 19335342645400L;
                    Object[] nameArgs = MethodBridge.noArgs();
                    Method nameMethod = MethodBridge.method(-2171557474426471068L, lambdaKey);
                    Object name;
                    try {
                        name = nameMethod.invoke(entry, nameArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                    return (String) name;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method mapMethod = MethodBridge.method(5404672653963755053L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Object[] collectArgs = MethodBridge.noArgs();
            Method collectMethod = MethodBridge.method(5226388619097449375L, key);
            List selectedKeys;
            try {
                selectedKeys = (List) collectMethod.invoke(mapped, collectArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            int plainMode;
            try {
                Object modeProperty = MethodBridge.field(5405720314629666904L, key).get(null);
                Object[] valueArgs = MethodBridge.noArgs();
                Method valueMethod = MethodBridge.method(5439343635713325349L, key);
                Object propertyValue;
                try {
                    propertyValue = valueMethod.invoke(null, valueArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                Object[] setArgs = MethodBridge.args(modeProperty, propertyValue, propertyKey);
                Method setMethod = MethodBridge.method(5243657869765291908L, key);
                try {
                    setMethod.invoke(this, setArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                Object[] modeArgs = MethodBridge.args(modeKey);
                Method modeMethod = MethodBridge.method(5405654924096852419L, key);
                Object mode;
                try {
                    mode = modeMethod.invoke(state, modeArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                plainMode = mode == (ClientMode) MethodBridge.field(5417527393350903078L, key)
                        .get(null) ? 1 : 0;
            } catch (IllegalStateException exception) {
                throw propagate(exception);
            }
            CompletableFuture future;
            synchronized ((RemoteSession) MethodBridge.field(5438991387154178638L, key)
                    .get(this)) {
                CompletableFuture requested;
                if (plainMode != 0) {
                    Object handler = MethodBridge.field(5446981169387060262L, key).get(this);
                    Object[] requestArgs = MethodBridge.args(plainRequestKey);
                    Method requestMethod = MethodBridge.method(5435410561955670510L, key);
                    try {
                        requested = (CompletableFuture) requestMethod.invoke(handler, requestArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                } else {
                    Object handler = MethodBridge.field(5446981169387060262L, key).get(this);
                    Object[] requestArgs = MethodBridge.args(selectedKeys, listRequestKey);
                    Method requestMethod = MethodBridge.method(5436332892099809702L, key);
                    try {
                        requested = (CompletableFuture) requestMethod.invoke(handler, requestArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                }
                CompletableFuture pending = requested;
                Object[] handleArgs = MethodBridge.args((BiFunction<AssetEntry, Throwable, Void>) (result, error) -> {
                    try {
                        long lambdaKey = 60108460233532L;
                        long setKey = lambdaKey ^ 0x26566a1c22b2L;
                        long notifyKey = lambdaKey ^ 0x66b0c03330afL;
                        long describeKey = lambdaKey ^ 0x6ee2dd7af1bdL;
                        int branchFlag = PropertyKey.branchFlag();
                        recordError: {
                            IllegalStateException rethrown;
                            resultMissing: {
                                IllegalStateException failure;
                                failed: {
                                    try {
                                        if (branchFlag != 0) {
                                            break recordError;
                                        }
                                        if (error != null) {
                                            break resultMissing;
                                        }
                                    } catch (IllegalStateException exception) {
                                        try {
                                            throw propagate(exception);
                                        } catch (IllegalStateException caught) {
                                            failure = caught;
                                            break failed;
                                        }
                                    }
                                    try {
                                        try {
                                            Object resultProperty = MethodBridge.field(-7996510286526487974L, lambdaKey)
                                                    .get(null);
                                            Object[] convertArgs = MethodBridge.args(result);
                                            Method convertMethod = MethodBridge.method(-7996218865769481984L,
                                                    lambdaKey);
                                            Object converted;
                                            try {
                                                converted = convertMethod.invoke(null, convertArgs);
                                            } catch (InvocationTargetException exception) {
                                                throw exception.getTargetException();
                                            }
                                            Object[] setArgs = MethodBridge.args(resultProperty, converted, setKey);
                                            Method setMethod = MethodBridge.method(-7870182513601972858L,
                                                    lambdaKey);
                                            try {
                                                setMethod.invoke(this, setArgs);
                                            } catch (InvocationTargetException exception) {
                                                throw exception.getTargetException();
                                            }
                                            Object[] notifyArgs = MethodBridge.args(MethodBridge.field(-7963320428100471243L,
                                                    lambdaKey).get(null), notifyKey, null);
                                            Method notifyMethod = MethodBridge.method(-7962424821620347137L,
                                                    lambdaKey);
                                            try {
                                                notifyMethod.invoke(this, notifyArgs);
                                            } catch (InvocationTargetException exception) {
                                                throw exception.getTargetException();
                                            }
                                            if (branchFlag != 0) {
                                                break resultMissing;
                                            }
                                            return null;
                                        } catch (IllegalStateException exception) {
                                            failure = exception;
                                        }
                                    } catch (IllegalStateException exception) {
                                        rethrown = exception;
                                        throw propagate(rethrown);
                                    }
                                }
                                try {
                                    throw propagate(failure);
                                } catch (IllegalStateException exception) {
                                    rethrown = exception;
                                    throw propagate(rethrown);
                                }
                            }
                            try {
                                Object resultProperty = MethodBridge.field(-7996510286526487974L, lambdaKey).get(null);
                                Object[] convertArgs = MethodBridge.args(null);
                                Method convertMethod = MethodBridge.method(-7996218865769481984L, lambdaKey);
                                Object converted;
                                try {
                                    converted = convertMethod.invoke(null, convertArgs);
                                } catch (InvocationTargetException exception) {
                                    throw exception.getTargetException();
                                }
                                Object[] setArgs = MethodBridge.args(resultProperty, converted, setKey);
                                Method setMethod = MethodBridge.method(-7870182513601972858L, lambdaKey);
                                try {
                                    setMethod.invoke(this, setArgs);
                                    break recordError;
                                } catch (InvocationTargetException exception) {
                                    throw exception.getTargetException();
                                }
                            } catch (IllegalStateException exception) {
                                rethrown = exception;
                            }
                            throw propagate(rethrown);
                        }
                        Object errorProperty = MethodBridge.field(-7963320428100471243L, lambdaKey).get(null);
                        Object[] describeArgs = MethodBridge.args(error, describeKey);
                        Method describeMethod = MethodBridge.method(-7962499823810750952L, lambdaKey);
                        Object description;
                        try {
                            description = describeMethod.invoke(null, describeArgs);
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                        Object[] setArgs = MethodBridge.args(errorProperty, description, setKey);
                        Method setMethod = MethodBridge.method(-7870182513601972858L, lambdaKey);
                        try {
                            setMethod.invoke(this, setArgs);
                            return null;
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }, MethodBridge.field(5446245752245826126L, key).get(this));
                Method handleMethod = MethodBridge.method(5440231880156777448L, key);
                try {
                    future = (CompletableFuture) handleMethod.invoke(pending, handleArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
            }
            return future;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void sendNotification(String method, boolean isRequest, int keyHigh, int keyMiddle, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            Object target = MethodBridge.field(6686570365048699044L, key).get(this);
            Object[] callArgs = MethodBridge.args(method, Boolean.valueOf(isRequest));
            Method callMethod = MethodBridge.method(6856552559786294398L, key);
            try {
                callMethod.invoke(target, callArgs);
                return;
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isPropertyTrue(String property, long key) {
        try {
            Boolean expected = Boolean.TRUE;
            Object properties = MethodBridge.field(-3933254865471132411L, key).get(this);
            Object[] getArgs = MethodBridge.args(property);
            Method getMethod = MethodBridge.method(-3850822405942997772L, key);
            Object value;
            try {
                value = getMethod.invoke(properties, getArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            return expected.equals(value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean getBooleanFlag(int keyHigh, int keyMiddle, short keyLow) {
        try {
            return MethodBridge.field(-5536122217996250252L,
                    (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48).getBoolean(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private List collectParticipants(@NotNull ProjectHandle localId, @NotNull RemoteSession remoteSession, long key) {
        try {
            long nameKey = key ^ 0xcae071424b8L;
            long formatKey = key ^ 0x28678827dc2eL;
            int formatHigh = (int) (formatKey >>> 32);
            int formatMiddle = (int) (formatKey << 32 >>> 48);
            int formatLow = (int) (formatKey << 48 >>> 48);
            int branchFlag = PropertyKey.branchFlag();
            try {
                if (localId == null) {
                    Object[] errorArgs = MethodBridge.args(12);
                    Method errorMethod = MethodBridge.method(-7314073013090915907L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                }
            } catch (IllegalStateException exception) {
                throw propagate(exception);
            }
            try {
                if (key > 0L && remoteSession == null) {
                    Object[] errorArgs = MethodBridge.args(13);
                    Method errorMethod = MethodBridge.method(-7314073013090915907L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                }
            } catch (IllegalStateException exception) {
                throw propagate(exception);
            }
            String firstTitle = get(-396879960 - 12535, -396879960 - 17995, (int) key);
            String firstPattern = get(-396879960 - 12534, -396879960 - 8363, (int) key);
            Object[] firstValues = new Object[1];
            Object[] nameArgs = MethodBridge.args(nameKey, localId);
            Method nameMethod = MethodBridge.method(-7410310766354448111L, key);
            String name;
            try {
                name = (String) nameMethod.invoke(remoteSession, nameArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            firstValues[0] = name;
            Object[] firstFormatArgs = MethodBridge.args(firstPattern, formatHigh, formatMiddle, (short) formatLow,
                    firstValues);
            Method firstFormatMethod = MethodBridge.method(-7384029250960737249L, key);
            String firstText;
            try {
                firstText = (String) firstFormatMethod.invoke(null, firstFormatArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Participant first = new Participant(firstTitle, firstText);
            String secondTitle = get(-396879960 - 12533, -396879960 - 30103, (int) key);
            Object[] secondFormatArgs = MethodBridge.args(get(-396879960 - 12532, 396879960 + (char) -29670, (int) key),
                    formatHigh, formatMiddle, (short) formatLow, new Object[0]);
            Method secondFormatMethod = MethodBridge.method(-7384029250960737249L, key);
            String secondText;
            try {
                secondText = (String) secondFormatMethod.invoke(null, secondFormatArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Participant second = new Participant(secondTitle, secondText);
            IllegalStateException failure;
            IllegalStateException rethrown;
            failed: {
                Object source;
                infoResolved: {
                    infoRequested: {
                        boolean enabled;
                        flagsRead: {
                            flagSet: {
                                IllegalStateException listFailure;
                                IllegalStateException listRethrown;
                                listFailed: {
                                    IllegalStateException secondFailure;
                                    secondFlagFailed: {
                                        IllegalStateException firstFailure;
                                        firstFlagFailed: {
                                            try {
                                                enabled = MethodBridge.field(-7314215802760767073L, key)
                                                        .getBoolean(this);
                                                if (branchFlag != 0) {
                                                    break flagsRead;
                                                }
                                                if (enabled) {
                                                    break flagSet;
                                                }
                                            } catch (IllegalStateException exception) {
                                                try {
                                                    throw propagate(exception);
                                                } catch (IllegalStateException caught) {
                                                    firstFailure = caught;
                                                    break firstFlagFailed;
                                                }
                                            }
                                            try {
                                                try {
                                                    enabled = MethodBridge.field(-7313997729024197857L, key)
                                                            .getBoolean(this);
                                                    if (key <= 0L || branchFlag != 0) {
                                                        break flagsRead;
                                                    }
                                                } catch (IllegalStateException exception) {
                                                    firstFailure = exception;
                                                    break firstFlagFailed;
                                                }
                                                if (enabled) {
                                                    break flagSet;
                                                }
                                            } catch (IllegalStateException exception) {
                                                secondFailure = exception;
                                                break secondFlagFailed;
                                            }
                                            try {
                                                List cached;
                                                try {
                                                    Object[] emptyArgs = MethodBridge.noArgs();
                                                    Method emptyMethod = MethodBridge.method(-7372391259698959091L,
                                                            key);
                                                    try {
                                                        cached = (List) emptyMethod.invoke(null, emptyArgs);
                                                    } catch (InvocationTargetException exception) {
                                                        throw exception.getTargetException();
                                                    }
                                                    if (cached != null) {
                                                        return cached;
                                                    }
                                                } catch (IllegalStateException exception) {
                                                    listFailure = exception;
                                                    break listFailed;
                                                }
                                                Object[] errorArgs = MethodBridge.args(14);
                                                Method errorMethod = MethodBridge.method(-7314073013090915907L,
                                                        key);
                                                try {
                                                    errorMethod.invoke(null, errorArgs);
                                                    return cached;
                                                } catch (InvocationTargetException exception) {
                                                    throw exception.getTargetException();
                                                }
                                            } catch (IllegalStateException exception) {
                                                listRethrown = exception;
                                                throw propagate(listRethrown);
                                            }
                                        }
                                        try {
                                            throw propagate(firstFailure);
                                        } catch (IllegalStateException exception) {
                                            secondFailure = exception;
                                        }
                                    }
                                    try {
                                        throw propagate(secondFailure);
                                    } catch (IllegalStateException exception) {
                                        listFailure = exception;
                                    }
                                }
                                try {
                                    throw propagate(listFailure);
                                } catch (IllegalStateException exception) {
                                    listRethrown = exception;
                                }
                                throw propagate(listRethrown);
                            }
                            try {
                                source = this;
                                if (key < 0L) {
                                    break infoResolved;
                                }
                                if (branchFlag != 0) {
                                    break infoRequested;
                                }
                                enabled = MethodBridge.field(-7314215802760767073L, key).getBoolean(source);
                            } catch (IllegalStateException exception) {
                                throw propagate(exception);
                            }
                        }
                        useApplicationInfo: {
                            List defaults;
                            IllegalStateException pairFailure;
                            try {
                                if (enabled) {
                                    break useApplicationInfo;
                                }
                                Object[] pairArgs = MethodBridge.args(first, second);
                                Method pairMethod = MethodBridge.method(-7314182779429310812L, key);
                                try {
                                    defaults = (List) pairMethod.invoke(null, pairArgs);
                                } catch (InvocationTargetException exception) {
                                    throw exception.getTargetException();
                                }
                                if (defaults != null) {
                                    return defaults;
                                }
                            } catch (IllegalStateException exception) {
                                try {
                                    throw propagate(exception);
                                } catch (IllegalStateException caught) {
                                    pairFailure = caught;
                                    throw propagate(pairFailure);
                                }
                            }
                            try {
                                Object[] errorArgs = MethodBridge.args(15);
                                Method errorMethod = MethodBridge.method(-7314073013090915907L, key);
                                try {
                                    errorMethod.invoke(null, errorArgs);
                                    return defaults;
                                } catch (InvocationTargetException exception) {
                                    throw exception.getTargetException();
                                }
                            } catch (IllegalStateException exception) {
                                pairFailure = exception;
                            }
                            throw propagate(pairFailure);
                        }
                        source = this;
                    }
                    try {
                        source = MethodBridge.field(-7313862283994168123L, key).get(source);
                    } catch (IllegalStateException exception) {
                        failure = exception;
                        break failed;
                    }
                }
                formIdPresent: {
                    List fallback;
                    try {
                        Object subscriptionFormId = ((ApplicationInfoEx) source).getSubscriptionFormId();
                        if (key >= 0L) {
                            if (subscriptionFormId != null) {
                                break formIdPresent;
                            }
                            Object[] emptyArgs = MethodBridge.noArgs();
                            Method emptyMethod = MethodBridge.method(-7372391259698959091L, key);
                            try {
                                subscriptionFormId = emptyMethod.invoke(null, emptyArgs);
                            } catch (InvocationTargetException exception) {
                                throw exception.getTargetException();
                            }
                        }
                        fallback = (List) subscriptionFormId;
                        if (fallback != null) {
                            return fallback;
                        }
                    } catch (IllegalStateException exception) {
                        failure = exception;
                        break failed;
                    }
                    try {
                        Object[] errorArgs = MethodBridge.args(16);
                        Method errorMethod = MethodBridge.method(-7314073013090915907L, key);
                        try {
                            errorMethod.invoke(null, errorArgs);
                            return fallback;
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                    } catch (IllegalStateException exception) {
                        rethrown = exception;
                        throw propagate(rethrown);
                    }
                }
                ArrayList result = new ArrayList<>();
                tipsAdded: {
                    addSecond: {
                        IllegalStateException addFailure;
                        try {
                            boolean areSubscriptionTipsAvailable = ((ApplicationInfoEx) MethodBridge.field(-7313862283994168123L,
                                    key).get(this)).areSubscriptionTipsAvailable();
                            if (key <= 0L || branchFlag != 0) {
                                break tipsAdded;
                            }
                            if (!areSubscriptionTipsAvailable) {
                                break addSecond;
                            }
                        } catch (IllegalStateException exception) {
                            try {
                                throw propagate(exception);
                            } catch (IllegalStateException caught) {
                                addFailure = caught;
                                throw propagate(addFailure);
                            }
                        }
                        try {
                            Object[] addArgs = MethodBridge.args(first);
                            Method addMethod = MethodBridge.method(-7371282914166975077L, key);
                            try {
                                addMethod.invoke(result, addArgs);
                                break addSecond;
                            } catch (InvocationTargetException exception) {
                                throw exception.getTargetException();
                            }
                        } catch (IllegalStateException exception) {
                            addFailure = exception;
                        }
                        throw propagate(addFailure);
                    }
                    Object[] addArgs = MethodBridge.args(second);
                    Method addMethod = MethodBridge.method(-7371282914166975077L, key);
                    try {
                        ((Boolean) addMethod.invoke(result, addArgs)).booleanValue();
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                }
                try {
                    if (key >= 0L && result == null) {
                        Object[] errorArgs = MethodBridge.args(17);
                        Method errorMethod = MethodBridge.method(-7314073013090915907L, key);
                        try {
                            errorMethod.invoke(null, errorArgs);
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                    }
                    return result;
                } catch (IllegalStateException exception) {
                    throw propagate(exception);
                }
            }
            try {
                throw propagate(failure);
            } catch (IllegalStateException exception) {
                rethrown = exception;
            }
            throw propagate(rethrown);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static ApplicationInfoEx resolveApplicationInfo(long key) {
        int branchFlag = PropertyKey.branchFlag();
        ApplicationInfo info = null;
        if (ApplicationManager.getApplication() != null) {
            info = ApplicationInfo.getInstance();
        }
        ApplicationInfo resolved;
        done: {
            found: {
                try {
                    resolved = info;
                    if (branchFlag != 0) {
                        break done;
                    }
                    if (resolved != null) {
                        break found;
                    }
                } catch (IllegalStateException exception) {
                    throw propagate(exception);
                }
                info = ApplicationInfoImpl.getShadowInstance();
            }
            resolved = info;
        }
        return (ApplicationInfoEx) resolved;
    }

    // Throws for a null argument (IllegalArgumentException) or a null result (IllegalStateException).
    private static void reportError(int index) {
        long key = 124559887964777L;
        int branchFlag = PropertyKey.branchFlag();
        String pattern;
        patternChosen: {
            try {
                switch (index) {
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                        break;
                    default:
                        pattern = get(1541383200 + (char) -16406, -1541383200 + -(char) -19953, (int) key);
                        break patternChosen;
                }
            } catch (IllegalStateException exception) {
                throw propagate(exception);
            }
            pattern = get(1541383200 + (char) -16407, 1541383200 + (char) -23588, (int) key);
        }
        int size;
        sized: {
            IllegalStateException failure;
            try {
                size = index;
                if (branchFlag != 0) {
                    break sized;
                }
                switch (size) {
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                        size = 2;
                        break sized;
                    default:
                        break;
                }
            } catch (IllegalStateException exception) {
                try {
                    throw propagate(exception);
                } catch (IllegalStateException caught) {
                    failure = caught;
                    throw propagate(failure);
                }
            }
            try {
                size = 3;
                break sized;
            } catch (IllegalStateException exception) {
                failure = exception;
            }
            throw propagate(failure);
        }
        Object[] formatArgs;
        nameChosen: {
            IllegalStateException resultFailure;
            resultCase: {
                IllegalStateException handleFailure;
                handleFailed: {
                    handleCase: {
                        IllegalStateException otherFailure;
                        otherFailed: {
                            otherCase: {
                                IllegalStateException descriptorFailure;
                                descriptorFailed: {
                                    descriptorCase: {
                                        IllegalStateException appInfoFailure;
                                        appInfoFailed: {
                                            appInfoCase: {
                                                IllegalStateException executorFailure;
                                                executorFailed: {
                                                    executorCase: {
                                                        IllegalStateException contextFailure;
                                                        contextFailed: {
                                                            contextCase: {
                                                                IllegalStateException sessionFailure;
                                                                sessionFailed: {
                                                                    sessionCase: {
                                                                        IllegalStateException projectFailure;
                                                                        projectFailed: {
                                                                            try {
                                                                                formatArgs = new Object[size];
                                                                                if (branchFlag != 0) {
                                                                                    break nameChosen;
                                                                                }
                                                                                switch (index) {
                                                                                    case 1:
                                                                                    case 7:
                                                                                    case 13:
                                                                                        break sessionCase;
                                                                                    case 2:
                                                                                    case 8:
                                                                                        break contextCase;
                                                                                    case 3:
                                                                                    case 9:
                                                                                        break executorCase;
                                                                                    case 4:
                                                                                        break appInfoCase;
                                                                                    case 5:
                                                                                    case 10:
                                                                                        break descriptorCase;
                                                                                    case 11:
                                                                                        break otherCase;
                                                                                    case 12:
                                                                                        break handleCase;
                                                                                    case 14:
                                                                                    case 15:
                                                                                    case 16:
                                                                                    case 17:
                                                                                        break resultCase;
                                                                                    default:
                                                                                        break;
                                                                                }
                                                                            } catch (IllegalStateException exception) {
                                                                                try {
                                                                                    throw propagate(exception);
                                                                                } catch (IllegalStateException caught) {
                                                                                    projectFailure = caught;
                                                                                    break projectFailed;
                                                                                }
                                                                            }
                                                                            try {
                                                                                try {
                                                                                    formatArgs[0] = get(1541383200 + (char) -16408,
                                                                                            -1541383200 + -(char) -23526, (int) key);
                                                                                    if (branchFlag != 0) {
                                                                                        break sessionCase;
                                                                                    }
                                                                                    break nameChosen;
                                                                                } catch (IllegalStateException exception) {
                                                                                    projectFailure = exception;
                                                                                }
                                                                            } catch (IllegalStateException exception) {
                                                                                sessionFailure = exception;
                                                                                break sessionFailed;
                                                                            }
                                                                        }
                                                                        try {
                                                                            throw propagate(projectFailure);
                                                                        } catch (IllegalStateException exception) {
                                                                            sessionFailure = exception;
                                                                            break sessionFailed;
                                                                        }
                                                                    }
                                                                    try {
                                                                        try {
                                                                            formatArgs[0] = get(1541383200 + (char) -16409,
                                                                                    -1541383200 + -(char) -19076, (int) key);
                                                                            if (branchFlag != 0) {
                                                                                break contextCase;
                                                                            }
                                                                            break nameChosen;
                                                                        } catch (IllegalStateException exception) {
                                                                            sessionFailure = exception;
                                                                        }
                                                                    } catch (IllegalStateException exception) {
                                                                        contextFailure = exception;
                                                                        break contextFailed;
                                                                    }
                                                                }
                                                                try {
                                                                    throw propagate(sessionFailure);
                                                                } catch (IllegalStateException exception) {
                                                                    contextFailure = exception;
                                                                    break contextFailed;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    formatArgs[0] = get(1541383200 + (char) -16410,
                                                                            -1541383200 + -(char) -23868, (int) key);
                                                                    if (branchFlag != 0) {
                                                                        break executorCase;
                                                                    }
                                                                    break nameChosen;
                                                                } catch (IllegalStateException exception) {
                                                                    contextFailure = exception;
                                                                }
                                                            } catch (IllegalStateException exception) {
                                                                executorFailure = exception;
                                                                break executorFailed;
                                                            }
                                                        }
                                                        try {
                                                            throw propagate(contextFailure);
                                                        } catch (IllegalStateException exception) {
                                                            executorFailure = exception;
                                                            break executorFailed;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            formatArgs[0] = get(1541383200 + (char) -16411,
                                                                    -1541383200 + -(char) -32571, (int) key);
                                                            if (branchFlag != 0) {
                                                                break appInfoCase;
                                                            }
                                                            break nameChosen;
                                                        } catch (IllegalStateException exception) {
                                                            executorFailure = exception;
                                                        }
                                                    } catch (IllegalStateException exception) {
                                                        appInfoFailure = exception;
                                                        break appInfoFailed;
                                                    }
                                                }
                                                try {
                                                    throw propagate(executorFailure);
                                                } catch (IllegalStateException exception) {
                                                    appInfoFailure = exception;
                                                    break appInfoFailed;
                                                }
                                            }
                                            try {
                                                try {
                                                    formatArgs[0] = get(1541383200 + (char) -16412, 1541383200 + (char) -13017,
                                                            (int) key);
                                                    if (branchFlag != 0) {
                                                        break descriptorCase;
                                                    }
                                                    break nameChosen;
                                                } catch (IllegalStateException exception) {
                                                    appInfoFailure = exception;
                                                }
                                            } catch (IllegalStateException exception) {
                                                descriptorFailure = exception;
                                                break descriptorFailed;
                                            }
                                        }
                                        try {
                                            throw propagate(appInfoFailure);
                                        } catch (IllegalStateException exception) {
                                            descriptorFailure = exception;
                                            break descriptorFailed;
                                        }
                                    }
                                    try {
                                        try {
                                            formatArgs[0] = get(1541383200 + (char) -16413, 1541383200 + 30643, (int) key);
                                            if (branchFlag != 0) {
                                                break otherCase;
                                            }
                                            break nameChosen;
                                        } catch (IllegalStateException exception) {
                                            descriptorFailure = exception;
                                        }
                                    } catch (IllegalStateException exception) {
                                        otherFailure = exception;
                                        break otherFailed;
                                    }
                                }
                                try {
                                    throw propagate(descriptorFailure);
                                } catch (IllegalStateException exception) {
                                    otherFailure = exception;
                                    break otherFailed;
                                }
                            }
                            try {
                                try {
                                    formatArgs[0] = get(1541383200 + (char) -16414, 1541383200 + (char) -14685, (int) key);
                                    if (branchFlag != 0) {
                                        break handleCase;
                                    }
                                    break nameChosen;
                                } catch (IllegalStateException exception) {
                                    otherFailure = exception;
                                }
                            } catch (IllegalStateException exception) {
                                handleFailure = exception;
                                break handleFailed;
                            }
                        }
                        try {
                            throw propagate(otherFailure);
                        } catch (IllegalStateException exception) {
                            handleFailure = exception;
                            break handleFailed;
                        }
                    }
                    try {
                        try {
                            formatArgs[0] = get(1541383200 + (char) -16415, -1541383200 + -(char) -12554, (int) key);
                            if (branchFlag != 0) {
                                break resultCase;
                            }
                            break nameChosen;
                        } catch (IllegalStateException exception) {
                            handleFailure = exception;
                        }
                    } catch (IllegalStateException exception) {
                        resultFailure = exception;
                        throw propagate(resultFailure);
                    }
                }
                try {
                    throw propagate(handleFailure);
                } catch (IllegalStateException exception) {
                    resultFailure = exception;
                    throw propagate(resultFailure);
                }
            }
            try {
                formatArgs[0] = get(1541383200 + (char) -16416, 1541383200 + (char) -32502, (int) key);
                break nameChosen;
            } catch (IllegalStateException exception) {
                resultFailure = exception;
            }
            throw propagate(resultFailure);
        }
        classChosen: {
            IllegalStateException classFailure;
            try {
                switch (index) {
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                        break;
                    default:
                        formatArgs[1] = get(1541383200 + (char) -16385, 1541383200 + 23712, (int) key);
                        if (branchFlag != 0) {
                            break;
                        }
                        break classChosen;
                }
            } catch (IllegalStateException exception) {
                try {
                    throw propagate(exception);
                } catch (IllegalStateException caught) {
                    classFailure = caught;
                    throw propagate(classFailure);
                }
            }
            try {
                formatArgs[1] = get(1541383200 + (char) -16386, -1541383200 + -(char) -26491, (int) key);
                break classChosen;
            } catch (IllegalStateException exception) {
                classFailure = exception;
            }
            throw propagate(classFailure);
        }
        methodChosen: {
            IllegalStateException methodFailure;
            IllegalStateException methodRethrown;
            methodFailed: {
                collectCase: {
                    IllegalStateException switchFailure;
                    switchFailed: {
                        try {
                            switch (index) {
                                case 11:
                                    break;
                                case 12:
                                case 13:
                                    break collectCase;
                                case 14:
                                case 15:
                                case 16:
                                case 17:
                                    break methodChosen;
                                default:
                                    formatArgs[2] = get(1541383200 + (char) -16387, 1541383200 + (char) -26887, (int) key);
                                    if (branchFlag != 0) {
                                        break;
                                    }
                                    break methodChosen;
                            }
                        } catch (IllegalStateException exception) {
                            try {
                                throw propagate(exception);
                            } catch (IllegalStateException caught) {
                                switchFailure = caught;
                                break switchFailed;
                            }
                        }
                        try {
                            try {
                                formatArgs[2] = get(1541383200 + (char) -16388, -1541383200 + -(char) -20528, (int) key);
                                if (branchFlag != 0) {
                                    break collectCase;
                                }
                                break methodChosen;
                            } catch (IllegalStateException exception) {
                                switchFailure = exception;
                            }
                        } catch (IllegalStateException exception) {
                            methodFailure = exception;
                            break methodFailed;
                        }
                    }
                    try {
                        throw propagate(switchFailure);
                    } catch (IllegalStateException exception) {
                        methodFailure = exception;
                        break methodFailed;
                    }
                }
                try {
                    try {
                        formatArgs[2] = get(1541383200 + (char) -16389, 1541383200 + (char) -10095, (int) key);
                        break methodChosen;
                    } catch (IllegalStateException exception) {
                        methodFailure = exception;
                    }
                } catch (IllegalStateException exception) {
                    methodRethrown = exception;
                    throw propagate(methodRethrown);
                }
            }
            try {
                throw propagate(methodFailure);
            } catch (IllegalStateException exception) {
                methodRethrown = exception;
            }
            throw propagate(methodRethrown);
        }
        RuntimeException error;
        created: {
            String message;
            try {
                message = String.format(pattern, formatArgs);
                switch (index) {
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                        break;
                    default:
                        error = new IllegalArgumentException(message);
                        break created;
                }
            } catch (IllegalStateException exception) {
                throw propagate(exception);
            }
            error = new IllegalStateException(message);
        }
        throw error;
    }

    private static IllegalStateException propagate(IllegalStateException exception) {
        return exception;
    }

    // Decodes a string from the table and caches it.
    private static String get(int index, int seed, int key) {
        int slot = (index ^ key ^ 0x7e66) & 0xffff;
        if (DECODED_STRINGS[slot] == null) {
            char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 151;
                    break;
                case 1:
                    shift = 127;
                    break;
                case 2:
                    shift = 83;
                    break;
                case 3:
                    shift = 43;
                    break;
                case 4:
                    shift = 124;
                    break;
                case 5:
                    shift = 23;
                    break;
                case 6:
                    shift = 54;
                    break;
                case 7:
                    shift = 219;
                    break;
                case 8:
                    shift = 112;
                    break;
                case 9:
                    shift = 103;
                    break;
                case 10:
                    shift = 196;
                    break;
                case 11:
                    shift = 19;
                    break;
                case 12:
                    shift = 121;
                    break;
                case 13:
                    shift = 122;
                    break;
                case 14:
                    shift = 65;
                    break;
                case 15:
                    shift = 243;
                    break;
                case 16:
                    shift = 63;
                    break;
                case 17:
                    shift = 144;
                    break;
                case 18:
                    shift = 95;
                    break;
                case 19:
                    shift = 190;
                    break;
                case 20:
                    shift = 57;
                    break;
                case 21:
                    shift = 235;
                    break;
                case 22:
                    shift = 105;
                    break;
                case 23:
                    shift = 254;
                    break;
                case 24:
                    shift = 58;
                    break;
                case 25:
                    shift = 96;
                    break;
                case 26:
                    shift = 140;
                    break;
                case 27:
                    shift = 244;
                    break;
                case 28:
                    shift = 31;
                    break;
                case 29:
                    shift = 14;
                    break;
                case 30:
                    shift = 99;
                    break;
                case 31:
                    shift = 106;
                    break;
                case 32:
                    shift = 149;
                    break;
                case 33:
                    shift = 55;
                    break;
                case 34:
                    shift = 138;
                    break;
                case 35:
                    shift = 181;
                    break;
                case 36:
                    shift = 116;
                    break;
                case 37:
                    shift = 224;
                    break;
                case 38:
                    shift = 133;
                    break;
                case 39:
                    shift = 194;
                    break;
                case 40:
                    shift = 228;
                    break;
                case 41:
                    shift = 7;
                    break;
                case 42:
                    shift = 28;
                    break;
                case 43:
                    shift = 217;
                    break;
                case 44:
                    shift = 198;
                    break;
                case 45:
                    shift = 221;
                    break;
                case 46:
                    shift = 15;
                    break;
                case 47:
                    shift = 68;
                    break;
                case 48:
                    shift = 173;
                    break;
                case 49:
                    shift = 255;
                    break;
                case 50:
                    shift = 170;
                    break;
                case 51:
                    shift = 251;
                    break;
                case 52:
                    shift = 183;
                    break;
                case 53:
                    shift = 118;
                    break;
                case 54:
                    shift = 72;
                    break;
                case 55:
                    shift = 242;
                    break;
                case 56:
                    shift = 69;
                    break;
                case 57:
                    shift = 11;
                    break;
                case 58:
                    shift = 92;
                    break;
                case 59:
                    shift = 9;
                    break;
                case 60:
                    shift = 48;
                    break;
                case 61:
                    shift = 166;
                    break;
                case 62:
                    shift = 53;
                    break;
                case 63:
                    shift = 117;
                    break;
                case 64:
                    shift = 97;
                    break;
                case 65:
                    shift = 70;
                    break;
                case 66:
                    shift = 113;
                    break;
                case 67:
                    shift = 169;
                    break;
                case 68:
                    shift = 214;
                    break;
                case 69:
                    shift = 56;
                    break;
                case 70:
                    shift = 94;
                    break;
                case 71:
                    shift = 38;
                    break;
                case 72:
                    shift = 17;
                    break;
                case 73:
                    shift = 234;
                    break;
                case 74:
                    shift = 191;
                    break;
                case 75:
                    shift = 86;
                    break;
                case 76:
                    shift = 237;
                    break;
                case 77:
                    shift = 245;
                    break;
                case 78:
                    shift = 66;
                    break;
                case 79:
                    shift = 184;
                    break;
                case 80:
                    shift = 71;
                    break;
                case 81:
                    shift = 185;
                    break;
                case 82:
                    shift = 88;
                    break;
                case 83:
                    shift = 216;
                    break;
                case 84:
                    shift = 203;
                    break;
                case 85:
                    shift = 189;
                    break;
                case 86:
                    shift = 21;
                    break;
                case 87:
                    shift = 146;
                    break;
                case 88:
                    shift = 8;
                    break;
                case 89:
                    shift = 186;
                    break;
                case 90:
                    shift = 84;
                    break;
                case 91:
                    shift = 131;
                    break;
                case 92:
                    shift = 109;
                    break;
                case 93:
                    shift = 218;
                    break;
                case 94:
                    shift = 176;
                    break;
                case 95:
                    shift = 212;
                    break;
                case 96:
                    shift = 161;
                    break;
                case 97:
                    shift = 199;
                    break;
                case 98:
                    shift = 150;
                    break;
                case 99:
                    shift = 73;
                    break;
                case 100:
                    shift = 172;
                    break;
                case 101:
                    shift = 232;
                    break;
                case 102:
                    shift = 180;
                    break;
                case 103:
                    shift = 111;
                    break;
                case 104:
                    shift = 192;
                    break;
                case 105:
                    shift = 247;
                    break;
                case 106:
                    shift = 89;
                    break;
                case 107:
                    shift = 128;
                    break;
                case 108:
                    shift = 220;
                    break;
                case 109:
                    shift = 240;
                    break;
                case 110:
                    shift = 46;
                    break;
                case 111:
                    shift = 6;
                    break;
                case 112:
                    shift = 174;
                    break;
                case 113:
                    shift = 41;
                    break;
                case 114:
                    shift = 76;
                    break;
                case 115:
                    shift = 130;
                    break;
                case 116:
                    shift = 78;
                    break;
                case 117:
                    shift = 75;
                    break;
                case 118:
                    shift = 188;
                    break;
                case 119:
                    shift = 215;
                    break;
                case 120:
                    shift = 101;
                    break;
                case 121:
                    shift = 145;
                    break;
                case 122:
                    shift = 22;
                    break;
                case 123:
                    shift = 40;
                    break;
                case 124:
                    shift = 36;
                    break;
                case 125:
                    shift = 39;
                    break;
                case 126:
                    shift = 171;
                    break;
                case 127:
                    shift = 157;
                    break;
                case 128:
                    shift = 126;
                    break;
                case 129:
                    shift = 193;
                    break;
                case 130:
                    shift = 90;
                    break;
                case 131:
                    shift = 160;
                    break;
                case 132:
                    shift = 147;
                    break;
                case 133:
                    shift = 60;
                    break;
                case 134:
                    shift = 80;
                    break;
                case 135:
                    shift = 241;
                    break;
                case 136:
                    shift = 202;
                    break;
                case 137:
                    shift = 248;
                    break;
                case 138:
                    shift = 85;
                    break;
                case 139:
                    shift = 27;
                    break;
                case 140:
                    shift = 205;
                    break;
                case 141:
                    shift = 16;
                    break;
                case 142:
                    shift = 102;
                    break;
                case 143:
                    shift = 209;
                    break;
                case 144:
                    shift = 62;
                    break;
                case 145:
                    shift = 187;
                    break;
                case 146:
                    shift = 110;
                    break;
                case 147:
                    shift = 195;
                    break;
                case 148:
                    shift = 44;
                    break;
                case 149:
                    shift = 13;
                    break;
                case 150:
                    shift = 2;
                    break;
                case 151:
                    shift = 74;
                    break;
                case 152:
                    shift = 155;
                    break;
                case 153:
                    shift = 20;
                    break;
                case 154:
                    shift = 35;
                    break;
                case 155:
                    shift = 52;
                    break;
                case 156:
                    shift = 1;
                    break;
                case 157:
                    shift = 223;
                    break;
                case 158:
                    shift = 239;
                    break;
                case 159:
                    shift = 148;
                    break;
                case 160:
                    shift = 37;
                    break;
                case 161:
                    shift = 136;
                    break;
                case 162:
                    shift = 33;
                    break;
                case 163:
                    shift = 67;
                    break;
                case 164:
                    shift = 142;
                    break;
                case 165:
                    shift = 3;
                    break;
                case 166:
                    shift = 18;
                    break;
                case 167:
                    shift = 77;
                    break;
                case 168:
                    shift = 200;
                    break;
                case 169:
                    shift = 129;
                    break;
                case 170:
                    shift = 165;
                    break;
                case 171:
                    shift = 162;
                    break;
                case 172:
                    shift = 132;
                    break;
                case 173:
                    shift = 167;
                    break;
                case 174:
                    shift = 253;
                    break;
                case 175:
                    shift = 79;
                    break;
                case 176:
                    shift = 207;
                    break;
                case 177:
                    shift = 61;
                    break;
                case 178:
                    shift = 177;
                    break;
                case 179:
                    shift = 42;
                    break;
                case 180:
                    shift = 143;
                    break;
                case 181:
                    shift = 152;
                    break;
                case 182:
                    shift = 47;
                    break;
                case 183:
                    shift = 249;
                    break;
                case 184:
                    shift = 182;
                    break;
                case 185:
                    shift = 175;
                    break;
                case 186:
                    shift = 159;
                    break;
                case 187:
                    shift = 178;
                    break;
                case 188:
                    shift = 227;
                    break;
                case 189:
                    shift = 91;
                    break;
                case 190:
                    shift = 233;
                    break;
                case 191:
                    shift = 211;
                    break;
                case 192:
                    shift = 230;
                    break;
                case 193:
                    shift = 82;
                    break;
                case 194:
                    shift = 114;
                    break;
                case 195:
                    shift = 225;
                    break;
                case 196:
                    shift = 25;
                    break;
                case 197:
                    shift = 201;
                    break;
                case 198:
                    shift = 125;
                    break;
                case 199:
                    shift = 107;
                    break;
                case 200:
                    shift = 204;
                    break;
                case 201:
                    shift = 158;
                    break;
                case 202:
                    shift = 154;
                    break;
                case 203:
                    shift = 115;
                    break;
                case 204:
                    shift = 163;
                    break;
                case 205:
                    shift = 222;
                    break;
                case 206:
                    shift = 26;
                    break;
                case 207:
                    shift = 210;
                    break;
                case 208:
                    shift = 135;
                    break;
                case 209:
                    shift = 34;
                    break;
                case 210:
                    shift = 137;
                    break;
                case 211:
                    shift = 141;
                    break;
                case 212:
                    shift = 238;
                    break;
                case 213:
                    shift = 98;
                    break;
                case 214:
                    shift = 197;
                    break;
                case 215:
                    shift = 213;
                    break;
                case 216:
                    shift = 45;
                    break;
                case 217:
                    shift = 108;
                    break;
                case 218:
                    shift = 208;
                    break;
                case 219:
                    shift = 32;
                    break;
                case 220:
                    shift = 179;
                    break;
                case 221:
                    shift = 119;
                    break;
                case 222:
                    shift = 236;
                    break;
                case 223:
                    shift = 0;
                    break;
                case 224:
                    shift = 164;
                    break;
                case 225:
                    shift = 100;
                    break;
                case 226:
                    shift = 51;
                    break;
                case 227:
                    shift = 104;
                    break;
                case 228:
                    shift = 226;
                    break;
                case 229:
                    shift = 229;
                    break;
                case 230:
                    shift = 12;
                    break;
                case 231:
                    shift = 123;
                    break;
                case 232:
                    shift = 49;
                    break;
                case 233:
                    shift = 206;
                    break;
                case 234:
                    shift = 120;
                    break;
                case 235:
                    shift = 10;
                    break;
                case 236:
                    shift = 59;
                    break;
                case 237:
                    shift = 168;
                    break;
                case 238:
                    shift = 5;
                    break;
                case 239:
                    shift = 252;
                    break;
                case 240:
                    shift = 4;
                    break;
                case 241:
                    shift = 29;
                    break;
                case 242:
                    shift = 139;
                    break;
                case 243:
                    shift = 64;
                    break;
                case 244:
                    shift = 134;
                    break;
                case 245:
                    shift = 24;
                    break;
                case 246:
                    shift = 93;
                    break;
                case 247:
                    shift = 250;
                    break;
                case 248:
                    shift = 87;
                    break;
                case 249:
                    shift = 81;
                    break;
                case 250:
                    shift = 153;
                    break;
                case 251:
                    shift = 246;
                    break;
                case 252:
                    shift = 156;
                    break;
                case 253:
                    shift = 30;
                    break;
                case 254:
                    shift = 50;
                    break;
                default:
                    shift = 231;
                    break;
            }
            int mixed;
            int evenKey = ((mixed = seed ^ key) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                char original = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (original ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (original ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            DECODED_STRINGS[slot] = new String(chars).intern();
        }
        return DECODED_STRINGS[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
