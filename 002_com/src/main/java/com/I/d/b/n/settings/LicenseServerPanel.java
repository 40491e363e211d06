package com.I.d.b.n.settings;

import com.I.d.b.licensing.Messages2;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.I.d.b.paidplugins.ComponentContext;
import com.I.d.b.paidplugins.ValidationHelper;
import com.lorvovel.ui.ConnectionState;
import com.lorvovel.ui.LicenseFlags;
import com.lorvovel.ui.LicenseHolder;
import com.lorvovel.ui.Values;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseServerPanel extends BasePanel<ConnectionState> {
    private final @NotNull ValidationHelper validator = new ValidationHelper();
    private final @NotNull JButton connectButton;
    private final @Nullable JButton retryButton;
    private final @NotNull JButton linkButton;
    private final @NotNull JButton refreshButton;
    final @NotNull JBTextField serverField;
    private final @NotNull JButton stopButton;
    private final @NotNull LoadingDecorator loadingDecorator;
    private boolean loading;
    private boolean requestRunning;
    private boolean updatingModel;
    private boolean textUpdating;
    private boolean statusLoading;
    private boolean serverLoading;
    private boolean serverValid;
    private static final String[] ENCODED_STRINGS;
    private static final String[] DECODED_STRINGS;

    // Builds the encoded string table from two packed blocks of length-prefixed parts.
    static {
        final String[] strings = new String[16];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\u0018';
        int position = -1;
        int seed = 117;
        boolean lastBlock = false;
        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (dataLength == 0) break;
            position++;
            final char[] chars = data.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 15;
                        break;
                    case 1:
                        mask = 44;
                        break;
                    case 2:
                        mask = 66;
                        break;
                    case 3:
                        mask = 71;
                        break;
                    case 4:
                        mask = 39;
                        break;
                    case 5:
                        mask = 42;
                        break;
                    default:
                        mask = 18;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            position += partLength;
            if (position < dataLength) {
                partLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            partLength = '\u0018';
            position = -1;
            seed = 28;
            lastBlock = true;
        }
        ENCODED_STRINGS = strings;
        DECODED_STRINGS = new String[16];
    }

    LicenseServerPanel(@NotNull int keyHigh, @NotNull ComponentContext context, @NotNull ConnectionState state, @NotNull Disposable disposable, int keyMiddle, short keyLow) {
        super(state);
        final long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        final long connectButtonKey = key ^ 0x468030a72165L;
        final long retryButtonKey = key ^ 0x1bfdc0d153abL;
        final long stopButtonKey = key ^ 0x76c8bb3b6930L;
        final int stopKeyHigh = (int) (stopButtonKey >>> 32);
        final int stopKeyMiddle = (int) (stopButtonKey << 32 >>> 48);
        final int stopKeyLow = (int) (stopButtonKey << 48 >>> 48);
        final long rowKey = key ^ 0x88c2c40aef0L;
        final int rowKeyHigh = (int) (rowKey >>> 32);
        final int rowKeyMiddle = (int) (rowKey << 32 >>> 48);
        final int rowKeyLow = (int) (rowKey << 48 >>> 48);
        final long listenerKey = key ^ 0x32991dc0709aL;
        final int listenerKeyHigh = (int) (listenerKey >>> 32);
        final int listenerKeyMiddle = (int) (listenerKey << 32 >>> 48);
        final int listenerKeyLow = (int) (listenerKey << 48 >>> 48);
        final long pairKey = key ^ 0x531b19294f9aL;
        final int pairKeyHigh = (int) (pairKey >>> 32);
        final int pairKeyMiddle = (int) (pairKey << 32 >>> 48);
        final int pairKeyLow = (int) (pairKey << 48 >>> 48);
        final JBPanel ui = UiFactory.createPanel(new GridBagLayout());
        this.setLayout(new GridLayout(1, 1));
        this.loadingDecorator = new LoadingDecorator(ui, disposable, 300);
        this.loadingDecorator.setLoadingText(Messages2.get(decodeString(892717770 - 23711, -892717770 - -(char) -28537, (int) key)));
        this.add(this.loadingDecorator.getComponent());
        final GroupLayout layout = new GroupLayout(ui);
        ui.setLayout(layout);
        final GroupLayout.SequentialGroup addGroup = layout.createSequentialGroup();
        final GroupLayout.SequentialGroup addGroup2 = layout.createSequentialGroup();
        layout.setHorizontalGroup(addGroup);
        layout.setVerticalGroup(addGroup2);
        final JLabel label = new JLabel(Messages2.get(decodeString(892717770 - 23712, -892717770 - -28491, (int) key)));
        this.serverField = new JBTextField(30);
        UiFactory.makeTransparent(this.serverField);
        this.serverField.getEmptyText().setText(Messages2.get(decodeString(892717770 - 23713, 892717770 - 27280, (int) key)));
        label.setLabelFor(this.serverField);
        final String connectText = Messages2.get(decodeString(892717770 - 23714, -892717770 - -(char) -19894, (int) key));
        // Hidden static call on the model, resolved at runtime.
        final Object[] arguments = ReflectionHelper.packArguments(state);
        final Method method = ReflectionHelper.findMethod(4321652676203459534L, key);
        try {
            method.invoke(null, arguments);
        }
        catch (InvocationTargetException ex) {
            throw sneakyThrow(ex.getTargetException());
        }
        catch (IllegalAccessException ex) {
            throw sneakyThrow(ex);
        }
        this.connectButton = this.createButton(connectText, connectButtonKey, () -> state.connect());
        this.connectButton.setEnabled(false);
        this.retryButton = this.createOptionalButton(retryButtonKey);
        this.linkButton = UiFactory.createButton(Messages2.get(decodeString(892717770 - 23707, 892717770 - (char) -26666, (int) key)));
        this.refreshButton = UiFactory.createButton(Messages2.get(decodeString(892717770 - 23708, -892717770 - -(char) -20888, (int) key)));
        this.refreshButton.setEnabled(false);
        this.stopButton = UiFactory.createHelpLink(stopKeyHigh, stopKeyMiddle, (short) stopKeyLow);
        final JComponent topRow = UiFactory.createRow(rowKeyHigh, rowKeyMiddle, (short) rowKeyLow, this.connectButton, this.retryButton);
        final JSeparator separator = new JSeparator(0);
        separator.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
        final JComponent bottomRow = UiFactory.createRow(rowKeyHigh, rowKeyMiddle, (short) rowKeyLow, this.refreshButton, this.linkButton, this.stopButton);
        addGroup.addComponent(label).addGap(JBUI.scale(4)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.serverField).addComponent(topRow).addComponent(separator).addComponent(bottomRow));
        addGroup2.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label, -1, -1, -2).addComponent(this.serverField, -1, -1, -2)).addGap(JBUI.scale(8)).addComponent(topRow, -1, -1, -2).addGap(JBUI.scale(8)).addComponent(separator, -1, -1, -2).addGap(JBUI.scale(8)).addComponent(bottomRow, -1, -1, -2);
        layout.linkSize(0, new Component[] { topRow, separator, bottomRow });
        this.installField(this.serverField);
        this.serverField.getDocument().addDocumentListener(new ServerFieldListener(this));
        this.linkButton.addActionListener(event -> state.openLink(0x7bf425d63cbdL ^ 0x7b57ac05aa8L));
        this.refreshButton.addActionListener(event -> this.beginRequest(0x1c5115a66ed8L ^ 0x4d9b2166abb6L));
        state.addListener(listenerKeyHigh, ConnectionState.SERVER, listenerKeyMiddle, (Consumer<LicenseHolder>) holder -> {
            String s = "";
            if (holder != null) {
                final String value = (String) holder.getValue();
                if (value != null) {
                    s = value;
                }
            }
            this.serverValid = this.validator.isValid(s);
            this.updateButtons();
            this.setServerText(s);
        }, (short) listenerKeyLow);
        state.addPairListener(LicenseFlags.STATUS, pairKeyHigh, ConnectionState.SERVER, (Consumer<Pair>) pair -> {
            final LicenseHolder first = (LicenseHolder) pair.first;
            final LicenseHolder second = (LicenseHolder) pair.second;
            this.statusLoading = first != null && first.isLoading();
            this.serverLoading = second != null && second.isLoading();
            this.updateLoadingState();
        }, pairKeyMiddle, (short) pairKeyLow);
    }
    
    private void beginRequest(final long l) {
        final long n = l ^ 0x67c98651fdL;
        this.requestRunning = true;
        this.updateLoadingState();
        final CompletionStage stage = model.refresh(n);
        // Hidden call on the stage, resolved at runtime, that clears the running flag when the request ends.
        final Object[] arguments = ReflectionHelper.packArguments((BiConsumer<Void, Throwable>) (result, error) -> {
            this.requestRunning = false;
            this.updateLoadingState();
        });
        final Method method = ReflectionHelper.findMethod(-4242513579646774024L, l);
        try {
            method.invoke(stage, arguments);
        }
        catch (InvocationTargetException ex) {
            throw sneakyThrow(ex.getTargetException());
        }
        catch (IllegalAccessException ex) {
            throw sneakyThrow(ex);
        }
    }
    
    private void updateLoadingState() {
        boolean loading = this.statusLoading || this.serverLoading || this.requestRunning;
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        this.updateButtons();
        loading = this.loading;
        if (loading) {
            this.loadingDecorator.startLoading(false);
            return;
        }
        this.loadingDecorator.stopLoading();
    }
    
    private void updateButtons() {
        this.connectButton.setEnabled(this.serverValid && !this.loading);
        this.linkButton.setEnabled(!this.loading);
        if (this.retryButton != null) {
            this.retryButton.setEnabled(!this.loading);
        }
        this.serverField.setEnabled(!this.loading);
        this.refreshButton.setEnabled(this.serverValid && !this.loading);
        this.stopButton.setEnabled(!this.loading);
        this.stopButton.setVisible(true);
    }
    
    final void onServerTextChanged(@NotNull final String s, final long i) {
        final long n = i ^ 0x4960cfc127c0L;
        if (!this.updatingModel) {
            if (!this.textUpdating) {
                this.updatingModel = true;
                try {
                    model.setValue(n, ConnectionState.SERVER, Values.of(s));
                }
                finally {
                    this.updatingModel = false;
                }
            }
        }
    }
    
    private void setServerText(@NotNull final String text) {
        if (!this.textUpdating) {
            if (!this.updatingModel) {
                this.textUpdating = true;
                try {
                    this.serverField.setText(text);
                }
                finally {
                    this.textUpdating = false;
                }
            }
        }
    }
    
    @Override
    void reload(final long n) {
        // Nothing to do for this panel.
    }
    
    void resetState(final long n) {
        final long n2 = n ^ 0x304f39ef0b19L;
        model.reset(n2);
    }

    private static String decodeString(final int id, final int key, final int salt) {
        final int index = (id ^ salt ^ 0x5589) & 0xffff;
        // the string table is not in the project: an entry it lacks reads as empty
        if (index >= ENCODED_STRINGS.length || ENCODED_STRINGS[index] == null) return "";
        if (DECODED_STRINGS[index] == null) {
            final char[] chars = ENCODED_STRINGS[index].toCharArray();
            final int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 109; break;
                case 1: shift = 229; break;
                case 2: shift = 20; break;
                case 3: shift = 246; break;
                case 4: shift = 92; break;
                case 5: shift = 172; break;
                case 6: shift = 88; break;
                case 7: shift = 30; break;
                case 8: shift = 233; break;
                case 9: shift = 85; break;
                case 10: shift = 50; break;
                case 11: shift = 143; break;
                case 12: shift = 12; break;
                case 13: shift = 119; break;
                case 14: shift = 47; break;
                case 15: shift = 159; break;
                case 16: shift = 68; break;
                case 17: shift = 79; break;
                case 18: shift = 59; break;
                case 19: shift = 148; break;
                case 20: shift = 86; break;
                case 21: shift = 168; break;
                case 22: shift = 152; break;
                case 23: shift = 151; break;
                case 24: shift = 96; break;
                case 25: shift = 64; break;
                case 26: shift = 97; break;
                case 27: shift = 111; break;
                case 28: shift = 13; break;
                case 29: shift = 154; break;
                case 30: shift = 212; break;
                case 31: shift = 60; break;
                case 32: shift = 6; break;
                case 33: shift = 106; break;
                case 34: shift = 54; break;
                case 35: shift = 82; break;
                case 36: shift = 36; break;
                case 37: shift = 113; break;
                case 38: shift = 251; break;
                case 39: shift = 125; break;
                case 40: shift = 191; break;
                case 41: shift = 189; break;
                case 42: shift = 210; break;
                case 43: shift = 232; break;
                case 44: shift = 161; break;
                case 45: shift = 242; break;
                case 46: shift = 206; break;
                case 47: shift = 136; break;
                case 48: shift = 187; break;
                case 49: shift = 183; break;
                case 50: shift = 179; break;
                case 51: shift = 226; break;
                case 52: shift = 166; break;
                case 53: shift = 185; break;
                case 54: shift = 217; break;
                case 55: shift = 162; break;
                case 56: shift = 14; break;
                case 57: shift = 230; break;
                case 58: shift = 16; break;
                case 59: shift = 75; break;
                case 60: shift = 63; break;
                case 61: shift = 244; break;
                case 62: shift = 203; break;
                case 63: shift = 165; break;
                case 64: shift = 213; break;
                case 65: shift = 169; break;
                case 66: shift = 15; break;
                case 67: shift = 228; break;
                case 68: shift = 199; break;
                case 69: shift = 55; break;
                case 70: shift = 4; break;
                case 71: shift = 81; break;
                case 72: shift = 78; break;
                case 73: shift = 91; break;
                case 74: shift = 240; break;
                case 75: shift = 239; break;
                case 76: shift = 255; break;
                case 77: shift = 41; break;
                case 78: shift = 167; break;
                case 79: shift = 105; break;
                case 80: shift = 46; break;
                case 81: shift = 99; break;
                case 82: shift = 231; break;
                case 83: shift = 186; break;
                case 84: shift = 98; break;
                case 85: shift = 133; break;
                case 86: shift = 21; break;
                case 87: shift = 80; break;
                case 88: shift = 135; break;
                case 89: shift = 42; break;
                case 90: shift = 44; break;
                case 91: shift = 200; break;
                case 92: shift = 11; break;
                case 93: shift = 223; break;
                case 94: shift = 26; break;
                case 95: shift = 103; break;
                case 96: shift = 194; break;
                case 97: shift = 56; break;
                case 98: shift = 74; break;
                case 99: shift = 201; break;
                case 100: shift = 221; break;
                case 101: shift = 110; break;
                case 102: shift = 108; break;
                case 103: shift = 178; break;
                case 104: shift = 122; break;
                case 105: shift = 40; break;
                case 106: shift = 58; break;
                case 107: shift = 101; break;
                case 108: shift = 144; break;
                case 109: shift = 5; break;
                case 110: shift = 127; break;
                case 111: shift = 139; break;
                case 112: shift = 114; break;
                case 113: shift = 238; break;
                case 114: shift = 1; break;
                case 115: shift = 176; break;
                case 116: shift = 112; break;
                case 117: shift = 84; break;
                case 118: shift = 35; break;
                case 119: shift = 67; break;
                case 120: shift = 70; break;
                case 121: shift = 95; break;
                case 122: shift = 131; break;
                case 123: shift = 28; break;
                case 124: shift = 225; break;
                case 125: shift = 224; break;
                case 126: shift = 134; break;
                case 127: shift = 24; break;
                case 128: shift = 188; break;
                case 129: shift = 89; break;
                case 130: shift = 153; break;
                case 131: shift = 198; break;
                case 132: shift = 190; break;
                case 133: shift = 132; break;
                case 134: shift = 124; break;
                case 135: shift = 149; break;
                case 136: shift = 83; break;
                case 137: shift = 253; break;
                case 138: shift = 130; break;
                case 139: shift = 102; break;
                case 140: shift = 49; break;
                case 141: shift = 27; break;
                case 142: shift = 173; break;
                case 143: shift = 32; break;
                case 144: shift = 218; break;
                case 145: shift = 71; break;
                case 146: shift = 17; break;
                case 147: shift = 247; break;
                case 148: shift = 43; break;
                case 149: shift = 121; break;
                case 150: shift = 211; break;
                case 151: shift = 87; break;
                case 152: shift = 116; break;
                case 153: shift = 39; break;
                case 154: shift = 209; break;
                case 155: shift = 245; break;
                case 156: shift = 249; break;
                case 157: shift = 62; break;
                case 158: shift = 61; break;
                case 159: shift = 123; break;
                case 160: shift = 25; break;
                case 161: shift = 57; break;
                case 162: shift = 234; break;
                case 163: shift = 31; break;
                case 164: shift = 156; break;
                case 165: shift = 73; break;
                case 166: shift = 241; break;
                case 167: shift = 33; break;
                case 168: shift = 250; break;
                case 169: shift = 137; break;
                case 170: shift = 66; break;
                case 171: shift = 222; break;
                case 172: shift = 8; break;
                case 173: shift = 118; break;
                case 174: shift = 138; break;
                case 175: shift = 205; break;
                case 176: shift = 53; break;
                case 177: shift = 94; break;
                case 178: shift = 175; break;
                case 179: shift = 220; break;
                case 180: shift = 215; break;
                case 181: shift = 145; break;
                case 182: shift = 227; break;
                case 183: shift = 163; break;
                case 184: shift = 126; break;
                case 185: shift = 171; break;
                case 186: shift = 10; break;
                case 187: shift = 23; break;
                case 188: shift = 219; break;
                case 189: shift = 72; break;
                case 190: shift = 2; break;
                case 191: shift = 147; break;
                case 192: shift = 157; break;
                case 193: shift = 37; break;
                case 194: shift = 107; break;
                case 195: shift = 93; break;
                case 196: shift = 115; break;
                case 197: shift = 146; break;
                case 198: shift = 155; break;
                case 199: shift = 214; break;
                case 200: shift = 34; break;
                case 201: shift = 216; break;
                case 202: shift = 180; break;
                case 203: shift = 142; break;
                case 204: shift = 141; break;
                case 205: shift = 65; break;
                case 206: shift = 3; break;
                case 207: shift = 181; break;
                case 208: shift = 29; break;
                case 209: shift = 150; break;
                case 210: shift = 208; break;
                case 211: shift = 22; break;
                case 212: shift = 196; break;
                case 213: shift = 104; break;
                case 214: shift = 182; break;
                case 215: shift = 160; break;
                case 216: shift = 158; break;
                case 217: shift = 129; break;
                case 218: shift = 51; break;
                case 219: shift = 164; break;
                case 220: shift = 174; break;
                case 221: shift = 207; break;
                case 222: shift = 38; break;
                case 223: shift = 140; break;
                case 224: shift = 192; break;
                case 225: shift = 248; break;
                case 226: shift = 204; break;
                case 227: shift = 0; break;
                case 228: shift = 100; break;
                case 229: shift = 184; break;
                case 230: shift = 77; break;
                case 231: shift = 52; break;
                case 232: shift = 76; break;
                case 233: shift = 69; break;
                case 234: shift = 254; break;
                case 235: shift = 252; break;
                case 236: shift = 202; break;
                case 237: shift = 177; break;
                case 238: shift = 197; break;
                case 239: shift = 9; break;
                case 240: shift = 90; break;
                case 241: shift = 7; break;
                case 242: shift = 117; break;
                case 243: shift = 48; break;
                case 244: shift = 19; break;
                case 245: shift = 195; break;
                case 246: shift = 170; break;
                case 247: shift = 237; break;
                case 248: shift = 120; break;
                case 249: shift = 128; break;
                case 250: shift = 243; break;
                case 251: shift = 235; break;
                case 252: shift = 236; break;
                case 253: shift = 45; break;
                case 254: shift = 193; break;
                default: shift = 18; break;
            }
            final int combined = key ^ salt;
            int evenKey = (combined & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((combined & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            DECODED_STRINGS[index] = new String(chars).intern();
        }
        return DECODED_STRINGS[index];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
