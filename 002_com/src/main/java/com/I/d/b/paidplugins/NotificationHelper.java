package com.I.d.b.paidplugins;

import com.I.d.b.licensing.AccountInstance;
import com.I.d.b.licensing.NotificationAction;
import com.I.d.b.licensing.NotificationData;
import com.I.d.b.licensing.NotificationLevel;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.b.I.b;

import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jetbrains.annotations.NotNull;

public final class NotificationHelper {

    @SuppressWarnings("MagicConstant")
    public static void applyTraversalKeys(JTextArea area, long seed) {
        area.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
            Collections.singleton(KeyStroke.getKeyStroke(decodeString(1644091965, 1644088054, (int) seed))));
        area.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
            Collections.singleton(KeyStroke.getKeyStroke(decodeString(1644091964, -1644071369, (int) seed))));
    }

    public static void showNotification(@NlsContexts.NotificationTitle String title,
                                        @NlsContexts.NotificationContent String content,
                                        NotificationType type,
                                        long seed) {
        long merged = seed ^ 0x5DD45E5C46EBL;
        int key = (int) (merged >>> 32);
        int prefix = (int) ((merged << 32) >>> 48);
        int suffix = (int) ((merged << 48) >>> 48);

        NotificationData parsed = parseNotification(key, prefix, title, (short) suffix, content);
        if (parsed == null) {
            showNotificationWith(title, content, type, notification -> notification);
            return;
        }

        NotificationLevel level = parsed.getLevel();
        NotificationType resolvedType = level != null
            ? level.toNotificationType()
            : type;
        showNotificationWith(parsed.getTitle(), parsed.getContent(), resolvedType, notification -> {
            for (NotificationAction action : parsed.getActions()) {
                notification.addAction(action.toAction());
            }
            return notification;
        });
    }

    private static NotificationData parseNotification(@NlsContexts.NotificationTitle int keyHigh,
                                                      int keyMid,
                                                      @NlsContexts.NotificationTitle String title,
                                                      short keyLow,
                                                      String xml) {
        @NlsSafe long key = ((long) keyHigh << 32) | (((long) keyMid << 48) >>> 32) | (((long) keyLow << 48) >>> 48);
        try {
            Element root = JDOMUtil.load(xml);
            if (!decodeString(-834803411, -834815854, (int) key).equals(root.getName())) {
                return null;
            }
            Namespace ns = root.getNamespace();
            String headline = root.getChildText(decodeString(-834803412, -834801238, (int) key), ns);
            if (headline == null) {
                return null;
            }
            String body = root.getChildText(decodeString(-834803413, -834829865, (int) key), ns);
            String levelName = root.getChildText(decodeString(-834803414, -834813889, (int) key), ns);
            NotificationLevel level = null;
            if (decodeString(-834803415, -834824470, (int) key).equals(levelName)) {
                level = NotificationLevel.ERR;
            } else if (decodeString(-834803416, -834826065, (int) key).equals(levelName)) {
                level = NotificationLevel.WARN;
            } else if (decodeString(-834803417, -834801379, (int) key).equals(levelName)) {
                level = NotificationLevel.INFO;
            }

            List<NotificationAction> actions = null;
            Element actionsElement = root.getChild(decodeString(-834803418, 834817479, (int) key), ns);
            if (actionsElement != null) {
                actions = new ArrayList<>();
                List<Element> actionElements = actionsElement.getChildren(decodeString(-834803419, -834819103, (int) key), ns);
                for (Element element : actionElements) {
                    String actionTitle = element.getChildText(decodeString(-834803420, 834801530, (int) key), ns);
                    String actionText = null;
                    if (actionTitle != null) {
                        actionText = element.getChildText(decodeString(-834803421, 834825833, (int) key), ns);
                    }
                    if (actionText == null) {
                        continue;
                    }
                    actions.add(new NamedText(actionTitle, actionText));
                }
            }
            if (actions == null) {
                actions = Collections.emptyList();
            }
            return new ParsedNotification(level, body, title, headline, actions);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static void showNotificationWith(@NlsContexts.NotificationTitle String title,
                                            @NlsContexts.NotificationContent String content,
                                            NotificationType type,
                                            Function<? super Notification, ? extends Notification> configurator) {
        runWhenReady(application -> {
            long base = 54372671711906L;
            long expireSeed = base ^ 0x435AAAA82BD4L;
            long seed = base ^ 0x11605A07E810L;
            int key = (int) (seed >>> 32);
            int prefix = (int) ((seed << 32) >>> 48);
            int suffix = (int) ((seed << 48) >>> 48);

            // drop an identical notification that is still shown before posting the new one
            expireNotifications(expireSeed, notification -> Objects.equals(type, notification.getType())
                && Objects.equals(title, notification.getTitle())
                && Objects.equals(content, notification.getContent()));

            Notification notification = configurator.apply(new ExpiringNotification(key, title, prefix, content, (short) suffix, type));
            Notifications.Bus.notify(notification);
        });
    }

    public static void expireNotifications(long seed, Predicate<? super ExpiringNotification> matcher) {
        ExpiringNotification[] notifications = NotificationsManager.getNotificationsManager()
            .getNotificationsOfType(ExpiringNotification.class, null);
        for (ExpiringNotification notification : notifications) {
            if (matcher.test(notification)) {
                notification.expire();
            }
        }
    }

    public static void scheduleAfterInit(Consumer<? super AccountUser> consumer, Runnable failure) {
        runWhenReady(new LoginCallback(consumer, failure));
    }

    public static void runWhenReady(@NotNull AppReadyTask task) {
        Runnable runnable = () -> {
            long seed = 0x2C78B7BC4F3AL ^ 0x69428F81E2C8L;
            Application application = ApplicationManager.getApplication();
            if (application == null || !LoadingState.APP_READY.isOccurred()) {
                AccountInstance.runLater(application == null ? 3000L : 100L, seed, () -> runWhenReady(task));
            } else if (application.isDisposed()) {
                task.onApplicationDisposed();
            } else {
                task.onApplicationReady(application);
            }
        };

        SwingUtilities.invokeLater(runnable);
    }

    public static void runOnBackground(int keyHigh, @NotNull Runnable runnable, int keyMid, short keyLow) {
        if (LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null) {
            AppExecutorUtil.getAppExecutorService().execute(runnable);
        } else {
            AppExecutorUtil.getAppScheduledExecutorService().schedule(() -> {
                long retrySeed = 0x26BD68F656F1L ^ 0x4AAF6F5FF0CAL;
                runOnBackground((int) (retrySeed >>> 32), runnable, (int) ((retrySeed << 32) >>> 48),
                    (short) ((retrySeed << 48) >>> 48));
            }, 3000L, TimeUnit.MILLISECONDS);
        }
    }

    public static void runAfterAppInit(int keyHigh, @NotNull Runnable runnable, int keyMid, short keyLow) {
        long key = (((long) keyHigh << 32) | (((long) keyMid << 48) >>> 32) | (((long) keyLow << 48) >>> 48))
            ^ 0x6B140397B33L;

        if (LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null) {
            Application application = ApplicationManager.getApplication();
            if (application.isDisposed()) {
                runnable.run();
            } else {
                application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC,
                    new RunOnAppStart(runnable));
            }
        } else {
            AccountInstance.runLater(3000L, key, () -> {
                long retrySeed = 0x7D51504C6D29L ^ 0x3EDA2848BBE8L;
                runAfterAppInit((int) (retrySeed >>> 32), runnable, (int) ((retrySeed << 32) >>> 48),
                    (short) ((retrySeed << 48) >>> 48));
            });
        }
    }

    public static boolean runInEdt(long seed, Runnable runnable) {
        long key = seed ^ 0x4F45D8EA4584L;
        return runInEdtWithModality(runnable, ModalityState.nonModal(), key);
    }

    public static boolean runInEdtWithModality(Runnable runnable,
                                               @NotNull ModalityState modalityState,
                                               long seed) {
        b<Boolean> result = new b<>(Boolean.TRUE);
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            Application application = ApplicationManager.getApplication();
            if (application == null || !ModalityState.current().dominates(modalityState)) {
                runnable.run();
                return;
            }
            // the current modality blocks the requested one: skip the task and report false
            invokeOn(result, -5606274981058700877L, 36923654976123L, ReflectionHelper.arguments(Boolean.FALSE));
        });
        return (Boolean) invokeOn(result, -4806328743092542693L, seed, ReflectionHelper.noArguments());
    }

    // the result holder's accessors are only reachable through keyed method lookup
    private static Object invokeOn(Object target, long methodKey, long seed, Object[] arguments) {
        try {
            Method method = ReflectionHelper.findMethod(methodKey, seed);
            try {
                return method.invoke(target, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // decodes a table entry on first use and caches it
    private static String decodeString(int index, int keyBits, int seed) {
        // the string table is not in the project: an entry it lacks reads as empty
        if (((index ^ seed ^ 0x6E4D) & 0xFFFF) >= encodedStrings.length || encodedStrings[(index ^ seed ^ 0x6E4D) & 0xFFFF] == null) return "";
        String decoded = decodedStrings[(index ^ seed ^ 0x6E4D) & 0xFFFF];
        if (decoded != null) {
            return decoded;
        }

        char[] chars = encodedStrings[(index ^ seed ^ 0x6E4D) & 0xFFFF].toCharArray();
        int base;
        switch (chars[0] & 0xFF) {
            case 0:  base = 191; break;
            case 1:  base = 59; break;
            case 2:  base = 157; break;
            case 3:  base = 189; break;
            case 4:  base = 80; break;
            case 5:  base = 246; break;
            case 6:  base = 41; break;
            case 7:  base = 221; break;
            case 8:  base = 26; break;
            case 9:  base = 112; break;
            case 10: base = 79; break;
            case 11: base = 255; break;
            case 12: base = 70; break;
            case 13: base = 98; break;
            case 14: base = 143; break;
            case 15: base = 170; break;
            case 16: base = 185; break;
            case 17: base = 72; break;
            case 18: base = 247; break;
            case 19: base = 28; break;
            case 20: base = 139; break;
            case 21: base = 239; break;
            case 22: base = 205; break;
            case 23: base = 22; break;
            case 24: base = 100; break;
            case 25: base = 254; break;
            case 26: base = 198; break;
            case 27: base = 226; break;
            case 28: base = 160; break;
            case 29: base = 55; break;
            case 30: base = 147; break;
            case 31: base = 114; break;
            case 32: base = 69; break;
            case 33: base = 195; break;
            case 34: base = 142; break;
            case 35: base = 124; break;
            case 36: base = 162; break;
            case 37: base = 214; break;
            case 38: base = 16; break;
            case 39: base = 12; break;
            case 40: base = 103; break;
            case 41: base = 40; break;
            case 42: base = 97; break;
            case 43: base = 228; break;
            case 44: base = 73; break;
            case 45: base = 51; break;
            case 46: base = 138; break;
            case 47: base = 87; break;
            case 48: base = 96; break;
            case 49: base = 8; break;
            case 50: base = 4; break;
            case 51: base = 6; break;
            case 52: base = 219; break;
            case 53: base = 101; break;
            case 54: base = 110; break;
            case 55: base = 234; break;
            case 56: base = 13; break;
            case 57: base = 129; break;
            case 58: base = 131; break;
            case 59: base = 20; break;
            case 60: base = 232; break;
            case 61: base = 75; break;
            case 62: base = 49; break;
            case 63: base = 190; break;
            case 64: base = 218; break;
            case 65: base = 63; break;
            case 66: base = 53; break;
            case 67: base = 207; break;
            case 68: base = 111; break;
            case 69: base = 163; break;
            case 70: base = 179; break;
            case 71: base = 227; break;
            case 72: base = 18; break;
            case 73: base = 7; break;
            case 74: base = 133; break;
            case 75: base = 175; break;
            case 76: base = 61; break;
            case 77: base = 224; break;
            case 78: base = 78; break;
            case 79: base = 155; break;
            case 80: base = 244; break;
            case 81: base = 47; break;
            case 82: base = 208; break;
            case 83: base = 229; break;
            case 84: base = 85; break;
            case 85: base = 77; break;
            case 86: base = 231; break;
            case 87: base = 242; break;
            case 88: base = 1; break;
            case 89: base = 200; break;
            case 90: base = 121; break;
            case 91: base = 81; break;
            case 92: base = 30; break;
            case 93: base = 203; break;
            case 94: base = 83; break;
            case 95: base = 11; break;
            case 96: base = 223; break;
            case 97: base = 188; break;
            case 98: base = 3; break;
            case 99: base = 15; break;
            case 100: base = 126; break;
            case 101: base = 176; break;
            case 102: base = 206; break;
            case 103: base = 9; break;
            case 104: base = 154; break;
            case 105: base = 135; break;
            case 106: base = 216; break;
            case 107: base = 180; break;
            case 108: base = 52; break;
            case 109: base = 23; break;
            case 110: base = 237; break;
            case 111: base = 236; break;
            case 112: base = 82; break;
            case 113: base = 62; break;
            case 114: base = 109; break;
            case 115: base = 35; break;
            case 116: base = 43; break;
            case 117: base = 67; break;
            case 118: base = 171; break;
            case 119: base = 193; break;
            case 120: base = 84; break;
            case 121: base = 71; break;
            case 122: base = 31; break;
            case 123: base = 94; break;
            case 124: base = 167; break;
            case 125: base = 204; break;
            case 126: base = 125; break;
            case 127: base = 65; break;
            case 128: base = 181; break;
            case 129: base = 150; break;
            case 130: base = 156; break;
            case 131: base = 213; break;
            case 132: base = 197; break;
            case 133: base = 104; break;
            case 134: base = 2; break;
            case 135: base = 183; break;
            case 136: base = 50; break;
            case 137: base = 29; break;
            case 138: base = 243; break;
            case 139: base = 225; break;
            case 140: base = 222; break;
            case 141: base = 169; break;
            case 142: base = 86; break;
            case 143: base = 164; break;
            case 144: base = 182; break;
            case 145: base = 117; break;
            case 146: base = 10; break;
            case 147: base = 201; break;
            case 148: base = 153; break;
            case 149: base = 184; break;
            case 150: base = 107; break;
            case 151: base = 0; break;
            case 152: base = 54; break;
            case 153: base = 89; break;
            case 154: base = 92; break;
            case 155: base = 248; break;
            case 156: base = 212; break;
            case 157: base = 118; break;
            case 158: base = 177; break;
            case 159: base = 174; break;
            case 160: base = 32; break;
            case 161: base = 56; break;
            case 162: base = 199; break;
            case 163: base = 39; break;
            case 164: base = 120; break;
            case 165: base = 241; break;
            case 166: base = 144; break;
            case 167: base = 192; break;
            case 168: base = 251; break;
            case 169: base = 38; break;
            case 170: base = 211; break;
            case 171: base = 116; break;
            case 172: base = 168; break;
            case 173: base = 141; break;
            case 174: base = 60; break;
            case 175: base = 130; break;
            case 176: base = 245; break;
            case 177: base = 46; break;
            case 178: base = 161; break;
            case 179: base = 48; break;
            case 180: base = 230; break;
            case 181: base = 158; break;
            case 182: base = 140; break;
            case 183: base = 137; break;
            case 184: base = 14; break;
            case 185: base = 173; break;
            case 186: base = 238; break;
            case 187: base = 33; break;
            case 188: base = 95; break;
            case 189: base = 21; break;
            case 190: base = 66; break;
            case 191: base = 172; break;
            case 192: base = 187; break;
            case 193: base = 152; break;
            case 194: base = 249; break;
            case 195: base = 252; break;
            case 196: base = 165; break;
            case 197: base = 210; break;
            case 198: base = 106; break;
            case 199: base = 90; break;
            case 200: base = 102; break;
            case 201: base = 220; break;
            case 202: base = 34; break;
            case 203: base = 99; break;
            case 204: base = 136; break;
            case 205: base = 235; break;
            case 206: base = 27; break;
            case 207: base = 76; break;
            case 208: base = 108; break;
            case 209: base = 91; break;
            case 210: base = 209; break;
            case 211: base = 250; break;
            case 212: base = 57; break;
            case 213: base = 215; break;
            case 214: base = 25; break;
            case 215: base = 37; break;
            case 216: base = 42; break;
            case 217: base = 166; break;
            case 218: base = 64; break;
            case 219: base = 178; break;
            case 220: base = 93; break;
            case 221: base = 217; break;
            case 222: base = 145; break;
            case 223: base = 19; break;
            case 224: base = 134; break;
            case 225: base = 253; break;
            case 226: base = 132; break;
            case 227: base = 146; break;
            case 228: base = 186; break;
            case 229: base = 202; break;
            case 230: base = 119; break;
            case 231: base = 233; break;
            case 232: base = 24; break;
            case 233: base = 68; break;
            case 234: base = 105; break;
            case 235: base = 74; break;
            case 236: base = 240; break;
            case 237: base = 45; break;
            case 238: base = 196; break;
            case 239: base = 194; break;
            case 240: base = 17; break;
            case 241: base = 5; break;
            case 242: base = 128; break;
            case 243: base = 122; break;
            case 244: base = 36; break;
            case 245: base = 151; break;
            case 246: base = 159; break;
            case 247: base = 88; break;
            case 248: base = 123; break;
            case 249: base = 149; break;
            case 250: base = 148; break;
            case 251: base = 44; break;
            case 252: base = 115; break;
            case 253: base = 58; break;
            case 254: base = 127; break;
            default: base = 113; break;
        }

        int mixed = keyBits ^ seed;
        int keyA = (mixed & 0xFF) - base;
        if (keyA < 0) {
            keyA += 256;
        }
        int keyB = ((mixed & 0xFFFF) >>> 8) - base;
        if (keyB < 0) {
            keyB += 256;
        }

        for (int index2 = 0; index2 < chars.length; ++index2) {
            if (index2 % 2 == 0) {
                chars[index2] = (char) (chars[index2] ^ keyA);
                keyA = ((keyA >>> 3 | keyA << 5) ^ chars[index2]) & 0xFF;
            } else {
                chars[index2] = (char) (chars[index2] ^ keyB);
                keyB = ((keyB >>> 3 | keyB << 5) ^ chars[index2]) & 0xFF;
            }
        }
        decoded = new String(chars).intern();
        decodedStrings[(index ^ seed ^ 0x6E4D) & 0xFFFF] = decoded;
        return decoded;
    }

    // removes the per-character XOR mask from one packed table part
    private static String unmask(String part, int seed) {
        char[] chars = part.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0: mask = 97; break;
                case 1: mask = 103; break;
                case 2: mask = 127; break;
                case 3: mask = 68; break;
                case 4: mask = 45; break;
                case 5: mask = 61; break;
                default: mask = 92; break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // the table is packed as two runs of length-prefixed parts, each run with its own mask seed
    static {
        String[] strings = new String[21];
        int count = 0;

        String packed = "";
        int packedLength = "".length();
        char partLength = '\u000b';
        int position = -1;
        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (packedLength == 0) break;
            position++;
            strings[count++] = unmask(packed.substring(position, position + partLength), 32);
            if ((position += partLength) < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            break;
        }

        packed = "";
        packedLength = "".length();
        partLength = '\u0018';
        position = -1;
        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (packedLength == 0) break;
            position++;
            strings[count++] = unmask(packed.substring(position, position + partLength), 107);
            if ((position += partLength) < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            break;
        }

        encodedStrings = strings;
        decodedStrings = new String[21];
    }
}
