package com.intellij.ide.b.n.b;

import com.intellij.I.U.I;
import com.intellij.ide.BrowserUtil;
import com.I.d.b.licensing.ActivationMode;
import com.I.d.b.licensing.CacheRequest;
import com.I.d.b.licensing.AccountManager;
import com.I.d.b.licensing.ErrorSource;
import com.I.d.b.licensing.LicenseData;
import com.I.d.b.licensing.PersistentCache;
import com.I.d.b.licensing.TrialSubscription;
import com.I.d.b.paidplugins.LicenseInfo;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class S {
    private static final Logger b;
    private final List<Consumer<String>> I;
    @NotNull
    private final com.I.d.b.paidplugins.LicenseContext d;
    @NotNull
    private final com.I.d.b.eapfeedback.AuthManager n;
    @NotNull
    private final com.evrifen.recording.EventRecorder U_2;
    @NotNull
    private final Runnable X;
    @Nullable
    private LicenseInfo W;
    private static final String[] a;
    private static final String[] c;

    // Decodes the string table and creates the logger.
    static {
        long seed = 81460554572287L;
        String[] table = new String[20];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0018';
        int offset = -1;
        nextChunk: while (true) {
            int chunkKey = 68;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int phase = -1;
            while (true) {
                int currentPhase = phase;
                int phaseCopy = phase;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int end = charCount;
                char[] buffer = chars;
                int mask = chunkKey;
                int decoding;
                if (charCount <= 1) {
                    decoding = 0;
                } else {
                    decoding = 1;
                }
                while (true) {
                    if (decoding != 0) {
                        int endCopy = end;
                        char[] bufferCopy = buffer;
                        int maskCopy = mask;
                        end = endCopy;
                        if (endCopy <= position) {
                            String value = new String(buffer).intern();
                            int endSaved = end;
                            switch (currentPhase) {
                                case 0:
                                    table[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    a = table;
                                    c = new String[20];
                                    b = Logger.getInstance(a(2090173290 - (char) -1059, -2090173290 - -(char) -18537,
                                            (int) seed));
                                    break nextChunk;
                                default:
                                    table[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue nextChunk;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u000f';
                                    offset = -1;
                                    break;
                            }
                            chunkKey = 40;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            phase = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    int keyValue = mask;
                    char[] target = buffer;
                    int targetIndex = position;
                    while (true) {
                        char[] output = target;
                        int outputIndex = targetIndex;
                        int xorValue = keyValue;
                        char current = target[targetIndex];
                        int round;
                        switch (position % 7) {
                            case 0:
                                round = 51;
                                break;
                            case 1:
                                round = 52;
                                break;
                            case 2:
                                round = 16;
                                break;
                            case 3:
                                round = 106;
                                break;
                            case 4:
                                round = 71;
                                break;
                            case 5:
                                round = 4;
                                break;
                            default:
                                round = 120;
                                break;
                        }
                        output[outputIndex] = (char) (current ^ (xorValue ^ round));
                        position++;
                        if (mask != 0) {
                            decoding = 1;
                            break;
                        }
                        keyValue = mask;
                        target = buffer;
                        targetIndex = mask;
                    }
                }
            }
        }
    }

    public S(@NotNull com.I.d.b.paidplugins.LicenseContext session, @NotNull long key, @NotNull com.evrifen.recording.EventRecorder dispatcher,
            @NotNull Runnable onDone) {
        try {
            long sourceKey = key ^ 0x38c0b7f084b2L;
            int sourceKeyHigh = (int) (sourceKey >>> 32);
            int sourceKeyMid = (int) (sourceKey << 32 >>> 48);
            int sourceKeyLow = (int) (sourceKey << 48 >>> 48);
            I = new ArrayList<>();
            this.d = session;
            Object[] sourceArgs = com.jetbrains.codeWithMe.model.x.a(sourceKeyHigh, sourceKeyMid, (short) sourceKeyLow);
            Method sourceGetter = com.jetbrains.codeWithMe.model.x.d(-2899038412020135896L, key);
            AccountManager source;
            try {
                source = (AccountManager) sourceGetter.invoke(session, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            n = new com.I.d.b.eapfeedback.JobContext(source,
                    (ErrorSource) com.jetbrains.codeWithMe.model.x.c(-2897192106483371465L, key).get(null));
            X = onDone;
            U_2 = dispatcher;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    public LicenseInfo I(long key) {
        try {
            return (LicenseInfo) com.jetbrains.codeWithMe.model.x.c(-9132776379033211014L, key).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NlsSafe
    @NotNull
    public String b(int keyHigh, int keyMid, short keyLow) {
        try {
            try {
                String fullApplicationName = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
                return fullApplicationName;
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public String I_3(long key) {
        try {
            try {
                String versionName = ApplicationInfoImpl.getShadowInstance().getVersionName();
                return versionName;
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public List I_4(long key) {
        try {
            long bundleKey = key ^ 0x3814564bfc72L;
            int bundleKeyHigh = (int) (bundleKey >>> 32);
            int bundleKeyMid = (int) (bundleKey << 32 >>> 48);
            int bundleKeyLow = (int) (bundleKey << 48 >>> 48);
            long versionKey = key ^ 0x57d7ee629eedL;
            long stateKey = key ^ 0x6d559252a826L;
            long flagKey = key ^ 0x158a949020acL;
            int flowFlag = U.b();
            Object[] browseTextArgs = com.jetbrains.codeWithMe.model.x.a(a(-909887940 - 5963, -909887940 - 6826, (int) key),
                    bundleKeyHigh, bundleKeyMid, (short) bundleKeyLow, new Object[0]);
            Method browseTextLookup = com.jetbrains.codeWithMe.model.x.d(-5054524259112051645L, key);
            String browseText;
            try {
                browseText = (String) browseTextLookup.invoke(null, browseTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            AbstractAction browseAction = new x(this, browseText);
            int flag = flowFlag;
            Object[] helpTextArgs = com.jetbrains.codeWithMe.model.x.a(a(-909887940 - 5964, -909887940 - 685, (int) key),
                    bundleKeyHigh, bundleKeyMid, (short) bundleKeyLow, new Object[0]);
            Method helpTextLookup = com.jetbrains.codeWithMe.model.x.d(-5054524259112051645L, key);
            String helpText;
            try {
                helpText = (String) helpTextLookup.invoke(null, helpTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            H helpAction = new H(this, helpText);
            String aboutKey = a(-909887940 - 5961, -909887940 - -14471, (int) key);
            Object[] aboutFormatArgs = new Object[1];
            Object[] versionArgs = com.jetbrains.codeWithMe.model.x.a(versionKey);
            Method versionGetter = com.jetbrains.codeWithMe.model.x.d(-5032709809834490579L, key);
            String version;
            try {
                version = (String) versionGetter.invoke(this, versionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            aboutFormatArgs[0] = version;
            Object[] aboutArgs = com.jetbrains.codeWithMe.model.x.a(aboutKey, bundleKeyHigh, bundleKeyMid,
                    (short) bundleKeyLow, aboutFormatArgs);
            Method aboutLookup = com.jetbrains.codeWithMe.model.x.d(-5054524259112051645L, key);
            String aboutText;
            try {
                aboutText = (String) aboutLookup.invoke(null, aboutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            AbstractAction aboutAction = new X(this, aboutText);
            Object context = com.jetbrains.codeWithMe.model.x.c(-5032542678247514124L, key).get(this);
            Object[] stateArgs = com.jetbrains.codeWithMe.model.x.a(stateKey);
            Method stateGetter = com.jetbrains.codeWithMe.model.x.d(-5084973213286591195L, key);
            com.I.d.b.licensing.Key2 state;
            try {
                state = (com.I.d.b.licensing.Key2) stateGetter.invoke(context, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int actionCount;
            sized: {
                bothActions: {
                    browseEnabled: {
                        IllegalArgumentException e;
                        IllegalArgumentException e1;
                        rethrowLater: {
                            IllegalArgumentException e2;
                            rethrowNow: {
                                try {
                                    if (flag != 0) {
                                        break bothActions;
                                    }
                                    if (state == null) {
                                        break browseEnabled;
                                    }
                                } catch (IllegalArgumentException e3) {
                                    try {
                                        throw a(e3);
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        break rethrowNow;
                                    }
                                }
                                try {
                                    try {
                                        Object[] flagArgs = com.jetbrains.codeWithMe.model.x.a(flagKey);
                                        Method flagGetter = com.jetbrains.codeWithMe.model.x.d(-5001339834551209183L, key);
                                        try {
                                            actionCount = ((Boolean) flagGetter.invoke(state, flagArgs)).booleanValue() ? 1 : 0;
                                        } catch (InvocationTargetException e3) {
                                            throw e3.getTargetException();
                                        }
                                        if (flag != 0) {
                                            break sized;
                                        }
                                    } catch (IllegalArgumentException e3) {
                                        e2 = e3;
                                        break rethrowNow;
                                    }
                                    if (actionCount == 0) {
                                        break browseEnabled;
                                    }
                                } catch (IllegalArgumentException e3) {
                                    e = e3;
                                    break rethrowLater;
                                }
                                try {
                                    aboutAction.putValue(a(-909887940 - 5962, -909887940 - -3885, (int) key), true);
                                    Object[] emptyArgs = com.jetbrains.codeWithMe.model.x.a(new Action[]{});
                                    Method listFactory = com.jetbrains.codeWithMe.model.x.d(-5092580349015950852L, key);
                                    try {
                                        return (List) listFactory.invoke(null, emptyArgs);
                                    } catch (InvocationTargetException e3) {
                                        throw e3.getTargetException();
                                    }
                                } catch (IllegalArgumentException e3) {
                                    e1 = e3;
                                    throw a(e1);
                                }
                            }
                            try {
                                throw a(e2);
                            } catch (IllegalArgumentException e3) {
                                e = e3;
                            }
                        }
                        try {
                            throw a(e);
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                        }
                        throw a(e1);
                    }
                    browseAction.putValue(a(-909887940 - 5959, 909887940 + 3417, (int) key), true);
                }
                actionCount = 2;
            }
            Action[] actions = new Action[actionCount];
            actions[0] = browseAction;
            actions[1] = helpAction;
            Object[] actionArgs = com.jetbrains.codeWithMe.model.x.a(actions);
            Method listFactory = com.jetbrains.codeWithMe.model.x.d(-5092580349015950852L, key);
            try {
                return (List) listFactory.invoke(null, actionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void b(long key) {
        try {
            long eventKey = key ^ 0x1d365ea83305L;
            int eventKeyHigh = (int) (eventKey >>> 32);
            int eventKeyMid = (int) (eventKey << 32 >>> 48);
            int eventKeyLow = (int) (eventKey << 48 >>> 48);
            long serviceKey = key ^ 0xbbbd5bb24ffL;
            long builderKey = key ^ 0xfb55a82ee6bL;
            long contextKey = key ^ 0x79cc94ea4fcL;
            long urlKey = key ^ 0x73637f2fe1c8L;
            Object target = com.jetbrains.codeWithMe.model.x.c(-5263004057050803851L, key).get(this);
            Object[] eventArgs = com.jetbrains.codeWithMe.model.x.a(eventKeyHigh, eventKeyMid, (short) eventKeyLow,
                    com.jetbrains.codeWithMe.model.x.c(-5263137722861301886L, key).get(null),
                    com.jetbrains.codeWithMe.model.x.c(-5263163307982554007L, key).get(null));
            Method eventSender = com.jetbrains.codeWithMe.model.x.d(-5263057274495042385L, key);
            try {
                eventSender.invoke(target, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] serviceArgs = com.jetbrains.codeWithMe.model.x.a(serviceKey);
            Method serviceGetter = com.jetbrains.codeWithMe.model.x.d(-5390603460451840484L, key);
            Object service;
            try {
                service = serviceGetter.invoke(null, serviceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] builderArgs = com.jetbrains.codeWithMe.model.x.a(builderKey);
            Method builderGetter = com.jetbrains.codeWithMe.model.x.d(-5393314626003229110L, key);
            com.I.d.b.paidplugins.LicenseLinks builder;
            try {
                builder = (com.I.d.b.paidplugins.LicenseLinks) builderGetter.invoke(service, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.I.d.b.paidplugins.LicenseLinks urlBuilder = builder;
            Object owner = com.jetbrains.codeWithMe.model.x.c(-5263938510921116882L, key).get(this);
            Object[] contextArgs = com.jetbrains.codeWithMe.model.x.a(contextKey);
            Method contextGetter = com.jetbrains.codeWithMe.model.x.d(-5353406647279478273L, key);
            Object context;
            try {
                context = contextGetter.invoke(owner, contextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] urlArgs = com.jetbrains.codeWithMe.model.x.a(context, false, urlKey);
            Method urlFactory = com.jetbrains.codeWithMe.model.x.d(-5392323233600783515L, key);
            String url;
            try {
                url = (String) urlFactory.invoke(urlBuilder, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BrowserUtil.browse(url);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void I(Runnable before, Runnable after, long key) {
        try {
            long busyKey = key ^ 0x66b7fa4983bbL;
            long taskKey = key ^ 0x397a2c1612a3L;
            Object target = com.jetbrains.codeWithMe.model.x.c(-3902292815383400869L, key).get(this);
            Object[] busyArgs = com.jetbrains.codeWithMe.model.x.a(busyKey);
            Method busyMethod = com.jetbrains.codeWithMe.model.x.d(-3902019448683104218L, key);
            try {
                busyMethod.invoke(target, busyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            before.run();
            Object[] taskArgs = com.jetbrains.codeWithMe.model.x.a(taskKey, (Callable<M>) () -> {
                try {
                    long lambdaKey = 19568873311383L;
                    Object[] createArgs = com.jetbrains.codeWithMe.model.x.a(lambdaKey ^ 0x59a399072202L);
                    Method creator = com.jetbrains.codeWithMe.model.x.d(1026639865763437055L, lambdaKey);
                    try {
                        return (M) creator.invoke(this, createArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, (Consumer<M>) handle -> {
                try {
                    long lambdaKey = 3791882195030L;
                    long messageKey = lambdaKey ^ 0x52c5bdbad4aeL;
                    int messageKeyHigh = (int) (messageKey >>> 32);
                    int messageKeyMid = (int) (messageKey << 32 >>> 48);
                    int messageKeyLow = (int) (messageKey << 48 >>> 48);
                    long notifyKey = lambdaKey ^ 0x6f093cf88f83L;
                    long contextKey = lambdaKey ^ 0x78479a380faL;
                    long applyKey = lambdaKey ^ 0x33644b421edbL;
                    long refreshKey = lambdaKey ^ 0x658b02951879L;
                    long closeKey = lambdaKey ^ 0xd57fee58c09L;
                    int closeKeyHigh = (int) (closeKey >>> 32);
                    int closeKeyMid = (int) (closeKey << 32 >>> 48);
                    int closeKeyLow = (int) (closeKey << 48 >>> 48);
                    int flowFlag = U.b();
                    proceed: {
                        Exception e1;
                        try {
                            if (flowFlag != 0) {
                                return;
                            }
                            try {
                                if ((I) com.jetbrains.codeWithMe.model.x.c(-7858092558271554280L, lambdaKey).get(handle) == null) {
                                    ((Logger) com.jetbrains.codeWithMe.model.x.c(-7857102623115100875L, lambdaKey).get(null))
                                            .error(a(573955530 - (char) -22624, 573955530 - (char) -16450, (int) lambdaKey));
                                    Object[] messageArgs = com.jetbrains.codeWithMe.model.x.a(a(573955530 - (char) -22619,
                                            -573955530 - -(char) -31916, (int) lambdaKey), messageKeyHigh, messageKeyMid,
                                            (short) messageKeyLow, new Object[0]);
                                    Method messageLookup = com.jetbrains.codeWithMe.model.x.d(-7996473025401113441L, lambdaKey);
                                    Object message;
                                    try {
                                        message = messageLookup.invoke(null, messageArgs);
                                    } catch (InvocationTargetException e2) {
                                        throw e2.getTargetException();
                                    }
                                    Object[] notifyArgs = com.jetbrains.codeWithMe.model.x.a(message,
                                            com.jetbrains.codeWithMe.model.x.c(-7857195829000103406L, lambdaKey).get(null),
                                            notifyKey);
                                    Method notifier = com.jetbrains.codeWithMe.model.x.d(-7858214799427686324L, lambdaKey);
                                    try {
                                        notifier.invoke(this, notifyArgs);
                                        return;
                                    } catch (InvocationTargetException e2) {
                                        throw e2.getTargetException();
                                    }
                                }
                                break proceed;
                            } catch (Exception e2) {
                                e1 = e2;
                            }
                        } catch (Exception e2) {
                            try {
                                throw a(e2);
                            } catch (Exception e3) {
                                e1 = e3;
                            }
                        }
                        throw a(e1);
                    }
                    try {
                        Object receiver = com.jetbrains.codeWithMe.model.x.c(-7857448978262952152L, lambdaKey).get(this);
                        Object source = com.jetbrains.codeWithMe.model.x.c(-7857448978262952152L, lambdaKey).get(this);
                        Object[] contextArgs = com.jetbrains.codeWithMe.model.x.a(contextKey);
                        Method contextGetter = com.jetbrains.codeWithMe.model.x.d(-7948042881403699719L, lambdaKey);
                        Object context;
                        try {
                            context = contextGetter.invoke(source, contextArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                        Object[] applyArgs = com.jetbrains.codeWithMe.model.x.a(context, applyKey,
                                com.jetbrains.codeWithMe.model.x.c(-7858043498292449751L, lambdaKey).get(handle));
                        Method applier = com.jetbrains.codeWithMe.model.x.d(-7933172505798302282L, lambdaKey);
                        try {
                            applier.invoke(receiver, applyArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                        ((Runnable) com.jetbrains.codeWithMe.model.x.c(-7857955181647929853L, lambdaKey).get(this)).run();
                        Object[] refreshArgs = com.jetbrains.codeWithMe.model.x.a(refreshKey);
                        Method refresher = com.jetbrains.codeWithMe.model.x.d(-7857924052343931860L, lambdaKey);
                        try {
                            refresher.invoke(this, refreshArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                        Object closeTarget = com.jetbrains.codeWithMe.model.x.c(-7857448978262952152L, lambdaKey).get(this);
                        Object[] closeArgs = com.jetbrains.codeWithMe.model.x.a(false, closeKeyHigh, closeKeyMid,
                                (short) closeKeyLow);
                        Method closer = com.jetbrains.codeWithMe.model.x.d(-7868859955475872956L, lambdaKey);
                        try {
                            closer.invoke(closeTarget, closeArgs);
                            return;
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (Exception e1) {
                        ((Logger) com.jetbrains.codeWithMe.model.x.c(-7857102623115100875L, lambdaKey).get(null)).error(e1);
                        Object[] notifyArgs = com.jetbrains.codeWithMe.model.x.a(e1.getMessage(),
                                com.jetbrains.codeWithMe.model.x.c(-7857195829000103406L, lambdaKey).get(null), notifyKey);
                        Method notifier = com.jetbrains.codeWithMe.model.x.d(-7858214799427686324L, lambdaKey);
                        try {
                            notifier.invoke(this, notifyArgs);
                        } catch (InvocationTargetException e2) {
                            throw e2.getTargetException();
                        }
                    } finally {
                        after.run();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, (Consumer<Exception>) error -> {
                try {
                    long lambdaKey = 8154250209612L;
                    long detailKey = lambdaKey ^ 0x574d52b4e86dL;
                    int detailKeyHigh = (int) (detailKey >>> 32);
                    int detailKeyMid = (int) (detailKey << 32 >>> 48);
                    int detailKeyLow = (int) (detailKey << 48 >>> 48);
                    long notifyKey = lambdaKey ^ 0x6b116e1df699L;
                    int flowFlag = U.b();
                    ((Logger) com.jetbrains.codeWithMe.model.x.c(-1445669965909048273L, lambdaKey).get(null)).error(error);
                    int flag = flowFlag;
                    String message = error.getMessage();
                    boolean matches;
                    decided: {
                        plain: {
                            try {
                                matches = error instanceof com.I.d.b.licensing.LicenseException;
                                if (flag != 0) {
                                    break decided;
                                }
                                if (!matches) {
                                    break plain;
                                }
                            } catch (IllegalArgumentException e2) {
                                throw a(e2);
                            }
                            com.I.d.b.licensing.LicenseException failure = (com.I.d.b.licensing.LicenseException) error;
                            try {
                                Object[] detailArgs = com.jetbrains.codeWithMe.model.x.a(detailKeyHigh, detailKeyMid,
                                        (short) detailKeyLow);
                                Method detailGetter = com.jetbrains.codeWithMe.model.x.d(-1662243713749075675L, lambdaKey);
                                String detail;
                                try {
                                    detail = (String) detailGetter.invoke(failure, detailArgs);
                                } catch (InvocationTargetException e2) {
                                    throw e2.getTargetException();
                                }
                                matches = StringUtil.isEmpty(detail);
                                if (flag != 0) {
                                    break decided;
                                }
                                if (matches) {
                                    break plain;
                                }
                            } catch (IllegalArgumentException e2) {
                                throw a(e2);
                            }
                            Object[] detailArgs = com.jetbrains.codeWithMe.model.x.a(detailKeyHigh, detailKeyMid,
                                    (short) detailKeyLow);
                            Method detailGetter = com.jetbrains.codeWithMe.model.x.d(-1662243713749075675L, lambdaKey);
                            try {
                                message = (String) detailGetter.invoke(failure, detailArgs);
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                        }
                        matches = error instanceof p;
                    }
                    com.evrifen.recording.EventResult level;
                    chosen: {
                        try {
                            if (matches) {
                                level = (com.evrifen.recording.EventResult) com.jetbrains.codeWithMe.model.x.c(-1447227998697222653L,
                                        lambdaKey).get(null);
                                break chosen;
                            }
                        } catch (IllegalArgumentException e2) {
                            throw a(e2);
                        }
                        level = (com.evrifen.recording.EventResult) com.jetbrains.codeWithMe.model.x.c(-1445754309678341368L, lambdaKey)
                                .get(null);
                    }
                    com.evrifen.recording.EventResult chosenLevel = level;
                    Object[] notifyArgs = com.jetbrains.codeWithMe.model.x.a(message, chosenLevel, notifyKey);
                    Method notifier = com.jetbrains.codeWithMe.model.x.d(-1447899179530565290L, lambdaKey);
                    try {
                        notifier.invoke(this, notifyArgs);
                    } catch (InvocationTargetException e2) {
                        throw e2.getTargetException();
                    }
                    after.run();
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method runner = com.jetbrains.codeWithMe.model.x.d(-3901827556932155777L, key);
            try {
                runner.invoke(null, taskArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void I_5(long key) {
        try {
            long infoKey = key ^ 0x6e2867c31880L;
            long buildKey = key ^ 0x63e5d5b45c1eL;
            int buildKeyHigh = (int) (buildKey >>> 32);
            int buildKeyMid = (int) (buildKey << 32 >>> 48);
            int buildKeyLow = (int) (buildKey << 48 >>> 48);
            long numberKey = key ^ 0x4c4225378240L;
            int numberKeyHigh = (int) (numberKey >>> 32);
            int numberKeyMid = (int) (numberKey << 32 >>> 48);
            int numberKeyLow = (int) (numberKey << 48 >>> 48);
            long stateKey = key ^ 0x620f7b369883L;
            long nameKey = key ^ 0x1f58e53f7eb1L;
            long configKey = key ^ 0x704efe4e469cL;
            long settingKey = key ^ 0x5f1cc92a8787L;
            int settingKeyHigh = (int) (settingKey >>> 32);
            int settingKeyMid = (int) (settingKey << 32 >>> 48);
            int settingKeyLow = (int) (settingKey << 48 >>> 48);
            long productKey = key ^ 0x6a26e8fad214L;
            long formatterKey = key ^ 0x413e0cf4e666L;
            long urlKey = key ^ 0x266841734b57L;
            int flowFlag = U.I();
            Object[] infoArgs = com.jetbrains.codeWithMe.model.x.a(infoKey);
            Method infoGetter = com.jetbrains.codeWithMe.model.x.d(-8552371816595787165L, key);
            com.I.d.b.licensing.AccountInstance info;
            try {
                info = (com.I.d.b.licensing.AccountInstance) infoGetter.invoke(null, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.I.d.b.licensing.AccountInstance appInfo = info;
            Object[] buildArgs = com.jetbrains.codeWithMe.model.x.a(buildKeyHigh, buildKeyMid, (short) buildKeyLow);
            Method buildGetter = com.jetbrains.codeWithMe.model.x.d(-8552567058596331826L, key);
            Object build;
            try {
                build = buildGetter.invoke(appInfo, buildArgs);
            } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
            }
            Object[] numberArgs = com.jetbrains.codeWithMe.model.x.a(numberKeyHigh, numberKeyMid, (short) numberKeyLow);
            Method numberGetter = com.jetbrains.codeWithMe.model.x.d(-8520921137039423918L, key);
            int buildNumber;
            try {
                buildNumber = (Integer) numberGetter.invoke(build, numberArgs);
            } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
            }
            String buildText = Integer.toString(buildNumber);
            int flag = flowFlag;
            Object context = com.jetbrains.codeWithMe.model.x.c(-8462863741464842415L, key).get(this);
            Object[] stateArgs = com.jetbrains.codeWithMe.model.x.a(stateKey);
            Method stateGetter = com.jetbrains.codeWithMe.model.x.d(-8517568485616179840L, key);
            com.I.d.b.licensing.Key2 state;
            try {
                state = (com.I.d.b.licensing.Key2) stateGetter.invoke(context, stateArgs);
            } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
            }
            String stateName;
            resolved: {
                Object current;
                InvocationTargetException e2;
                invoked: {
                    lookup: {
                        present: {
                            IllegalArgumentException e3;
                            try {
                                current = state;
                                if (key < 0L) {
                                    break invoked;
                                }
                                if (flag == 0) {
                                    break lookup;
                                }
                                if (current != null) {
                                    break present;
                                }
                            } catch (IllegalArgumentException e4) {
                                try {
                                    throw a(e4);
                                } catch (IllegalArgumentException e5) {
                                    e3 = e5;
                                    throw a(e3);
                                }
                            }
                            try {
                                stateName = null;
                                break resolved;
                            } catch (IllegalArgumentException e4) {
                                e3 = e4;
                            }
                            throw a(e3);
                        }
                        current = state;
                    }
                    Object[] nameArgs = com.jetbrains.codeWithMe.model.x.a(nameKey);
                    Method nameGetter = com.jetbrains.codeWithMe.model.x.d(-8552524585545116569L, key);
                    Object holder = current;
                    try {
                        current = nameGetter.invoke(holder, nameArgs);
                    } catch (InvocationTargetException e3) {
                        e2 = e3;
                        throw e2.getTargetException();
                    }
                }
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    stateName = (String) current;
                    break resolved;
                } catch (InvocationTargetException e3) {
                    e2 = e3;
                }
                throw e2.getTargetException();
            }
            String name = stateName;
            Object configOwner = com.jetbrains.codeWithMe.model.x.c(-8462922766410581469L, key).get(this);
            Object[] configArgs = com.jetbrains.codeWithMe.model.x.a(configKey);
            Method configGetter = com.jetbrains.codeWithMe.model.x.d(-8514652292350152569L, key);
            Object config;
            try {
                config = configGetter.invoke(configOwner, configArgs);
            } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
            }
            Object[] settingArgs = com.jetbrains.codeWithMe.model.x.a(settingKeyHigh, settingKeyMid, (short) settingKeyLow);
            Method settingGetter = com.jetbrains.codeWithMe.model.x.d(-8506429616930518594L, key);
            String settingText;
            try {
                settingText = (String) settingGetter.invoke(config, settingArgs);
            } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
            }
            String setting = settingText;
            Object[] productArgs = com.jetbrains.codeWithMe.model.x.a(productKey);
            Method productGetter = com.jetbrains.codeWithMe.model.x.d(-8549945905979024843L, key);
            Object product;
            try {
                product = productGetter.invoke(appInfo, productArgs);
            } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
            }
            Object[] formatterArgs = com.jetbrains.codeWithMe.model.x.a(formatterKey);
            Method formatterGetter = com.jetbrains.codeWithMe.model.x.d(-8491237822209669439L, key);
            Object formatter;
            try {
                formatter = formatterGetter.invoke(product, formatterArgs);
            } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
            }
            Object[] urlArgs = com.jetbrains.codeWithMe.model.x.a(urlKey, name, buildText, setting);
            Method urlBuilder = com.jetbrains.codeWithMe.model.x.d(-8488245144595247330L, key);
            String builtUrl;
            try {
                builtUrl = (String) urlBuilder.invoke(formatter, urlArgs);
            } catch (InvocationTargetException e2) {
                throw e2.getTargetException();
            }
            String url;
            try {
                url = builtUrl;
                if (flag != 0) {
                    if (url == null) {
                        return;
                    }
                    url = builtUrl;
                }
            } catch (IllegalArgumentException e2) {
                throw a(e2);
            }
            BrowserUtil.browse(url);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void I(long key, JComponent component) {
        try {
            long eventKey = key ^ 0x71fcda5517a4L;
            Object target = com.jetbrains.codeWithMe.model.x.c(-2346274478069155597L, key).get(this);
            Object[] eventArgs = com.jetbrains.codeWithMe.model.x.a(com.jetbrains.codeWithMe.model.x.c(-2345317286611016188L,
                    key).get(null), eventKey);
            Method eventSender = com.jetbrains.codeWithMe.model.x.d(-2346152384533904231L, key);
            try {
                eventSender.invoke(target, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            HttpConfigurable.editConfigurable(component);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void I(Consumer listener, long key) {
        try {
            Object listeners = com.jetbrains.codeWithMe.model.x.c(-6955811949518388775L, key).get(this);
            Object[] listenerArgs = com.jetbrains.codeWithMe.model.x.a(listener);
            Method adder = com.jetbrains.codeWithMe.model.x.d(-7155204928877965157L, key);
            try {
                adder.invoke(listeners, listenerArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private M b_3(long key) throws com.I.d.b.licensing.LicenseException {
        try {
            long modeKey = key ^ 0x79061f034ddcL;
            long bindingKey = key ^ 0x772a607247d2L;
            long messageKey = key ^ 0x19d8c2c96a6dL;
            int messageKeyHigh = (int) (messageKey >>> 32);
            int messageKeyMid = (int) (messageKey << 32 >>> 48);
            int messageKeyLow = (int) (messageKey << 48 >>> 48);
            long errorKey = key ^ 0x7d002655a10fL;
            long configKey = key ^ 0x5ed883a8e026L;
            long paramsKey = key ^ 0x7f700b6c5f39L;
            long setupKey = key ^ 0x5f5e556a1401L;
            int setupKeyHigh = (int) (setupKey >>> 32);
            int setupKeyMid = (int) (setupKey << 32 >>> 48);
            int setupKeyLow = (int) (setupKey << 48 >>> 48);
            long modelKey = key ^ 0x58916dc6a811L;
            int modelKeyHigh = (int) (modelKey >>> 32);
            int modelKeyMid = (int) (modelKey << 32 >>> 48);
            int modelKeyLow = (int) (modelKey << 48 >>> 48);
            long descriptorKey = key ^ 0x1c8035e7307eL;
            long currentKey = key ^ 0x754dc057fd3dL;
            long applyKey = key ^ 0x794ffd150d36L;
            int flowFlag = U.b();
            S self;
            selfSet: {
                otherMode: {
                    try {
                        self = this;
                        if (flowFlag != 0) {
                            break selfSet;
                        }
                        Object context = com.jetbrains.codeWithMe.model.x.c(3186162610565373081L, key).get(self);
                        Object[] modeArgs = com.jetbrains.codeWithMe.model.x.a(modeKey);
                        Method modeGetter = com.jetbrains.codeWithMe.model.x.d(3210714173211263774L, key);
                        com.I.d.b.eapfeedback.AuthState mode;
                        try {
                            mode = (com.I.d.b.eapfeedback.AuthState) modeGetter.invoke(context, modeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (mode != (com.I.d.b.eapfeedback.AuthState) com.jetbrains.codeWithMe.model.x.c(3208124760082415477L, key)
                                .get(null)) {
                            break otherMode;
                        }
                    } catch (com.I.d.b.licensing.LicenseException failure) {
                        throw a(failure);
                    }
                    Object[] bindingArgs = com.jetbrains.codeWithMe.model.x.a(com.jetbrains.codeWithMe.model.x.c(3186280061532817899L,
                            key).get(this), bindingKey);
                    Method bindingFinder = com.jetbrains.codeWithMe.model.x.d(3185816106091060424L, key);
                    PersistentCache binding;
                    try {
                        binding = (PersistentCache) bindingFinder.invoke(null, bindingArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    try {
                        if (binding == null) {
                            Object[] messageArgs = com.jetbrains.codeWithMe.model.x.a(a(1564844730 + (char) -6607,
                                    1564975800 - (char) -4598, (int) key), messageKeyHigh, messageKeyMid,
                                    (short) messageKeyLow, new Object[0]);
                            Method messageLookup = com.jetbrains.codeWithMe.model.x.d(3442325973029784156L, key);
                            String message;
                            try {
                                message = (String) messageLookup.invoke(null, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            throw new p(message, errorKey);
                        }
                    } catch (com.I.d.b.licensing.LicenseException failure) {
                        throw a(failure);
                    }
                    Object context = com.jetbrains.codeWithMe.model.x.c(3186162610565373081L, key).get(this);
                    Object[] configArgs = com.jetbrains.codeWithMe.model.x.a(configKey);
                    Method configGetter = com.jetbrains.codeWithMe.model.x.d(3418177468906231357L, key);
                    com.I.d.b.paidplugins.AccountUser config;
                    try {
                        config = (com.I.d.b.paidplugins.AccountUser) configGetter.invoke(context, configArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    ActivationMode kind = (ActivationMode) com.jetbrains.codeWithMe.model.x.c(3210752220490295587L, key).get(null);
                    Object[] listArgs = com.jetbrains.codeWithMe.model.x.d();
                    Method listFactory = com.jetbrains.codeWithMe.model.x.d(3455158712524364622L, key);
                    List list;
                    try {
                        list = (List) listFactory.invoke(null, listArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] setupArgs = com.jetbrains.codeWithMe.model.x.a(new CacheRequest(paramsKey, config, kind, list),
                            setupKeyHigh, setupKeyMid, (short) setupKeyLow);
                    Method setup = com.jetbrains.codeWithMe.model.x.d(3397301111523450716L, key);
                    try {
                        setup.invoke(binding, setupArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] modelArgs = com.jetbrains.codeWithMe.model.x.a(modelKeyHigh, modelKeyMid, (short) modelKeyLow);
                    Method modelGetter = com.jetbrains.codeWithMe.model.x.d(3402851985753169511L, key);
                    LicenseData model;
                    try {
                        model = (LicenseData) modelGetter.invoke(binding, modelArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return new M(binding, model);
                }
                self = this;
            }
            Object[] descriptorArgs = com.jetbrains.codeWithMe.model.x.a(descriptorKey,
                    com.jetbrains.codeWithMe.model.x.c(3186280061532817899L, key).get(self));
            Method descriptorFinder = com.jetbrains.codeWithMe.model.x.d(3185803343964730360L, key);
            TrialSubscription descriptor;
            try {
                descriptor = (TrialSubscription) descriptorFinder.invoke(null, descriptorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object current;
            InvocationTargetException e;
            resolved: {
                applied: {
                    present: {
                        com.I.d.b.licensing.LicenseException failure;
                        try {
                            if (false) {
                                throw (com.I.d.b.licensing.LicenseException) null;
                            }
                            current = descriptor;
                            if (key <= 0L) {
                                break resolved;
                            }
                            if (flowFlag != 0) {
                                break applied;
                            }
                            if (current != null) {
                                break present;
                            }
                        } catch (com.I.d.b.licensing.LicenseException caught) {
                            try {
                                throw a(caught);
                            } catch (com.I.d.b.licensing.LicenseException rethrown) {
                                failure = rethrown;
                                throw a(failure);
                            }
                        }
                        try {
                            Object[] messageArgs = com.jetbrains.codeWithMe.model.x.a(a(1564844730 + (char) -6610,
                                    1564844730 + (char) -713, (int) key), messageKeyHigh, messageKeyMid,
                                    (short) messageKeyLow, new Object[0]);
                            Method messageLookup = com.jetbrains.codeWithMe.model.x.d(3442325973029784156L, key);
                            String message;
                            try {
                                message = (String) messageLookup.invoke(null, messageArgs);
                            } catch (InvocationTargetException e1) {
                                throw e1.getTargetException();
                            }
                            throw new p(message, errorKey);
                        } catch (com.I.d.b.licensing.LicenseException caught) {
                            failure = caught;
                        }
                        throw a(failure);
                    }
                    Object[] currentArgs = com.jetbrains.codeWithMe.model.x.a(currentKey);
                    Method currentGetter = com.jetbrains.codeWithMe.model.x.d(3209729114847377353L, key);
                    Object value;
                    try {
                        value = currentGetter.invoke(descriptor, currentArgs);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                    Object[] applyArgs = com.jetbrains.codeWithMe.model.x.a(value, applyKey);
                    Method applier = com.jetbrains.codeWithMe.model.x.d(3207962413866772886L, key);
                    try {
                        applier.invoke(descriptor, applyArgs);
                        current = descriptor;
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                }
                Object[] resultArgs = com.jetbrains.codeWithMe.model.x.d();
                Method resultGetter = com.jetbrains.codeWithMe.model.x.d(3387950006798009611L, key);
                Object holder = current;
                try {
                    current = resultGetter.invoke(holder, resultArgs);
                } catch (InvocationTargetException e1) {
                    e = e1;
                    throw e.getTargetException();
                }
            }
            I result;
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                result = (I) current;
            } catch (InvocationTargetException e1) {
                e = e1;
                throw e.getTargetException();
            }
            return new M(descriptor, result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void I(String message, com.evrifen.recording.EventResult level, long key) {
        try {
            long levelKey = key ^ 0x2cd3e4bbaa44L;
            Object target = com.jetbrains.codeWithMe.model.x.c(2122148290166897392L, key).get(this);
            Object[] levelArgs = com.jetbrains.codeWithMe.model.x.a(level, levelKey);
            Method levelSetter = com.jetbrains.codeWithMe.model.x.d(2121950483538337368L, key);
            try {
                levelSetter.invoke(target, levelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ((List) com.jetbrains.codeWithMe.model.x.c(2122464749544178650L, key).get(this))
                    .forEach((Consumer<Consumer>) listener -> {
                try {
                    long lambdaKey = 140718390210873L;
                    Object[] messageArgs = com.jetbrains.codeWithMe.model.x.a(message);
                    Method acceptor = com.jetbrains.codeWithMe.model.x.d(8099330751319652645L, lambdaKey);
                    try {
                        acceptor.invoke(listener, messageArgs);
                        return;
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static PersistentCache I(com.I.d.b.paidplugins.LicenseContext session, long key) {
        try {
            long scopeKey = key ^ 0x3bb366a279ebL;
            long holdersKey = key ^ 0x616465dd393fL;
            int holdersKeyHigh = (int) (holdersKey >>> 32);
            int holdersKeyMid = (int) (holdersKey << 32 >>> 48);
            int holdersKeyLow = (int) (holdersKey << 48 >>> 48);
            Object[] scopeArgs = com.jetbrains.codeWithMe.model.x.a(scopeKey);
            Method scopeGetter = com.jetbrains.codeWithMe.model.x.d(7540113378931229928L, key);
            Object scope;
            try {
                scope = scopeGetter.invoke(session, scopeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] holdersArgs = com.jetbrains.codeWithMe.model.x.a(holdersKeyHigh, holdersKeyMid, (short) holdersKeyLow,
                    scope);
            Method holdersGetter = com.jetbrains.codeWithMe.model.x.d(7544631431594151700L, key);
            Object holders;
            try {
                holders = holdersGetter.invoke(session, holdersArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs = com.jetbrains.codeWithMe.model.x.d();
            Method streamOpener = com.jetbrains.codeWithMe.model.x.d(7565595896380335069L, key);
            Object stream;
            try {
                stream = streamOpener.invoke(holders, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArgs = com.jetbrains.codeWithMe.model.x.a((Predicate<com.I.d.b.licensing.Handler>) item -> item instanceof PersistentCache);
            Method filter = com.jetbrains.codeWithMe.model.x.d(7559588489152753797L, key);
            Object filtered;
            try {
                filtered = filter.invoke(stream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = com.jetbrains.codeWithMe.model.x.a((Function<com.I.d.b.licensing.Handler, PersistentCache>) item -> (PersistentCache) item);
            Method map = com.jetbrains.codeWithMe.model.x.d(7743941162682015316L, key);
            Object mapped;
            try {
                mapped = map.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = com.jetbrains.codeWithMe.model.x.d();
            Method findFirst = com.jetbrains.codeWithMe.model.x.d(7774652968457343219L, key);
            Object first;
            try {
                first = findFirst.invoke(mapped, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = com.jetbrains.codeWithMe.model.x.a(null);
            Method orElse = com.jetbrains.codeWithMe.model.x.d(7775275394964000903L, key);
            Object found;
            try {
                found = orElse.invoke(first, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (PersistentCache) found;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static TrialSubscription I(long key, com.I.d.b.paidplugins.LicenseContext session) {
        try {
            long scopeKey = key ^ 0x501933370e47L;
            long holdersKey = key ^ 0xace30484e93L;
            int holdersKeyHigh = (int) (holdersKey >>> 32);
            int holdersKeyMid = (int) (holdersKey << 32 >>> 48);
            int holdersKeyLow = (int) (holdersKey << 48 >>> 48);
            Object[] scopeArgs = com.jetbrains.codeWithMe.model.x.a(scopeKey);
            Method scopeGetter = com.jetbrains.codeWithMe.model.x.d(2238208206751445828L, key);
            Object scope;
            try {
                scope = scopeGetter.invoke(session, scopeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] holdersArgs = com.jetbrains.codeWithMe.model.x.a(holdersKeyHigh, holdersKeyMid, (short) holdersKeyLow,
                    scope);
            Method holdersGetter = com.jetbrains.codeWithMe.model.x.d(2242654050413705400L, key);
            Object holders;
            try {
                holders = holdersGetter.invoke(session, holdersArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs = com.jetbrains.codeWithMe.model.x.d();
            Method streamOpener = com.jetbrains.codeWithMe.model.x.d(2256882617443046513L, key);
            Object stream;
            try {
                stream = streamOpener.invoke(holders, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArgs = com.jetbrains.codeWithMe.model.x.a((Predicate<com.I.d.b.licensing.Handler>) item -> item instanceof TrialSubscription);
            Method filter = com.jetbrains.codeWithMe.model.x.d(2253319372670076713L, key);
            Object filtered;
            try {
                filtered = filter.invoke(stream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = com.jetbrains.codeWithMe.model.x.a((Function<com.I.d.b.licensing.Handler, TrialSubscription>) item -> (TrialSubscription) item);
            Method map = com.jetbrains.codeWithMe.model.x.d(2077402834247789048L, key);
            Object mapped;
            try {
                mapped = map.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = com.jetbrains.codeWithMe.model.x.d();
            Method findFirst = com.jetbrains.codeWithMe.model.x.d(2038290068082485087L, key);
            Object first;
            try {
                first = findFirst.invoke(mapped, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = com.jetbrains.codeWithMe.model.x.a(null);
            Method orElse = com.jetbrains.codeWithMe.model.x.d(2038785295477860139L, key);
            Object found;
            try {
                found = orElse.invoke(first, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (TrialSubscription) found;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Runs the task in the background and hands its result or failure to the EDT.
    private static void b(long key, Callable task, Consumer onSuccess, Consumer onError) {
        try {
            Application application = ApplicationManager.getApplication();
            Object[] taskArgs = com.jetbrains.codeWithMe.model.x.a((Runnable) () -> {
                try {
                    long lambdaKey = 117574829424049L;
                    try {
                        Object[] callArgs = com.jetbrains.codeWithMe.model.x.d();
                        Method call = com.jetbrains.codeWithMe.model.x.d(4546787881383101056L, lambdaKey);
                        Object result;
                        try {
                            result = (Object) call.invoke(task, callArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long innerKey = 128759074952299L;
                                Object[] resultArgs = com.jetbrains.codeWithMe.model.x.a(result);
                                Method acceptor = com.jetbrains.codeWithMe.model.x.d(-7695366951668032393L, innerKey);
                                try {
                                    acceptor.invoke(onSuccess, resultArgs);
                                    return;
                                } catch (InvocationTargetException e2) {
                                    throw e2.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        });
                    } catch (Exception failure) {
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long innerKey = 41254872820961L;
                                Object[] errorArgs = com.jetbrains.codeWithMe.model.x.a(failure);
                                Method acceptor = com.jetbrains.codeWithMe.model.x.d(3296283191247987965L, innerKey);
                                try {
                                    acceptor.invoke(onError, errorArgs);
                                    return;
                                } catch (InvocationTargetException e3) {
                                    throw e3.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        });
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method executor = com.jetbrains.codeWithMe.model.x.d(-2613986264175333090L, key);
            try {
                executor.invoke(application, taskArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Returns the given exception unchanged.
    private static Exception a(Exception e) {
        return e;
    }

    // Decodes a string table entry on first use and caches it.
    private static String a(int id, int salt, int seed) {
        int slot = (id ^ seed ^ 0xffffa67b) & 0xffff;
        if (S.c[slot] == null) {
            char[] chars = a[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 92;
                    break;
                case 1:
                    shift = 43;
                    break;
                case 2:
                    shift = 14;
                    break;
                case 3:
                    shift = 6;
                    break;
                case 4:
                    shift = 37;
                    break;
                case 5:
                    shift = 66;
                    break;
                case 6:
                    shift = 121;
                    break;
                case 7:
                    shift = 238;
                    break;
                case 8:
                    shift = 247;
                    break;
                case 9:
                    shift = 126;
                    break;
                case 10:
                    shift = 159;
                    break;
                case 11:
                    shift = 211;
                    break;
                case 12:
                    shift = 116;
                    break;
                case 13:
                    shift = 214;
                    break;
                case 14:
                    shift = 104;
                    break;
                case 15:
                    shift = 146;
                    break;
                case 16:
                    shift = 106;
                    break;
                case 17:
                    shift = 12;
                    break;
                case 18:
                    shift = 113;
                    break;
                case 19:
                    shift = 183;
                    break;
                case 20:
                    shift = 69;
                    break;
                case 21:
                    shift = 75;
                    break;
                case 22:
                    shift = 202;
                    break;
                case 23:
                    shift = 38;
                    break;
                case 24:
                    shift = 129;
                    break;
                case 25:
                    shift = 138;
                    break;
                case 26:
                    shift = 226;
                    break;
                case 27:
                    shift = 57;
                    break;
                case 28:
                    shift = 212;
                    break;
                case 29:
                    shift = 148;
                    break;
                case 30:
                    shift = 235;
                    break;
                case 31:
                    shift = 155;
                    break;
                case 32:
                    shift = 236;
                    break;
                case 33:
                    shift = 29;
                    break;
                case 34:
                    shift = 72;
                    break;
                case 35:
                    shift = 85;
                    break;
                case 36:
                    shift = 180;
                    break;
                case 37:
                    shift = 132;
                    break;
                case 38:
                    shift = 26;
                    break;
                case 39:
                    shift = 163;
                    break;
                case 40:
                    shift = 63;
                    break;
                case 41:
                    shift = 24;
                    break;
                case 42:
                    shift = 199;
                    break;
                case 43:
                    shift = 105;
                    break;
                case 44:
                    shift = 213;
                    break;
                case 45:
                    shift = 59;
                    break;
                case 46:
                    shift = 178;
                    break;
                case 47:
                    shift = 204;
                    break;
                case 48:
                    shift = 97;
                    break;
                case 49:
                    shift = 137;
                    break;
                case 50:
                    shift = 232;
                    break;
                case 51:
                    shift = 198;
                    break;
                case 52:
                    shift = 23;
                    break;
                case 53:
                    shift = 164;
                    break;
                case 54:
                    shift = 125;
                    break;
                case 55:
                    shift = 96;
                    break;
                case 56:
                    shift = 162;
                    break;
                case 57:
                    shift = 186;
                    break;
                case 58:
                    shift = 128;
                    break;
                case 59:
                    shift = 40;
                    break;
                case 60:
                    shift = 169;
                    break;
                case 61:
                    shift = 1;
                    break;
                case 62:
                    shift = 153;
                    break;
                case 63:
                    shift = 191;
                    break;
                case 64:
                    shift = 83;
                    break;
                case 65:
                    shift = 185;
                    break;
                case 66:
                    shift = 243;
                    break;
                case 67:
                    shift = 54;
                    break;
                case 68:
                    shift = 98;
                    break;
                case 69:
                    shift = 173;
                    break;
                case 70:
                    shift = 161;
                    break;
                case 71:
                    shift = 172;
                    break;
                case 72:
                    shift = 135;
                    break;
                case 73:
                    shift = 149;
                    break;
                case 74:
                    shift = 139;
                    break;
                case 75:
                    shift = 42;
                    break;
                case 76:
                    shift = 44;
                    break;
                case 77:
                    shift = 207;
                    break;
                case 78:
                    shift = 70;
                    break;
                case 79:
                    shift = 20;
                    break;
                case 80:
                    shift = 78;
                    break;
                case 81:
                    shift = 87;
                    break;
                case 82:
                    shift = 136;
                    break;
                case 83:
                    shift = 109;
                    break;
                case 84:
                    shift = 201;
                    break;
                case 85:
                    shift = 89;
                    break;
                case 86:
                    shift = 68;
                    break;
                case 87:
                    shift = 118;
                    break;
                case 88:
                    shift = 244;
                    break;
                case 89:
                    shift = 209;
                    break;
                case 90:
                    shift = 168;
                    break;
                case 91:
                    shift = 248;
                    break;
                case 92:
                    shift = 49;
                    break;
                case 93:
                    shift = 140;
                    break;
                case 94:
                    shift = 13;
                    break;
                case 95:
                    shift = 90;
                    break;
                case 96:
                    shift = 127;
                    break;
                case 97:
                    shift = 206;
                    break;
                case 98:
                    shift = 188;
                    break;
                case 99:
                    shift = 194;
                    break;
                case 100:
                    shift = 224;
                    break;
                case 101:
                    shift = 95;
                    break;
                case 102:
                    shift = 8;
                    break;
                case 103:
                    shift = 217;
                    break;
                case 104:
                    shift = 67;
                    break;
                case 105:
                    shift = 222;
                    break;
                case 106:
                    shift = 77;
                    break;
                case 107:
                    shift = 93;
                    break;
                case 108:
                    shift = 122;
                    break;
                case 109:
                    shift = 221;
                    break;
                case 110:
                    shift = 196;
                    break;
                case 111:
                    shift = 179;
                    break;
                case 112:
                    shift = 33;
                    break;
                case 113:
                    shift = 210;
                    break;
                case 114:
                    shift = 32;
                    break;
                case 115:
                    shift = 231;
                    break;
                case 116:
                    shift = 176;
                    break;
                case 117:
                    shift = 4;
                    break;
                case 118:
                    shift = 225;
                    break;
                case 119:
                    shift = 158;
                    break;
                case 120:
                    shift = 94;
                    break;
                case 121:
                    shift = 193;
                    break;
                case 122:
                    shift = 203;
                    break;
                case 123:
                    shift = 150;
                    break;
                case 124:
                    shift = 27;
                    break;
                case 125:
                    shift = 252;
                    break;
                case 126:
                    shift = 108;
                    break;
                case 127:
                    shift = 219;
                    break;
                case 128:
                    shift = 15;
                    break;
                case 129:
                    shift = 160;
                    break;
                case 130:
                    shift = 117;
                    break;
                case 131:
                    shift = 152;
                    break;
                case 132:
                    shift = 101;
                    break;
                case 133:
                    shift = 156;
                    break;
                case 134:
                    shift = 111;
                    break;
                case 135:
                    shift = 239;
                    break;
                case 136:
                    shift = 228;
                    break;
                case 137:
                    shift = 144;
                    break;
                case 138:
                    shift = 142;
                    break;
                case 139:
                    shift = 254;
                    break;
                case 140:
                    shift = 170;
                    break;
                case 141:
                    shift = 82;
                    break;
                case 142:
                    shift = 145;
                    break;
                case 143:
                    shift = 234;
                    break;
                case 144:
                    shift = 11;
                    break;
                case 145:
                    shift = 100;
                    break;
                case 146:
                    shift = 35;
                    break;
                case 147:
                    shift = 229;
                    break;
                case 148:
                    shift = 175;
                    break;
                case 149:
                    shift = 107;
                    break;
                case 150:
                    shift = 84;
                    break;
                case 151:
                    shift = 39;
                    break;
                case 152:
                    shift = 18;
                    break;
                case 153:
                    shift = 233;
                    break;
                case 154:
                    shift = 58;
                    break;
                case 155:
                    shift = 166;
                    break;
                case 156:
                    shift = 141;
                    break;
                case 157:
                    shift = 208;
                    break;
                case 158:
                    shift = 190;
                    break;
                case 159:
                    shift = 21;
                    break;
                case 160:
                    shift = 80;
                    break;
                case 161:
                    shift = 34;
                    break;
                case 162:
                    shift = 227;
                    break;
                case 163:
                    shift = 241;
                    break;
                case 164:
                    shift = 114;
                    break;
                case 165:
                    shift = 147;
                    break;
                case 166:
                    shift = 134;
                    break;
                case 167:
                    shift = 197;
                    break;
                case 168:
                    shift = 74;
                    break;
                case 169:
                    shift = 157;
                    break;
                case 170:
                    shift = 124;
                    break;
                case 171:
                    shift = 51;
                    break;
                case 172:
                    shift = 5;
                    break;
                case 173:
                    shift = 192;
                    break;
                case 174:
                    shift = 242;
                    break;
                case 175:
                    shift = 30;
                    break;
                case 176:
                    shift = 112;
                    break;
                case 177:
                    shift = 64;
                    break;
                case 178:
                    shift = 22;
                    break;
                case 179:
                    shift = 36;
                    break;
                case 180:
                    shift = 52;
                    break;
                case 181:
                    shift = 130;
                    break;
                case 182:
                    shift = 9;
                    break;
                case 183:
                    shift = 215;
                    break;
                case 184:
                    shift = 81;
                    break;
                case 185:
                    shift = 76;
                    break;
                case 186:
                    shift = 28;
                    break;
                case 187:
                    shift = 61;
                    break;
                case 188:
                    shift = 133;
                    break;
                case 189:
                    shift = 88;
                    break;
                case 190:
                    shift = 110;
                    break;
                case 191:
                    shift = 171;
                    break;
                case 192:
                    shift = 237;
                    break;
                case 193:
                    shift = 189;
                    break;
                case 194:
                    shift = 255;
                    break;
                case 195:
                    shift = 200;
                    break;
                case 196:
                    shift = 91;
                    break;
                case 197:
                    shift = 103;
                    break;
                case 198:
                    shift = 56;
                    break;
                case 199:
                    shift = 218;
                    break;
                case 200:
                    shift = 253;
                    break;
                case 201:
                    shift = 131;
                    break;
                case 202:
                    shift = 246;
                    break;
                case 203:
                    shift = 31;
                    break;
                case 204:
                    shift = 19;
                    break;
                case 205:
                    shift = 220;
                    break;
                case 206:
                    shift = 7;
                    break;
                case 207:
                    shift = 17;
                    break;
                case 208:
                    shift = 73;
                    break;
                case 209:
                    shift = 79;
                    break;
                case 210:
                    shift = 115;
                    break;
                case 211:
                    shift = 151;
                    break;
                case 212:
                    shift = 223;
                    break;
                case 213:
                    shift = 205;
                    break;
                case 214:
                    shift = 46;
                    break;
                case 215:
                    shift = 62;
                    break;
                case 216:
                    shift = 48;
                    break;
                case 217:
                    shift = 102;
                    break;
                case 218:
                    shift = 119;
                    break;
                case 219:
                    shift = 184;
                    break;
                case 220:
                    shift = 240;
                    break;
                case 221:
                    shift = 16;
                    break;
                case 222:
                    shift = 47;
                    break;
                case 223:
                    shift = 2;
                    break;
                case 224:
                    shift = 251;
                    break;
                case 225:
                    shift = 71;
                    break;
                case 226:
                    shift = 25;
                    break;
                case 227:
                    shift = 41;
                    break;
                case 228:
                    shift = 187;
                    break;
                case 229:
                    shift = 3;
                    break;
                case 230:
                    shift = 245;
                    break;
                case 231:
                    shift = 230;
                    break;
                case 232:
                    shift = 154;
                    break;
                case 233:
                    shift = 120;
                    break;
                case 234:
                    shift = 45;
                    break;
                case 235:
                    shift = 177;
                    break;
                case 236:
                    shift = 55;
                    break;
                case 237:
                    shift = 174;
                    break;
                case 238:
                    shift = 123;
                    break;
                case 239:
                    shift = 99;
                    break;
                case 240:
                    shift = 10;
                    break;
                case 241:
                    shift = 249;
                    break;
                case 242:
                    shift = 86;
                    break;
                case 243:
                    shift = 216;
                    break;
                case 244:
                    shift = 65;
                    break;
                case 245:
                    shift = 182;
                    break;
                case 246:
                    shift = 165;
                    break;
                case 247:
                    shift = 195;
                    break;
                case 248:
                    shift = 0;
                    break;
                case 249:
                    shift = 60;
                    break;
                case 250:
                    shift = 181;
                    break;
                case 251:
                    shift = 53;
                    break;
                case 252:
                    shift = 250;
                    break;
                case 253:
                    shift = 143;
                    break;
                case 254:
                    shift = 50;
                    break;
                default:
                    shift = 167;
                    break;
            }
            int offset = shift;
            int mixed;
            int evenKey = ((mixed = salt ^ seed) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            S.c[slot] = new String(chars).intern();
        }
        return S.c[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
