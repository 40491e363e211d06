package com.I.d.b.paidplugins;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.I.d.b.licensing.AccountInstance;
import com.I.d.b.licensing.Key2;
import com.I.d.b.licensing.Item;
import com.I.d.b.licensing.Messages2;
import com.I.d.b.licensing.DataItem;
import com.evrifen.recording.LicenseType;
import com.evrifen.recording.UsageReporter;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

@Deprecated(
        since = "2024.3",
        forRemoval = true
)
public class LicenseWorkflow implements LicenseCheckTask {

    @Override
    public void runLicenseCheck(LicenseContext context, int left, int mid, short right) {
        try {
            long packed = (((long) left) << 32) | (((long) mid) << 48) >>> 32 | (((long) right) << 48) >>> 48;
            long productCodeKey = packed ^ 0x51ad4104feb3L;
            long activeStateKey = packed ^ 0x70c6ca1a3084L;
            long successKey = packed ^ 0x72d7e161e7caL;
            long licenseKey = packed ^ 0x2231c83b05b7L;
            long anonymousKey = packed ^ 0x10c7adcb6739L;
            long rightAddedKey = packed ^ 0x4b20b56ef6c6L;
            // a non-null result switches every check below to its alternate path
            AccountInstance[] accounts = ContextHolder.getAccounts();
            AccountInstance instance = AccountInstance.getInstance();
            ProductDialog dialog = createProductDialog(productCodeKey, context);
            boolean enabled = instance.isEnabled(activeStateKey);
            if (accounts == null) {
                if (enabled) {
                    dialog.run(successKey);
                    return;
                }
                enabled = LicenseUtils.hasNetwork();
            }
            if (enabled) {
                ActivationDialog activation = createActivationDialog(context);
                activation.prepare();
                int ret = isLicenseActive(licenseKey, context) ? 1 : 0;
                if (accounts == null) {
                    if (ret != 0) {
                        return;
                    }
                    ret = activation.getExitCode();
                }
                if (ret == 3) {
                    return;
                }
                LicenseInfo license = activation.getLicense();
                if (accounts == null) {
                    if (license != null) {
                        Object[] args = ReflectionHelper.packArgs(context.getKey());
                        Method method = ReflectionHelper.resolveMethod(-5618785913620655603L, packed);
                        Object source = invokeUnwrapped(method, null, args);
                        args = ReflectionHelper.packArgs(
                                (Function<Key2, ContextHolder>) key -> dialog.resolve(key, 0x6a0cb50b78d1L ^ 0x4be6812560fL));
                        method = ReflectionHelper.resolveMethod(-5618563830984238972L, packed);
                        Object mapped = invokeUnwrapped(method, source, args);
                        args = ReflectionHelper.packArgs(
                                (Consumer<ContextHolder>) holder -> holder.applyLicense(license, 0x5847d29cafc2L ^ 0x12d799e56cc3L));
                        method = ReflectionHelper.resolveMethod(-5618661001091125078L, packed);
                        invokeUnwrapped(method, mapped, args);
                    }
                    dialog.run(successKey);
                    return;
                }
            }
            Key2 key = context.getKey();
            boolean active = isLicenseActive(licenseKey, context);
            boolean showNotification;
            if (accounts != null) {
                showNotification = active;
            } else {
                showNotification = !active && NotificationDialog.shouldShow(key, anonymousKey);
            }
            if (showNotification) {
                new NotificationDialog(context.getName(key), rightAddedKey).show();
            }
            dialog.run(successKey);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static boolean isLicenseActive(long key, LicenseContext context) {
        try {
            Object[] args = ReflectionHelper.packArgs(context.getKey());
            Method method = ReflectionHelper.resolveMethod(-5210332944432425030L, key);
            Object source = invokeUnwrapped(method, null, args);
            args = ReflectionHelper.packArgs((Function<Key2, Item>) rightAdded -> context.getItem(rightAdded));
            method = ReflectionHelper.resolveMethod(-5210106461330825933L, key);
            Object items = invokeUnwrapped(method, source, args);
            args = ReflectionHelper.packArgs((Function<Item, DataItem>) dataItem -> dataItem.getData());
            method = ReflectionHelper.resolveMethod(-5210106461330825933L, key);
            Object data = invokeUnwrapped(method, items, args);
            args = ReflectionHelper.packArgs((Function<DataItem, Boolean>) item -> {
                AccountInstance[] accounts = ContextHolder.getAccounts();
                boolean result = item.isExpired();
                if (accounts == null) {
                    result = !result;
                }
                return result;
            });
            method = ReflectionHelper.resolveMethod(-5210106461330825933L, key);
            Object flags = invokeUnwrapped(method, data, args);
            args = ReflectionHelper.packArgs(Boolean.valueOf(false));
            method = ReflectionHelper.resolveMethod(-5222755936506119739L, key);
            Object result = invokeUnwrapped(method, flags, args);
            return (Boolean) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static ActivationDialog createActivationDialog(LicenseContext context) {
        ActivationDialog dialog = new ActivationDialog(context);
        dialog.pack();
        Dimension size = dialog.getSize();
        dialog.setSize(Math.max(size.width, 670), size.height);
        dialog.setModal(true);
        dialog.setResizable(false);
        return dialog;
    }

    @NotNull
    private static ProductDialog createProductDialog(long key, LicenseContext context) {
        ProductDialog dialog = new ProductDialog(context, key ^ 0x712f3f1a9789L);
        dialog.setModal(true);
        dialog.setTitle(Messages2.get(decryptString(-1041875430 - -30026, 1041875430 - 31800, (int) key)));
        dialog.pack();
        Dimension preferredSize = dialog.getPreferredSize();
        preferredSize.width = Math.max(JBUI.scale(800), preferredSize.width);
        AccountInstance[] accounts = ContextHolder.getAccounts();
        preferredSize.height = Math.max(JBUI.scale(540), preferredSize.height);
        if (accounts != null) {
            throwLicenseError(preferredSize.width);
        }
        dialog.setSize(preferredSize.width, preferredSize.height);
        dialog.getWindow().setMinimumSize(new JBDimension(800, 540));
        return dialog;
    }

    @Nls
    @NotNull
    static String getLicenseLabel(LicenseContext licenseContext, long label) {
        try {
            AccountInstance[] accounts = ContextHolder.getAccounts();
            Object[] args = ReflectionHelper.packArgs(licenseContext.getKey());
            Method method = ReflectionHelper.resolveMethod(-8210230073790222844L, label);
            Object source = invokeUnwrapped(method, null, args);
            args = ReflectionHelper.packArgs((Function<Key2, String>) key -> licenseContext.getName(key));
            method = ReflectionHelper.resolveMethod(-8210148764673989491L, label);
            Object mapped = invokeUnwrapped(method, source, args);
            args = ReflectionHelper.packArgs(
                    (Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance().getVersionName());
            method = ReflectionHelper.resolveMethod(-8153264582065671589L, label);
            String version = (String) invokeUnwrapped(method, mapped, args);
            boolean empty = StringUtil.isEmptyOrSpaces(version);
            if (accounts == null) {
                if (empty) {
                    return Messages2.get(decryptString(-221246160 + -(char) -25775, -221246160 + -(char) -7488, (int) label));
                }
                if (version.length() > 25) {
                    version = version.substring(0, 24) + decryptString(-221246160 + -(char) -25772, 221377230 - (char) -795, (int) label);
                }
            }
            String label1 = decryptString(-221246160 + -(char) -25773, -221246160 + -(char) -8468, (int) label);
            if (accounts != null) {
                throwLicenseError(1);
            }
            return Messages2.get(label1, version);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static boolean showConfirmation(long key, Component parent) {
        String fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
        String title = Messages2.get(decryptString(123336870 - 301, 123336870 + 1737, (int) key));
        String message = Messages2.get(decryptString(123336870 - 302, -123336870 - -30755, (int) key), fullProductName);
        String cancelButtonText = Messages2.get(decryptString(123336870 - 299, -123336870 - -23017, (int) key));
        String okButtonText = Messages2.get(decryptString(123336870 - 300, -123336870 - -10216, (int) key));
        return cancelButtonText.equals(new MessageDialogBuilder.Message(message, title)
                .buttons(new String[]{okButtonText, cancelButtonText})
                .show(null, parent));
    }

    static LicenseType getLicenseType(LicenseContext context) {
        AccountInstance[] accounts = ContextHolder.getAccounts();
        Key2 key = context.getKey();
        if (key == null) {
            return LicenseType.None;
        }
        Item item = context.getItem(key);
        if (accounts == null) {
            if (item == null) {
                return LicenseType.None;
            }
            if (item.isTrial()) {
                return LicenseType.Trial;
            }
        }
        DataItem data = item.getData();
        if (accounts == null && data == null) {
            return LicenseType.None;
        }
        boolean isPersonal = data.isStudent();
        if (accounts == null) {
            if (isPersonal) {
                return LicenseType.Student;
            }
            isPersonal = data.isOpenSource();
        }
        if (isPersonal) {
            return LicenseType.OpenSource;
        }
        return LicenseType.Pro;
    }

    static void reportLicenseStatus(LicenseContext context, long label) {
        try {
            long key = label ^ 0x73c7922bfa1cL;
            int hashField = (int) (key >>> 32);
            int countsField = (int) ((key << 32 >>> 48) & 0xFFFFL);
            int recordCount = (int) ((key << 48) >>> 48);
            AccountInstance[] accounts = ContextHolder.getAccounts();
            boolean bitA = context.getState().isActive();
            boolean bitB = context.getKey() != null;
            Collection<?> keys = context.getKeys();
            Object[] args = ReflectionHelper.emptyArgs();
            Method method = ReflectionHelper.resolveMethod(3813017381065658234L, label);
            boolean bitC = (Boolean) invokeUnwrapped(method, keys, args);
            if (accounts == null) {
                bitC = !bitC;
            }
            UsageReporter.getInstance().recordStateInfo(hashField, countsField, bitA, bitB, (short) recordCount, bitC);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static void reportUsage(long usageKey, LicenseContext context) {
        long keySig = usageKey ^ 0x3b03290017ecL;
        boolean stateFlag = context.getState().isActive();
        UsageReporter.getInstance().recordLicenseType(stateFlag, keySig, getLicenseType(context));
    }

    private static void throwLicenseError(int messageId) {
        long key = 115190983824440L;
        AccountInstance[] accounts = ContextHolder.getAccounts();
        String author = decryptString(39058860 - 4598, -39058860 - -7114, (int) key);
        Object[] licenseInfo = new Object[2];
        licenseInfo[0] = decryptString(39058860 - 4597, -39058860 - -20166, (int) key);
        if (accounts == null) {
            switch (messageId) {
                case 1:
                case 2:
                    licenseInfo[1] = decryptString(39058860 - 4599, 39058860 - 7739, (int) key);
                    break;
                default:
                    licenseInfo[1] = decryptString(39058860 - 4600, 39058860 - 19284, (int) key);
                    break;
            }
        }
        String message = String.format(author, licenseInfo);
        throw new IllegalStateException(message);
    }

    // Invokes the method and rethrows the exception thrown by the invoked code itself.
    private static Object invokeUnwrapped(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

	private static final String[] decryptedStrings;
	private static final String[] decryptedCache;

	// Decodes the packed string table in two passes with different masks.
	static {
		String[] strings = new String[12];
		int index = 0;
		String inputText = "";
		int inputLength = ""
				.length();
		char offset = '\u0015';
		int position = -1;
		int mask = 109;
		boolean secondPart = false;
		while (true) {
			// the packed table is not in the project: unpacking stops on empty data
			if (inputLength == 0) break;
			position++;
			char[] colonArray = inputText.substring(position, position + offset).toCharArray();
			int colon = 0;
			do {
				int colonKey;
				switch (colon % 7) {
					case 0:
						colonKey = 72;
						break;
					case 1:
						colonKey = 54;
						break;
					case 2:
						colonKey = 57;
						break;
					case 3:
						colonKey = 127;
						break;
					case 4:
						colonKey = 48;
						break;
					case 5:
						colonKey = 15;
						break;
					default:
						colonKey = 92;
						break;
				}
				colonArray[colon] = (char) (colonArray[colon] ^ (mask ^ colonKey));
				colon++;
			} while (colon < colonArray.length);
			strings[index++] = new String(colonArray).intern();
			position += offset;
			if (position < inputLength) {
				offset = inputText.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			inputText = "";
			inputLength = ""
					.length();
			offset = '\u0013';
			position = -1;
			mask = 4;
			secondPart = true;
		}
		decryptedStrings = strings;
		decryptedCache = new String[12];
	}

    // Decodes the table entry selected by the keys and caches the result.
    private static String decryptString(int xorKey1, int xorKey2, int xorKey3) {
        int cacheIndex = (xorKey1 ^ xorKey3 ^ 0xFFFFFF86) & 0xFFFF;
        // the string table is not in the project: an entry it lacks reads as empty
        if (cacheIndex >= decryptedStrings.length || decryptedStrings[cacheIndex] == null) return "";
        if (decryptedCache[cacheIndex] == null) {
            char[] chars = decryptedStrings[cacheIndex].toCharArray();
            int base;
            switch (chars[0] & 0xFF) {
                case 0: base = 159; break;
                case 1: base = 29; break;
                case 2: base = 117; break;
                case 3: base = 166; break;
                case 4: base = 153; break;
                case 5: base = 10; break;
                case 6: base = 219; break;
                case 7: base = 250; break;
                case 8: base = 183; break;
                case 9: base = 208; break;
                case 10: base = 214; break;
                case 11: base = 234; break;
                case 12: base = 96; break;
                case 13: base = 228; break;
                case 14: base = 237; break;
                case 15: base = 87; break;
                case 16: base = 27; break;
                case 17: base = 226; break;
                case 18: base = 145; break;
                case 19: base = 252; break;
                case 20: base = 238; break;
                case 21: base = 216; break;
                case 22: base = 98; break;
                case 23: base = 52; break;
                case 24: base = 148; break;
                case 25: base = 60; break;
                case 26: base = 93; break;
                case 27: base = 70; break;
                case 28: base = 26; break;
                case 29: base = 123; break;
                case 30: base = 34; break;
                case 31: base = 186; break;
                case 32: base = 95; break;
                case 33: base = 239; break;
                case 34: base = 138; break;
                case 35: base = 231; break;
                case 36: base = 80; break;
                case 37: base = 43; break;
                case 38: base = 55; break;
                case 39: base = 150; break;
                case 40: base = 209; break;
                case 41: base = 140; break;
                case 42: base = 244; break;
                case 43: base = 67; break;
                case 44: base = 160; break;
                case 45: base = 62; break;
                case 46: base = 72; break;
                case 47: base = 215; break;
                case 48: base = 44; break;
                case 49: base = 97; break;
                case 50: base = 24; break;
                case 51: base = 57; break;
                case 52: base = 198; break;
                case 53: base = 107; break;
                case 54: base = 90; break;
                case 55: base = 218; break;
                case 56: base = 240; break;
                case 57: base = 227; break;
                case 58: base = 13; break;
                case 59: base = 20; break;
                case 60: base = 210; break;
                case 61: base = 39; break;
                case 62: base = 31; break;
                case 63: base = 200; break;
                case 64: base = 28; break;
                case 65: base = 4; break;
                case 66: base = 139; break;
                case 67: base = 11; break;
                case 68: base = 195; break;
                case 69: base = 223; break;
                case 70: base = 134; break;
                case 71: base = 36; break;
                case 72: base = 204; break;
                case 73: base = 230; break;
                case 74: base = 248; break;
                case 75: base = 108; break;
                case 76: base = 236; break;
                case 77: base = 197; break;
                case 78: base = 206; break;
                case 79: base = 99; break;
                case 80: base = 103; break;
                case 81: base = 76; break;
                case 82: base = 0; break;
                case 83: base = 122; break;
                case 84: base = 151; break;
                case 85: base = 101; break;
                case 86: base = 187; break;
                case 87: base = 189; break;
                case 88: base = 54; break;
                case 89: base = 143; break;
                case 90: base = 21; break;
                case 91: base = 254; break;
                case 92: base = 30; break;
                case 93: base = 49; break;
                case 94: base = 229; break;
                case 95: base = 59; break;
                case 96: base = 71; break;
                case 97: base = 180; break;
                case 98: base = 23; break;
                case 99: base = 212; break;
                case 100: base = 38; break;
                case 101: base = 45; break;
                case 102: base = 9; break;
                case 103: base = 232; break;
                case 104: base = 78; break;
                case 105: base = 165; break;
                case 106: base = 110; break;
                case 107: base = 61; break;
                case 108: base = 245; break;
                case 109: base = 50; break;
                case 110: base = 188; break;
                case 111: base = 127; break;
                case 112: base = 182; break;
                case 113: base = 156; break;
                case 114: base = 119; break;
                case 115: base = 205; break;
                case 116: base = 58; break;
                case 117: base = 220; break;
                case 118: base = 221; break;
                case 119: base = 118; break;
                case 120: base = 132; break;
                case 121: base = 1; break;
                case 122: base = 154; break;
                case 123: base = 35; break;
                case 124: base = 91; break;
                case 125: base = 177; break;
                case 126: base = 79; break;
                case 127: base = 249; break;
                case 128: base = 104; break;
                case 129: base = 109; break;
                case 130: base = 178; break;
                case 131: base = 5; break;
                case 132: base = 129; break;
                case 133: base = 66; break;
                case 134: base = 202; break;
                case 135: base = 181; break;
                case 136: base = 131; break;
                case 137: base = 193; break;
                case 138: base = 243; break;
                case 139: base = 185; break;
                case 140: base = 15; break;
                case 141: base = 190; break;
                case 142: base = 48; break;
                case 143: base = 81; break;
                case 144: base = 222; break;
                case 145: base = 82; break;
                case 146: base = 115; break;
                case 147: base = 102; break;
                case 148: base = 141; break;
                case 149: base = 12; break;
                case 150: base = 8; break;
                case 151: base = 157; break;
                case 152: base = 125; break;
                case 153: base = 65; break;
                case 154: base = 194; break;
                case 155: base = 211; break;
                case 156: base = 130; break;
                case 157: base = 225; break;
                case 158: base = 56; break;
                case 159: base = 169; break;
                case 160: base = 25; break;
                case 161: base = 175; break;
                case 162: base = 112; break;
                case 163: base = 42; break;
                case 164: base = 83; break;
                case 165: base = 114; break;
                case 166: base = 7; break;
                case 167: base = 63; break;
                case 168: base = 135; break;
                case 169: base = 201; break;
                case 170: base = 184; break;
                case 171: base = 173; break;
                case 172: base = 191; break;
                case 173: base = 89; break;
                case 174: base = 100; break;
                case 175: base = 179; break;
                case 176: base = 77; break;
                case 177: base = 142; break;
                case 178: base = 19; break;
                case 179: base = 192; break;
                case 180: base = 167; break;
                case 181: base = 68; break;
                case 182: base = 176; break;
                case 183: base = 88; break;
                case 184: base = 133; break;
                case 185: base = 94; break;
                case 186: base = 73; break;
                case 187: base = 253; break;
                case 188: base = 137; break;
                case 189: base = 149; break;
                case 190: base = 16; break;
                case 191: base = 217; break;
                case 192: base = 14; break;
                case 193: base = 255; break;
                case 194: base = 124; break;
                case 195: base = 46; break;
                case 196: base = 41; break;
                case 197: base = 106; break;
                case 198: base = 126; break;
                case 199: base = 203; break;
                case 200: base = 37; break;
                case 201: base = 113; break;
                case 202: base = 51; break;
                case 203: base = 120; break;
                case 204: base = 199; break;
                case 205: base = 17; break;
                case 206: base = 64; break;
                case 207: base = 242; break;
                case 208: base = 47; break;
                case 209: base = 246; break;
                case 210: base = 172; break;
                case 211: base = 2; break;
                case 212: base = 92; break;
                case 213: base = 163; break;
                case 214: base = 213; break;
                case 215: base = 32; break;
                case 216: base = 128; break;
                case 217: base = 162; break;
                case 218: base = 86; break;
                case 219: base = 18; break;
                case 220: base = 224; break;
                case 221: base = 121; break;
                case 222: base = 85; break;
                case 223: base = 144; break;
                case 224: base = 158; break;
                case 225: base = 116; break;
                case 226: base = 147; break;
                case 227: base = 75; break;
                case 228: base = 69; break;
                case 229: base = 235; break;
                case 230: base = 84; break;
                case 231: base = 251; break;
                case 232: base = 171; break;
                case 233: base = 241; break;
                case 234: base = 155; break;
                case 235: base = 53; break;
                case 236: base = 233; break;
                case 237: base = 22; break;
                case 238: base = 40; break;
                case 239: base = 174; break;
                case 240: base = 168; break;
                case 241: base = 136; break;
                case 242: base = 196; break;
                case 243: base = 105; break;
                case 244: base = 74; break;
                case 245: base = 3; break;
                case 246: base = 161; break;
                case 247: base = 111; break;
                case 248: base = 170; break;
                case 249: base = 247; break;
                case 250: base = 6; break;
                case 251: base = 146; break;
                case 252: base = 152; break;
                case 253: base = 207; break;
                case 254: base = 33; break;
                default: base = 164; break;
            }
            int mixKey1 = xorKey2 ^ xorKey3;
            int evenKey = (mixKey1 & 0xFF) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixKey1 & 0xFFFF) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] ^= evenKey;
                    int xorVal = chars[i];
                    evenKey = (((evenKey << 5) | (evenKey >>> 3)) ^ xorVal) & 0xFF;
                } else {
                    chars[i] ^= oddKey;
                    int xorVal = chars[i];
                    oddKey = (((oddKey << 5) | (oddKey >>> 3)) ^ xorVal) & 0xFF;
                }
            }
            decryptedCache[cacheIndex] = new String(chars).intern();
        }
        return decryptedCache[cacheIndex];
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
