package com.lorvovel.ui;

import com.plugin.common.license.LicenseTicket;
import com.plugin.ide.core.AccountInstance;
import com.plugin.ide.core.CoreBundle;
import com.plugin.ide.core.LicenseException;
import com.plugin.ide.core.LicenseSource;
import com.plugin.ide.core.LicensedProduct;
import com.I.d.b.eapfeedback.AuthManager;
import com.I.d.b.eapfeedback.AuthState;
import com.I.d.b.eapfeedback.JobContext;
import com.I.d.b.licensing.ActivationMode;
import com.I.d.b.licensing.CacheRequest;
import com.I.d.b.licensing.ErrorSource;
import com.plugin.ide.core.licensing.LicenseData;
import com.I.d.b.licensing.PersistentCache;
import com.plugin.ide.core.licensing.ReflectionHelper;
import com.I.d.b.licensing.TrialSubscription;
import com.plugin.ide.core.paidplugins.Account;
import com.I.d.b.paidplugins.LicenseContext;
import com.I.d.b.paidplugins.LicenseInfo;
import com.plugin.ide.core.stats.EventRecorder;
import com.plugin.ide.core.stats.TrialErrorKind;
import com.plugin.ide.core.stats.TrialFlow;
import com.plugin.ide.core.stats.TrialScreen;
import com.intellij.ide.BrowserUtil;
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
import java.util.Collection;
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

// Controller for the trial flow
public class TrialWizardController {
    private static final Logger LOG;
    private final List<Consumer<String>> listeners;
    @NotNull
    private final LicenseContext context;
    @NotNull
    private final AuthManager authManager;
    @NotNull
    final EventRecorder eventTracker;
    @NotNull
    final Runnable onActivated;
    @Nullable
    LicenseInfo currentTrial;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        long seed = 39698985182853L;
        String[] strings = new String[20];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char chunkLength = '\u0018';
        int position = -1;
        int key = 117;
        boolean lastBlob = false;
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            // every character is masked with the blob key and a seven-step cycle
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 44;
                        break;
                    case 1:
                        mask = 102;
                        break;
                    case 2:
                        mask = 30;
                        break;
                    case 3:
                        mask = 45;
                        break;
                    case 4:
                        mask = 16;
                        break;
                    case 5:
                        mask = 63;
                        break;
                    default:
                        mask = 8;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (lastBlob) {
                break;
            }
            lastBlob = true;
            blob = "";
            blobLength = "".length();
            chunkLength = '\u000f';
            position = -1;
            key = 54;
        }
        encodedStrings = strings;
        decodedStrings = new String[20];
        LOG = Logger.getInstance(decryptString(-602528790 - -(char) -4207, -602397720 + -(char) -3357, (int) seed));
    }

    public TrialWizardController(@NotNull LicenseContext context, @NotNull EventRecorder eventRecorder, @NotNull Runnable runnable) {
        this.listeners = new ArrayList();
        this.context = context;
        this.authManager = new JobContext(context.getAuthSettings(), ErrorSource.OTHER);
        this.onActivated = runnable;
        this.eventTracker = eventRecorder;
    }

    @Nullable
    public LicenseInfo getCurrentTrial() {
        return this.currentTrial;
    }

    @NlsSafe
    @NotNull
    public String getFullApplicationName() {
        String fullApplicationName = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
        return fullApplicationName;
    }

    @NotNull
    public String getVersionName() {
        String versionName = ApplicationInfoImpl.getShadowInstance().getVersionName();
        return versionName;
    }

    public List createTrialActions(long j) {
        try {
            int[] flags = FlowGuard.current();
            AbstractAction trialAction = new TrialAction(this, CoreBundle.message(decryptString(-1822528350 - -(char) -18443, 1822397280 + (char) -1416, (int) j)));
            RetryAction retryAction = new RetryAction(this, CoreBundle.message(decryptString(-1822528350 - -(char) -18444, -1822528350 - -(char) -17821, (int) j)));
            AbstractAction purchaseAction = new PurchaseAction(this, CoreBundle.message(decryptString(-1822528350 - -(char) -18445, 1822528350 - (char) -8999, (int) j), getVersionName()));
            LicensedProduct product = this.context.getProduct();
            if (flags == null && product != null && product.canBePurchased()) {
                purchaseAction.putValue(decryptString(-1822528350 - -(char) -18446, -1822528350 - -(char) -2090, (int) j), true);
                Object[] args = ReflectionHelper.pack(new Action[]{purchaseAction, trialAction, retryAction});
                Method method = ReflectionHelper.resolve(-3372856300166569108L, j);
                try {
                    return (List) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (flags == null) {
                trialAction.putValue(decryptString(-1822528350 - -(char) -18447, 1822397280 + (char) -854, (int) j), true);
            }
            Action[] actionArr = new Action[2];
            actionArr[0] = trialAction;
            actionArr[1] = retryAction;
            Object[] args = ReflectionHelper.pack(actionArr);
            Method method = ReflectionHelper.resolve(-3372856300166569108L, j);
            try {
                return (List) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void openPurchasePage(long j) {
        this.eventTracker.logPair(j ^ 0x1b9182341a35L, TrialScreen.StartTrialDialog, TrialFlow.TrialWizard);
        BrowserUtil.browse(AccountInstance.getInstance().getUrlProvider().getPurchaseUrl(this.context.getProduct(), false));
    }

    public void startTrial(long j, Runnable runnable, Runnable runnable2) {
        long j2 = j ^ 0x269c5f65b788L;
        long j3 = j ^ 0x21ea8771cd2L;
        int keyHigh = (int) (j3 >>> 32);
        int keyMid = (int) (j3 << 32 >>> 48);
        int keyLow = (int) (j3 << 48 >>> 48);
        this.eventTracker.logCount(j2);
        runnable.run();
        runInBackground(keyHigh, () -> {
            return prepareTrial(0x1129ac9c5688L ^ 0x448c08d00b55L);
        }, (Consumer<TrialPair>) (pair) -> {
            long j4 = 97161480098053L;
            long j5 = j4 ^ 0xc72419f4e9bL;
            long j6 = j4 ^ 0x3a2ffa38bb49L;
            if (FlowGuard.current() != null) {
                return;
            }
            if (pair.source == null) {
                LOG.error(decryptString(-729928830 - 1677, -729928830 - 9035, (int) j4));
                notifyListeners(CoreBundle.message(decryptString(-729928830 - 1672, -729928830 - 2227, (int) j4)), j5, TrialErrorKind.Other);
                return;
            }
            try {
                this.context.activate(this.context.getProduct(), pair.license);
                this.onActivated.run();
                openActivationPage(j6);
                this.context.setTrialRequested(false);
            } catch (Exception e) {
                LOG.error(e);
                notifyListeners(e.getMessage(), j5, TrialErrorKind.Other);
            } finally {
                runnable2.run();
            }
        }, keyMid, (short) keyLow, (Consumer<Exception>) (exc) -> {
            long j4 = 0x50ef572eea7L ^ 0x51229f6c7139L;
            int[] flags = FlowGuard.current();
            LOG.error(exc);
            String message = exc.getMessage();
            boolean notSupported;
            if (flags != null) {
                notSupported = exc instanceof LicenseException;
            } else {
                if ((exc instanceof LicenseException) && !StringUtil.isEmpty(((LicenseException) exc).getUserMessage())) {
                    message = ((LicenseException) exc).getUserMessage();
                }
                notSupported = exc instanceof TrialUnavailableException;
            }
            notifyListeners(message, j4, notSupported ? TrialErrorKind.TrialNotSupported : TrialErrorKind.Other);
            runnable2.run();
        });
    }

    private void openActivationPage(long j) {
        long j2 = j ^ 0x1dd5d7b8f318L;
        int[] flags = FlowGuard.current();
        AccountInstance instance = AccountInstance.getInstance();
        String build = Integer.toString(instance.getBuildInfo().getBaselineVersion());
        LicensedProduct product = this.context.getProduct();
        String productCode = flags != null || product != null ? product.getProductCode() : null;
        String userId = this.authManager.getAccount().getUserId();
        String url = instance.getUrlProvider().getTrialUrls().getActivationUrl(productCode, build, userId, j2);
        if (flags == null && url == null) {
            return;
        }
        BrowserUtil.browse(url);
    }

    public void editHttpSettings(long j, JComponent jComponent) {
        this.eventTracker.logScreen(TrialScreen.StartTrialDialog, j ^ 0x3cd548f7e3dfL);
        HttpConfigurable.editConfigurable(jComponent);
    }

    public void addListener(int keyHigh, int keyMid, Consumer listener, short keyLow) {
        try {
            long j = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            List list = this.listeners;
            Object[] args = ReflectionHelper.pack(listener);
            Method method = ReflectionHelper.resolve(4676518911905925271L, j);
            try {
                method.invoke(list, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private TrialPair prepareTrial(long j) throws LicenseException {
        try {
            long j2 = j ^ 0x2ae6a32efb39L;
            long j3 = j ^ 0x39846321eb2dL;
            int keyHigh = (int) (j3 >>> 32);
            int keyMid = (int) (j3 << 32 >>> 48);
            int keyLow = (int) (j3 << 48 >>> 48);
            int[] flags = FlowGuard.current();
            if (flags == null && this.authManager.getState() == AuthState.LOGGED_IN) {
                PersistentCache trialLicense = findTrialLicense(this.context, j2);
                if (trialLicense == null) {
                    throw new TrialUnavailableException(CoreBundle.message(decryptString(1538499660 + 995, -1538499660 - 4857, (int) j)));
                }
                Account account = this.authManager.getAccount();
                ActivationMode mode = ActivationMode.TRIAL;
                Object[] args = ReflectionHelper.noArgs();
                Method method = ReflectionHelper.resolve(6764485017249512244L, j);
                List list;
                try {
                    list = (List) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                trialLicense.refreshFrom(new CacheRequest(account, mode, list));
                LicenseData licenseData = trialLicense.getCachedLicense();
                return new TrialPair(trialLicense, licenseData);
            }
            TrialSubscription trialPlan = findTrialPlan(this.context, keyHigh, keyMid, (short) keyLow);
            if (flags == null) {
                if (trialPlan == null) {
                    throw new TrialUnavailableException(CoreBundle.message(decryptString(1538499660 + 992, -1538499660 - 22164, (int) j)));
                }
                trialPlan.requestTrial(trialPlan.getTrialOffer());
            }
            LicenseTicket ticket = trialPlan.getLicenseTicket();
            return new TrialPair(trialPlan, ticket);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void notifyListeners(String str, long j, TrialErrorKind trialErrorKind) {
        this.eventTracker.logWithResult(j ^ 0x57c73720ce57L, trialErrorKind);
        this.listeners.forEach(consumer -> {
            try {
                long key = 78123545503515L;
                Object[] args = ReflectionHelper.pack(str);
                Method method = ReflectionHelper.resolve(-6403809493186145048L, key);
                try {
                    method.invoke(consumer, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        });
    }

    private static PersistentCache findTrialLicense(LicenseContext licenseContext, long j) {
        try {
            Collection sources = licenseContext.getLicenseSources(licenseContext.getProduct());
            Object[] args = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.resolve(-6437816124655423640L, j);
            Object view;
            try {
                view = method.invoke(sources, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] args1 = ReflectionHelper.pack((Predicate<LicenseSource>) source -> source instanceof PersistentCache);
            Method method1 = ReflectionHelper.resolve(-6436114126166034134L, j);
            Object filtered;
            try {
                filtered = method1.invoke(view, args1);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] args2 = ReflectionHelper.pack((Function<LicenseSource, PersistentCache>) source -> (PersistentCache) source);
            Method method2 = ReflectionHelper.resolve(-6431687569638853540L, j);
            Object mapped;
            try {
                mapped = method2.invoke(filtered, args2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] args3 = ReflectionHelper.noArgs();
            Method method3 = ReflectionHelper.resolve(-6448929898729726507L, j);
            Object candidate;
            try {
                candidate = method3.invoke(mapped, args3);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] args4 = ReflectionHelper.pack(null);
            Method method4 = ReflectionHelper.resolve(-6447124426365769529L, j);
            Object found;
            try {
                found = method4.invoke(candidate, args4);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (PersistentCache) found;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static TrialSubscription findTrialPlan(LicenseContext licenseContext, int keyHigh, int keyMid, short keyLow) {
        try {
            long j = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            Collection sources = licenseContext.getLicenseSources(licenseContext.getProduct());
            Object[] args = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.resolve(-5279244379042693252L, j);
            Object view;
            try {
                view = method.invoke(sources, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] args1 = ReflectionHelper.pack((Predicate<LicenseSource>) source -> source instanceof TrialSubscription);
            Method method1 = ReflectionHelper.resolve(-5279829343266084546L, j);
            Object filtered;
            try {
                filtered = method1.invoke(view, args1);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] args2 = ReflectionHelper.pack((Function<LicenseSource, TrialSubscription>) source -> (TrialSubscription) source);
            Method method2 = ReflectionHelper.resolve(-5284378941968194488L, j);
            Object mapped;
            try {
                mapped = method2.invoke(filtered, args2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] args3 = ReflectionHelper.noArgs();
            Method method3 = ReflectionHelper.resolve(-5290358410815042111L, j);
            Object candidate;
            try {
                candidate = method3.invoke(mapped, args3);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] args4 = ReflectionHelper.pack(null);
            Method method4 = ReflectionHelper.resolve(-5290844331421828909L, j);
            Object found;
            try {
                found = method4.invoke(candidate, args4);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (TrialSubscription) found;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void runInBackground(int keyHigh, final Callable callable, final Consumer consumer, int keyMid, short keyLow, final Consumer consumer2) {
        try {
            long j = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            Application application = ApplicationManager.getApplication();
            Object[] args = ReflectionHelper.pack((Runnable) () -> {
                try {
                    long j2 = 26324484320892L;
                    try {
                        Object[] callArgs = ReflectionHelper.noArgs();
                        Method callMethod = ReflectionHelper.resolve(7933345253391568339L, j2);
                        Object call;
                        try {
                            call = callMethod.invoke(callable, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long j3 = 106088434068652L;
                                Object[] resultArgs = ReflectionHelper.pack(call);
                                Method resultMethod = ReflectionHelper.resolve(7824509851230101343L, j3);
                                try {
                                    resultMethod.invoke(consumer, resultArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable t) {
                                throw sneakyThrow(t);
                            }
                        });
                    } catch (Exception e) {
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long j3 = 55337175480914L;
                                Object[] errorArgs = ReflectionHelper.pack(e);
                                Method errorMethod = ReflectionHelper.resolve(-402952971041650271L, j3);
                                try {
                                    errorMethod.invoke(consumer2, errorArgs);
                                } catch (InvocationTargetException e2) {
                                    throw e2.getTargetException();
                                }
                            } catch (Throwable t) {
                                throw sneakyThrow(t);
                            }
                        });
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            Method method = ReflectionHelper.resolve(-804740381695036587L, j);
            try {
                method.invoke(application, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes an entry of encodedStrings once and caches it in decodedStrings
    private static String decryptString(int i, int i2, int i3) {
        int i4 = (i ^ i3 ^ 0xfffff5f7) & 0xFFFF;
        if (decodedStrings[i4] == null) {
            char[] charArray = encodedStrings[i4].toCharArray();
            int i5;
            switch (charArray[0] & 255) {
                case 0:
                    i5 = 78;
                    break;
                case 1:
                    i5 = 170;
                    break;
                case 2:
                    i5 = 2;
                    break;
                case 3:
                    i5 = 191;
                    break;
                case 4:
                    i5 = 183;
                    break;
                case 5:
                    i5 = 111;
                    break;
                case 6:
                    i5 = 24;
                    break;
                case 7:
                    i5 = 163;
                    break;
                case 8:
                    i5 = 85;
                    break;
                case 9:
                    i5 = 89;
                    break;
                case 10:
                    i5 = 139;
                    break;
                case 11:
                    i5 = 105;
                    break;
                case 12:
                    i5 = 7;
                    break;
                case 13:
                    i5 = 173;
                    break;
                case 14:
                    i5 = 169;
                    break;
                case 15:
                    i5 = 204;
                    break;
                case 16:
                    i5 = 39;
                    break;
                case 17:
                    i5 = 224;
                    break;
                case 18:
                    i5 = 229;
                    break;
                case 19:
                    i5 = 73;
                    break;
                case 20:
                    i5 = 179;
                    break;
                case 21:
                    i5 = 122;
                    break;
                case 22:
                    i5 = 221;
                    break;
                case 23:
                    i5 = 116;
                    break;
                case 24:
                    i5 = 245;
                    break;
                case 25:
                    i5 = 244;
                    break;
                case 26:
                    i5 = 142;
                    break;
                case 27:
                    i5 = 101;
                    break;
                case 28:
                    i5 = 98;
                    break;
                case 29:
                    i5 = 46;
                    break;
                case 30:
                    i5 = 107;
                    break;
                case 31:
                    i5 = 123;
                    break;
                case 32:
                    i5 = 157;
                    break;
                case 33:
                    i5 = 49;
                    break;
                case 34:
                    i5 = 155;
                    break;
                case 35:
                    i5 = 62;
                    break;
                case 36:
                    i5 = 216;
                    break;
                case 37:
                    i5 = 67;
                    break;
                case 38:
                    i5 = 56;
                    break;
                case 39:
                    i5 = 156;
                    break;
                case 40:
                    i5 = 151;
                    break;
                case 41:
                    i5 = 87;
                    break;
                case 42:
                    i5 = 146;
                    break;
                case 43:
                    i5 = 68;
                    break;
                case 44:
                    i5 = 240;
                    break;
                case 45:
                    i5 = 26;
                    break;
                case 46:
                    i5 = 29;
                    break;
                case 47:
                    i5 = 185;
                    break;
                case 48:
                    i5 = 41;
                    break;
                case 49:
                    i5 = 212;
                    break;
                case 50:
                    i5 = 133;
                    break;
                case 51:
                    i5 = 15;
                    break;
                case 52:
                    i5 = 51;
                    break;
                case 53:
                    i5 = 88;
                    break;
                case 54:
                    i5 = 42;
                    break;
                case 55:
                    i5 = 172;
                    break;
                case 56:
                    i5 = 175;
                    break;
                case 57:
                    i5 = 187;
                    break;
                case 58:
                    i5 = 197;
                    break;
                case 59:
                    i5 = 194;
                    break;
                case 60:
                    i5 = 248;
                    break;
                case 61:
                    i5 = 69;
                    break;
                case 62:
                    i5 = 16;
                    break;
                case 63:
                    i5 = 52;
                    break;
                case 64:
                    i5 = 36;
                    break;
                case 65:
                    i5 = 242;
                    break;
                case 66:
                    i5 = 153;
                    break;
                case 67:
                    i5 = 201;
                    break;
                case 68:
                    i5 = 143;
                    break;
                case 69:
                    i5 = 225;
                    break;
                case 70:
                    i5 = 162;
                    break;
                case 71:
                    i5 = 79;
                    break;
                case 72:
                    i5 = 239;
                    break;
                case 73:
                    i5 = 188;
                    break;
                case 74:
                    i5 = 17;
                    break;
                case 75:
                    i5 = 165;
                    break;
                case 76:
                    i5 = 118;
                    break;
                case 77:
                    i5 = 106;
                    break;
                case 78:
                    i5 = 108;
                    break;
                case 79:
                    i5 = 25;
                    break;
                case 80:
                    i5 = 70;
                    break;
                case 81:
                    i5 = 208;
                    break;
                case 82:
                    i5 = 217;
                    break;
                case 83:
                    i5 = 218;
                    break;
                case 84:
                    i5 = 135;
                    break;
                case 85:
                    i5 = 102;
                    break;
                case 86:
                    i5 = 27;
                    break;
                case 87:
                    i5 = 228;
                    break;
                case 88:
                    i5 = 113;
                    break;
                case 89:
                    i5 = 92;
                    break;
                case 90:
                    i5 = 203;
                    break;
                case 91:
                    i5 = 64;
                    break;
                case 92:
                    i5 = 137;
                    break;
                case 93:
                    i5 = 181;
                    break;
                case 94:
                    i5 = 223;
                    break;
                case 95:
                    i5 = 136;
                    break;
                case 96:
                    i5 = 241;
                    break;
                case 97:
                    i5 = 184;
                    break;
                case 98:
                    i5 = 96;
                    break;
                case 99:
                    i5 = 222;
                    break;
                case 100:
                    i5 = 115;
                    break;
                case 101:
                    i5 = 210;
                    break;
                case 102:
                    i5 = 182;
                    break;
                case 103:
                    i5 = 209;
                    break;
                case 104:
                    i5 = 110;
                    break;
                case 105:
                    i5 = 93;
                    break;
                case 106:
                    i5 = 174;
                    break;
                case 107:
                    i5 = 219;
                    break;
                case 108:
                    i5 = 8;
                    break;
                case 109:
                    i5 = 99;
                    break;
                case 110:
                    i5 = 72;
                    break;
                case 111:
                    i5 = 158;
                    break;
                case 112:
                    i5 = 12;
                    break;
                case 113:
                    i5 = 140;
                    break;
                case 114:
                    i5 = 247;
                    break;
                case 115:
                    i5 = 97;
                    break;
                case 116:
                    i5 = 251;
                    break;
                case 117:
                    i5 = 235;
                    break;
                case 118:
                    i5 = 59;
                    break;
                case 119:
                    i5 = 164;
                    break;
                case 120:
                    i5 = 28;
                    break;
                case 121:
                    i5 = 161;
                    break;
                case 122:
                    i5 = 176;
                    break;
                case 123:
                    i5 = 134;
                    break;
                case 124:
                    i5 = 189;
                    break;
                case 125:
                    i5 = 117;
                    break;
                case 126:
                    i5 = 58;
                    break;
                case 127:
                    i5 = 90;
                    break;
                case 128:
                    i5 = 95;
                    break;
                case 129:
                    i5 = 82;
                    break;
                case 130:
                    i5 = 48;
                    break;
                case 131:
                    i5 = 14;
                    break;
                case 132:
                    i5 = 215;
                    break;
                case 133:
                    i5 = 10;
                    break;
                case 134:
                    i5 = 249;
                    break;
                case 135:
                    i5 = 86;
                    break;
                case 136:
                    i5 = 233;
                    break;
                case 137:
                    i5 = 35;
                    break;
                case 138:
                    i5 = 126;
                    break;
                case 139:
                    i5 = 147;
                    break;
                case 140:
                    i5 = 61;
                    break;
                case 141:
                    i5 = 190;
                    break;
                case 142:
                    i5 = 6;
                    break;
                case 143:
                    i5 = 246;
                    break;
                case 144:
                    i5 = 125;
                    break;
                case 145:
                    i5 = 81;
                    break;
                case 146:
                    i5 = 243;
                    break;
                case 147:
                    i5 = 150;
                    break;
                case 148:
                    i5 = 84;
                    break;
                case 149:
                    i5 = 43;
                    break;
                case 150:
                    i5 = 3;
                    break;
                case 151:
                    i5 = 74;
                    break;
                case 152:
                    i5 = 20;
                    break;
                case 153:
                    i5 = 77;
                    break;
                case 154:
                    i5 = 227;
                    break;
                case 155:
                    i5 = 80;
                    break;
                case 156:
                    i5 = 119;
                    break;
                case 157:
                    i5 = 238;
                    break;
                case 158:
                    i5 = 232;
                    break;
                case 159:
                    i5 = 100;
                    break;
                case 160:
                    i5 = 38;
                    break;
                case 161:
                    i5 = 230;
                    break;
                case 162:
                    i5 = 120;
                    break;
                case 163:
                    i5 = 54;
                    break;
                case 164:
                    i5 = 127;
                    break;
                case 165:
                    i5 = 91;
                    break;
                case 166:
                    i5 = 145;
                    break;
                case 167:
                    i5 = 23;
                    break;
                case 168:
                    i5 = 167;
                    break;
                case 169:
                    i5 = 34;
                    break;
                case 170:
                    i5 = 213;
                    break;
                case 171:
                    i5 = 132;
                    break;
                case 172:
                    i5 = 31;
                    break;
                case 173:
                    i5 = 200;
                    break;
                case 174:
                    i5 = 19;
                    break;
                case 175:
                    i5 = 53;
                    break;
                case 176:
                    i5 = 57;
                    break;
                case 177:
                    i5 = 205;
                    break;
                case 178:
                    i5 = 5;
                    break;
                case 179:
                    i5 = 65;
                    break;
                case 180:
                    i5 = 207;
                    break;
                case 181:
                    i5 = 55;
                    break;
                case 182:
                    i5 = 40;
                    break;
                case 183:
                    i5 = 32;
                    break;
                case 184:
                    i5 = 180;
                    break;
                case 185:
                    i5 = 83;
                    break;
                case 186:
                    i5 = 231;
                    break;
                case 187:
                    i5 = 177;
                    break;
                case 188:
                    i5 = 250;
                    break;
                case 189:
                    i5 = 0;
                    break;
                case 190:
                    i5 = 159;
                    break;
                case 191:
                    i5 = 166;
                    break;
                case 192:
                    i5 = 253;
                    break;
                case 193:
                    i5 = 30;
                    break;
                case 194:
                    i5 = 226;
                    break;
                case 195:
                    i5 = 129;
                    break;
                case 196:
                    i5 = 236;
                    break;
                case 197:
                    i5 = 63;
                    break;
                case 198:
                    i5 = 50;
                    break;
                case 199:
                    i5 = 109;
                    break;
                case 200:
                    i5 = 192;
                    break;
                case 201:
                    i5 = 252;
                    break;
                case 202:
                    i5 = 255;
                    break;
                case 203:
                    i5 = 103;
                    break;
                case 204:
                    i5 = 154;
                    break;
                case 205:
                    i5 = 152;
                    break;
                case 206:
                    i5 = 47;
                    break;
                case 207:
                    i5 = 168;
                    break;
                case 208:
                    i5 = 186;
                    break;
                case 209:
                    i5 = 13;
                    break;
                case 210:
                    i5 = 211;
                    break;
                case 211:
                    i5 = 76;
                    break;
                case 212:
                    i5 = 18;
                    break;
                case 213:
                    i5 = 130;
                    break;
                case 214:
                    i5 = 94;
                    break;
                case 215:
                    i5 = 1;
                    break;
                case 216:
                    i5 = 131;
                    break;
                case 217:
                    i5 = 128;
                    break;
                case 218:
                    i5 = 202;
                    break;
                case 219:
                    i5 = 141;
                    break;
                case 220:
                    i5 = 206;
                    break;
                case 221:
                    i5 = 112;
                    break;
                case 222:
                    i5 = 9;
                    break;
                case 223:
                    i5 = 45;
                    break;
                case 224:
                    i5 = 37;
                    break;
                case 225:
                    i5 = 104;
                    break;
                case 226:
                    i5 = 60;
                    break;
                case 227:
                    i5 = 160;
                    break;
                case 228:
                    i5 = 178;
                    break;
                case 229:
                    i5 = 254;
                    break;
                case 230:
                    i5 = 11;
                    break;
                case 231:
                    i5 = 148;
                    break;
                case 232:
                    i5 = 198;
                    break;
                case 233:
                    i5 = 234;
                    break;
                case 234:
                    i5 = 33;
                    break;
                case 235:
                    i5 = 4;
                    break;
                case 236:
                    i5 = 22;
                    break;
                case 237:
                    i5 = 149;
                    break;
                case 238:
                    i5 = 199;
                    break;
                case 239:
                    i5 = 71;
                    break;
                case 240:
                    i5 = 114;
                    break;
                case 241:
                    i5 = 75;
                    break;
                case 242:
                    i5 = 121;
                    break;
                case 243:
                    i5 = 21;
                    break;
                case 244:
                    i5 = 138;
                    break;
                case 245:
                    i5 = 196;
                    break;
                case 246:
                    i5 = 195;
                    break;
                case 247:
                    i5 = 193;
                    break;
                case 248:
                    i5 = 144;
                    break;
                case 249:
                    i5 = 44;
                    break;
                case 250:
                    i5 = 171;
                    break;
                case 251:
                    i5 = 66;
                    break;
                case 252:
                    i5 = 220;
                    break;
                case 253:
                    i5 = 237;
                    break;
                case 254:
                    i5 = 124;
                    break;
                default:
                    i5 = 214;
                    break;
            }
            int i6 = i5;
            int i8 = i2 ^ i3;
            int i7 = (i8 & 255) - i6;
            if (i7 < 0) {
                i7 += 256;
            }
            int i9 = ((i8 & 65535) >>> 8) - i6;
            if (i9 < 0) {
                i9 += 256;
            }
            for (int i10 = 0; i10 < charArray.length; i10++) {
                if (i10 % 2 == 0) {
                    charArray[i10] = (char) (charArray[i10] ^ i7);
                    i7 = (((i7 >>> 3) | (i7 << 5)) ^ charArray[i10]) & 255;
                } else {
                    charArray[i10] = (char) (charArray[i10] ^ i9);
                    i9 = (((i9 >>> 3) | (i9 << 5)) ^ charArray[i10]) & 255;
                }
            }
            decodedStrings[i4] = new String(charArray).intern();
        }
        return decodedStrings[i4];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
