package com.I.d.b.n.settings;

import com.I.d.b.licensing.Messages2;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.I.d.b.paidplugins.FeatureFlags;
import com.I.d.b.paidplugins.HelpLink;
import com.lorvovel.ui.AuthorizationModel;
import com.lorvovel.ui.AuthorizationState;
import com.lorvovel.ui.BaseModel;
import com.lorvovel.ui.OptionsModel;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

class OptionsPanel extends EventResult<OptionsModel>
{
    private static final String[] decodedStrings;
    private static final String[] decodedCache;

    OptionsPanel(@NotNull OptionsModel options, long mask) {
        super(options, Messages2.getMessage(decodeString(-1068220500 - 13944, 1068220500 + 1215, (int) mask)));
    }

    @Override
    @NotNull JPanel createContent(int displayLines, int maxWidth, short maxHeight) {
        try {
            long pluginFlags = (long) displayLines << 32 | (long) maxWidth << 48 >>> 32 | (long) maxHeight << 48 >>> 48;
            final long openButtonKey = pluginFlags ^ 0x6497d3e399fL;
            long authStateKey = pluginFlags ^ 0x725050596860L;
            int authStateHigh = (int) (authStateKey >>> 32);
            int authStateMiddle = (int) (authStateKey << 32 >>> 48);
            int authStateLow = (int) (authStateKey << 48 >>> 48);
            final long deviceAuthLabelKey = pluginFlags ^ 0x5b348d484b51L;
            long rowKey = pluginFlags ^ 0x484561d9b60aL;
            int rowHigh = (int) (rowKey >>> 32);
            int rowMiddle = (int) (rowKey << 32 >>> 48);
            int rowLow = (int) (rowKey << 48 >>> 48);
            long optionsKey = pluginFlags ^ 0x6de95775d4f9L;
            final long tosKey = pluginFlags ^ 0x53a6a183144fL;
            long helpLinkKey = pluginFlags ^ 0x568c9d2d5975L;
            long actionPanelKey = pluginFlags ^ 0x64edeffc0404L;
            int actionHigh = (int) (actionPanelKey >>> 32);
            int actionMiddle = (int) (actionPanelKey << 32 >>> 48);
            int actionLow = (int) (actionPanelKey << 48 >>> 48);
            JBPanel panel = UiFactory.createPanel(new GridBagLayout());
            GridBag bag = new GridBag().setDefaultFill(GridBagConstraints.BOTH)
                                        .setDefaultAnchor(GridBagConstraints.NORTHWEST)
                                        .setDefaultWeightX(1.0);

            String openValue = Messages2.getMessage(decodeString(2024507220 + (char) -4571, 2024507220 + (char) -5217, (int) pluginFlags));
            OptionsModel options = this.model;
            // Runs a helper resolved at runtime with arguments built from the model.
            Object[] arguments = ReflectionHelper.argumentsFor(options);
            Method method = ReflectionHelper.findMethod(2523098807900580660L, pluginFlags);
            try {
                method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JButton openButton = createStatusButton(openValue, openButtonKey, () -> options.performAction());

            SwingHelper.HtmlViewerBuilder viewerBuilder = new SwingHelper.HtmlViewerBuilder();
            JEditorPane infoViewer = viewerBuilder.create();
            StyleSheet styleSheet =  StyleSheetUtil.getDefaultStyleSheet();
            StyleSheet mainStyle = StyleSheetUtil.loadStyleSheet(decodeString(2024507220 + (char) -4570, -2024507220 + -(char) -29255, (int) pluginFlags));
            styleSheet.addStyleSheet(mainStyle);
            StyleSheet customStyle = StyleSheetUtil.loadStyleSheet(decodeString(2024507220 + (char) -4569, -2024507220 + -(char) -2415, (int) pluginFlags));
            styleSheet.addStyleSheet(customStyle);
            infoViewer.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());
            String summaryText = Messages2.getMessage(decodeString(2024507220 + (char) -4568, -2024507220 + -(char) -9535, (int) pluginFlags));
            infoViewer.setText(summaryText);

            final JLabel deviceAuthLabel = new JLabel(Messages2.getMessage(decodeString(2024507220 + (char) -4567, 2024507220 + 31834, (int) pluginFlags)), AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
            deviceAuthLabel.setBorder(JBUI.Borders.emptyTop(14));
            deviceAuthLabel.setVisible(false);
            model.subscribe(
                    authStateHigh,
                    AuthorizationModel.STATE,
                    authStateMiddle,
                    (Consumer<AuthorizationState>) state -> {
                        int[] guard = Guard.state();
                        boolean value = guard == null ? state.isInProgress() : state != null && state.isInProgress();
                        deviceAuthLabel.setVisible(value);
                    },
                    (short) authStateLow
            );

            JPanel statusRow = pairPanel(UiFactory.createRow(rowHigh, rowMiddle, (short) rowLow, openButton, createStatusLabel(deviceAuthLabelKey)), deviceAuthLabel);
            LoginCardPanel checkboxesCard = UiFactory.createContentPanel(owner, model, new JBPanel(), tosKey, buildOptionsPanel(optionsKey, model, openButton), null, null, false);
            try {
                panel.add(infoViewer, bag.nextLine().next().coverLine());
                panel.add(createHelpLink(helpLinkKey, model), bag.nextLine().next());
                panel.add(checkboxesCard, bag.nextLine().next());
                panel.add(createActionPanel(actionHigh, (BaseModel) model, actionMiddle, statusRow, Messages2.getMessage(decodeString(2024507220 + (char) -4566, -2024507220 + -(char) -24139, (int) pluginFlags)), null, (short) actionLow), bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
                return panel;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JPanel pairPanel(
            @NotNull final JComponent left,
            @NotNull JComponent right
    ) {
        JBPanel panel = UiFactory.newFlowPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontalGroup);
        layout.setVerticalGroup(verticalGroup);
        horizontalGroup.addComponent(left).addComponent(right);
        verticalGroup.addComponent(left).addComponent(right).addGap(0, 0, 32767);
        return panel;
    }

    @NotNull
    private static JComponent createHelpLink(
            @NotNull final long id,
            @NotNull final OptionsModel options
    ) {
        final long urlKey = id ^ 0x57ecc771a035L;
        final long linkKey = id ^ 0x3b60e48f6036L;
        return new HelpLink(Messages2.getMessage(decodeString(-444458370 + -(char) -4492, 444458370 + (char) -22299, (int) id)), linkKey, (String) options.get(urlKey, OptionsModel.HELP_URL));
    }

    @NotNull
    private JComponent buildOptionsPanel(final long maxWidth, @NotNull OptionsModel options, @NotNull JButton openButton) {
        final long subscribeKey = maxWidth ^ 0x1fb9072cbc99L;
        final int subscribeHigh = (int) (subscribeKey >>> 32);
        final int subscribeMiddle = (int) (subscribeKey << 32 >>> 48);
        final int subscribeLow = (int) (subscribeKey << 48 >>> 48);
        final long idx = maxWidth ^ 0x34dc1de0b7ffL;
        final long pluginKey = maxWidth ^ 0x60aab1c29faL;
        final long idy = maxWidth ^ 0x198b98a6ca6cL;
        final int secondHigh = (int) (idy >>> 32);
        final int secondMiddle = (int) (idy << 32 >>> 48);
        final int secondLow = (int) (idy << 48 >>> 48);
        int[] guard = Guard.state();
        JBPanel panel = UiFactory.newFlowPanel();
        GroupLayout layout = new GroupLayout(panel);
        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontalGroup);
        layout.setVerticalGroup(verticalGroup);
        panel.setLayout(layout);
        options.subscribe(subscribeHigh, OptionsModel.PRIMARY_OPTION, subscribeMiddle, (Consumer<Boolean>) b -> openButton.setEnabled(b), (short) subscribeLow);
        if (guard != null) {
            return this;
        }
        addCheckBoxRow(options, layout, idx, horizontalGroup, verticalGroup);
        if (FeatureFlags.isEnabled(pluginKey)) {
            addSecondCheckRow(options, layout, secondHigh, secondMiddle, horizontalGroup, verticalGroup, (short) secondLow);
        }
        return panel;
    }

    private void addCheckBoxRow(@NotNull OptionsModel options, @NotNull GroupLayout layout, @NotNull final long pluginFlags,
                                @NotNull GroupLayout.ParallelGroup horizontalGroup, @NotNull GroupLayout.SequentialGroup verticalGroup) {
        final long subscribeKey = pluginFlags ^ 0x2b651acc0b66L;
        final int high = (int) (subscribeKey >>> 32);
        final int middle = (int) (subscribeKey << 32 >>> 48);
        final int low = (int) (subscribeKey << 48 >>> 48);
        final long tosKey = pluginFlags ^ 0x5b5041d2366L;
        final long urlKey = pluginFlags ^ 0x585510c99a46L;
        final long helpLinkKey = pluginFlags ^ 0x34d933375a45L;
        JCheckBox checkBox = UiFactory.createCheckBox(Messages2.getMessage(decodeString(842649030 - (char) -18608, -842649030 - -(char) -22963, (int) pluginFlags)) + " ");
        options.subscribe(high, OptionsModel.PRIMARY_OPTION, middle, (Consumer<Boolean>) b -> checkBox.setSelected(b), (short) low);
        checkBox.addActionListener(e -> options.set(0x3d8347e9e4d1L ^ 0x1f2da03e6f1eL, OptionsModel.PRIMARY_OPTION, Boolean.valueOf(checkBox.isSelected())));
        addComponent(checkBox);
        JEditorPane summary = UiFactory.createHtmlPane(tosKey, Messages2.getMessage(decodeString(842649030 - (char) -18609, 842649030 - 23631, (int) pluginFlags)), JBFont.medium());
        summary.addHyperlinkListener(new BrowserHyperlinkListener());
        HelpLink helpLink = new HelpLink(Messages2.getMessage(decodeString(842649030 - (char) -18606, -842649030 - -(char) -15175, (int) pluginFlags)), helpLinkKey, (String) options.get(urlKey, OptionsModel.HELP_URL));
        horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(helpLink))
                .addGroup(layout.createSequentialGroup().addGap(JBUI.scale(25)).addComponent(summary));
        verticalGroup.addGap(JBUI.scale(14))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(checkBox)
                        .addComponent(helpLink))
                .addGap(JBUI.scale(1))
                .addComponent(summary);
    }

    private static void addSecondCheckRow(@NotNull OptionsModel options, @NotNull GroupLayout layout, @NotNull int value3, @NotNull int middle,
                                          @NotNull GroupLayout.ParallelGroup horizontalGroup, @NotNull GroupLayout.SequentialGroup verticalGroup, short pluginKey) {
        long maxHeight = (long) value3 << 32 | (long) middle << 48 >>> 32 | (long) pluginKey << 48 >>> 48;
        final long subscribeKey = maxHeight ^ 0x6329f8a76f5L;
        final int subscribeHigh = (int) (subscribeKey >>> 32);
        final int subscribeMiddle = (int) (subscribeKey << 32 >>> 48);
        final int subscribeLow = (int) (subscribeKey << 48 >>> 48);
        final long cacheKey2 = maxHeight ^ 0x7502958fe7d5L;
        final long cacheKey3 = maxHeight ^ 0x198eb67127d6L;
        JCheckBox checkBox = UiFactory.createCheckBox(Messages2.getMessage(decodeString(-1216329600 + -(char) -9062, 1216460670 - (char) -5771, (int) maxHeight)) + " ");
        options.subscribe(subscribeHigh, OptionsModel.SECONDARY_OPTION, subscribeMiddle, (Consumer<Boolean>) b -> checkBox.setSelected(b), (short) subscribeLow);
        checkBox.addActionListener(e -> options.set(0x5dc20d495b57L ^ 0x7f6cea9ed098L, OptionsModel.SECONDARY_OPTION, Boolean.valueOf(checkBox.isSelected())));
        HelpLink helpLink0 = new HelpLink(Messages2.getMessage(decodeString(-1216329600 + -(char) -9057, -1216460670 - -(char) -11388, (int) maxHeight)), cacheKey3, (String) options.get(cacheKey2, OptionsModel.SECONDARY_HELP_URL));
        horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(helpLink0));
        verticalGroup.addGap(JBUI.scale(3))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(checkBox)
                        .addComponent(helpLink0));
    }

    // Decodes and caches the stored string selected by the arguments.
    private static String decodeString(int msg, int max, int h) {
        int index = (msg ^ h ^ 0x5620) & 0xffff;
        // the string table is not in the project: an entry it lacks reads as empty
        if (index >= decodedStrings.length || decodedStrings[index] == null) return "";
        if (decodedCache[index] == null) {
            char[] chars = decodedStrings[index].toCharArray();
            int seed;
            switch (chars[0] & 0xff) {
                case 0: seed = 15; break;
                case 1: seed = 214; break;
                case 2: seed = 252; break;
                case 3: seed = 70; break;
                case 4: seed = 238; break;
                case 5: seed = 164; break;
                case 6: seed = 222; break;
                case 7: seed = 109; break;
                case 8: seed = 216; break;
                case 9: seed = 75; break;
                case 10: seed = 11; break;
                case 11: seed = 72; break;
                case 12: seed = 74; break;
                case 13: seed = 46; break;
                case 14: seed = 20; break;
                case 15: seed = 247; break;
                case 16: seed = 44; break;
                case 17: seed = 91; break;
                case 18: seed = 175; break;
                case 19: seed = 61; break;
                case 20: seed = 115; break;
                case 21: seed = 121; break;
                case 22: seed = 194; break;
                case 23: seed = 231; break;
                case 24: seed = 110; break;
                case 25: seed = 81; break;
                case 26: seed = 114; break;
                case 27: seed = 131; break;
                case 28: seed = 42; break;
                case 29: seed = 8; break;
                case 30: seed = 93; break;
                case 31: seed = 96; break;
                case 32: seed = 108; break;
                case 33: seed = 9; break;
                case 34: seed = 105; break;
                case 35: seed = 36; break;
                case 36: seed = 153; break;
                case 37: seed = 217; break;
                case 38: seed = 183; break;
                case 39: seed = 120; break;
                case 40: seed = 99; break;
                case 41: seed = 7; break;
                case 42: seed = 24; break;
                case 43: seed = 28; break;
                case 44: seed = 159; break;
                case 45: seed = 143; break;
                case 46: seed = 249; break;
                case 47: seed = 173; break;
                case 48: seed = 119; break;
                case 49: seed = 156; break;
                case 50: seed = 204; break;
                case 51: seed = 239; break;
                case 52: seed = 220; break;
                case 53: seed = 211; break;
                case 54: seed = 230; break;
                case 55: seed = 140; break;
                case 56: seed = 83; break;
                case 57: seed = 144; break;
                case 58: seed = 215; break;
                case 59: seed = 6; break;
                case 60: seed = 237; break;
                case 61: seed = 201; break;
                case 62: seed = 13; break;
                case 63: seed = 142; break;
                case 64: seed = 129; break;
                case 65: seed = 51; break;
                case 66: seed = 95; break;
                case 67: seed = 58; break;
                case 68: seed = 206; break;
                case 69: seed = 123; break;
                case 70: seed = 40; break;
                case 71: seed = 184; break;
                case 72: seed = 103; break;
                case 73: seed = 145; break;
                case 74: seed = 85; break;
                case 75: seed = 185; break;
                case 76: seed = 112; break;
                case 77: seed = 149; break;
                case 78: seed = 199; break;
                case 79: seed = 146; break;
                case 80: seed = 158; break;
                case 81: seed = 4; break;
                case 82: seed = 5; break;
                case 83: seed = 196; break;
                case 84: seed = 84; break;
                case 85: seed = 174; break;
                case 86: seed = 209; break;
                case 87: seed = 130; break;
                case 88: seed = 189; break;
                case 89: seed = 228; break;
                case 90: seed = 167; break;
                case 91: seed = 213; break;
                case 92: seed = 219; break;
                case 93: seed = 21; break;
                case 94: seed = 60; break;
                case 95: seed = 132; break;
                case 96: seed = 113; break;
                case 97: seed = 90; break;
                case 98: seed = 187; break;
                case 99: seed = 33; break;
                case 100: seed = 250; break;
                case 101: seed = 171; break;
                case 102: seed = 198; break;
                case 103: seed = 50; break;
                case 104: seed = 86; break;
                case 105: seed = 79; break;
                case 106: seed = 207; break;
                case 107: seed = 124; break;
                case 108: seed = 195; break;
                case 109: seed = 82; break;
                case 110: seed = 12; break;
                case 111: seed = 54; break;
                case 112: seed = 246; break;
                case 113: seed = 77; break;
                case 114: seed = 203; break;
                case 115: seed = 69; break;
                case 116: seed = 227; break;
                case 117: seed = 38; break;
                case 118: seed = 48; break;
                case 119: seed = 101; break;
                case 120: seed = 65; break;
                case 121: seed = 47; break;
                case 122: seed = 188; break;
                case 123: seed = 23; break;
                case 124: seed = 104; break;
                case 125: seed = 190; break;
                case 126: seed = 67; break;
                case 127: seed = 244; break;
                case 128: seed = 71; break;
                case 129: seed = 127; break;
                case 130: seed = 76; break;
                case 131: seed = 80; break;
                case 132: seed = 34; break;
                case 133: seed = 161; break;
                case 134: seed = 176; break;
                case 135: seed = 229; break;
                case 136: seed = 147; break;
                case 137: seed = 177; break;
                case 138: seed = 122; break;
                case 139: seed = 59; break;
                case 140: seed = 152; break;
                case 141: seed = 212; break;
                case 142: seed = 29; break;
                case 143: seed = 151; break;
                case 144: seed = 87; break;
                case 145: seed = 73; break;
                case 146: seed = 41; break;
                case 147: seed = 111; break;
                case 148: seed = 100; break;
                case 149: seed = 180; break;
                case 150: seed = 248; break;
                case 151: seed = 66; break;
                case 152: seed = 163; break;
                case 153: seed = 241; break;
                case 154: seed = 225; break;
                case 155: seed = 197; break;
                case 156: seed = 98; break;
                case 157: seed = 134; break;
                case 158: seed = 200; break;
                case 159: seed = 16; break;
                case 160: seed = 128; break;
                case 161: seed = 232; break;
                case 162: seed = 226; break;
                case 163: seed = 63; break;
                case 164: seed = 254; break;
                case 165: seed = 138; break;
                case 166: seed = 88; break;
                case 167: seed = 233; break;
                case 168: seed = 0; break;
                case 169: seed = 155; break;
                case 170: seed = 165; break;
                case 171: seed = 17; break;
                case 172: seed = 221; break;
                case 173: seed = 45; break;
                case 174: seed = 27; break;
                case 175: seed = 136; break;
                case 176: seed = 251; break;
                case 177: seed = 168; break;
                case 178: seed = 14; break;
                case 179: seed = 78; break;
                case 180: seed = 125; break;
                case 181: seed = 94; break;
                case 182: seed = 169; break;
                case 183: seed = 202; break;
                case 184: seed = 49; break;
                case 185: seed = 126; break;
                case 186: seed = 97; break;
                case 187: seed = 182; break;
                case 188: seed = 35; break;
                case 189: seed = 218; break;
                case 190: seed = 253; break;
                case 191: seed = 181; break;
                case 192: seed = 223; break;
                case 193: seed = 157; break;
                case 194: seed = 22; break;
                case 195: seed = 117; break;
                case 196: seed = 235; break;
                case 197: seed = 243; break;
                case 198: seed = 208; break;
                case 199: seed = 62; break;
                case 200: seed = 240; break;
                case 201: seed = 107; break;
                case 202: seed = 57; break;
                case 203: seed = 234; break;
                case 204: seed = 26; break;
                case 205: seed = 19; break;
                case 206: seed = 193; break;
                case 207: seed = 52; break;
                case 208: seed = 30; break;
                case 209: seed = 139; break;
                case 210: seed = 160; break;
                case 211: seed = 150; break;
                case 212: seed = 255; break;
                case 213: seed = 135; break;
                case 214: seed = 118; break;
                case 215: seed = 205; break;
                case 216: seed = 154; break;
                case 217: seed = 18; break;
                case 218: seed = 236; break;
                case 219: seed = 242; break;
                case 220: seed = 137; break;
                case 221: seed = 56; break;
                case 222: seed = 192; break;
                case 223: seed = 31; break;
                case 224: seed = 1; break;
                case 225: seed = 10; break;
                case 226: seed = 89; break;
                case 227: seed = 55; break;
                case 228: seed = 191; break;
                case 229: seed = 186; break;
                case 230: seed = 102; break;
                case 231: seed = 2; break;
                case 232: seed = 25; break;
                case 233: seed = 68; break;
                case 234: seed = 166; break;
                case 235: seed = 37; break;
                case 236: seed = 53; break;
                case 237: seed = 170; break;
                case 238: seed = 3; break;
                case 239: seed = 162; break;
                case 240: seed = 172; break;
                case 241: seed = 224; break;
                case 242: seed = 148; break;
                case 243: seed = 64; break;
                case 244: seed = 116; break;
                case 245: seed = 133; break;
                case 246: seed = 179; break;
                case 247: seed = 210; break;
                case 248: seed = 141; break;
                case 249: seed = 106; break;
                case 250: seed = 32; break;
                case 251: seed = 43; break;
                case 252: seed = 39; break;
                case 253: seed = 92; break;
                case 254: seed = 178; break;
                default: seed = 245; break;
            }
            int mixed = max ^ h;
            int evenKey = (mixed & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                char current = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            decodedCache[index] = new String(chars).intern();
        }
        return decodedCache[index];
    }

    private static IllegalArgumentException passThrough(IllegalArgumentException runtimeException) {
        return runtimeException;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        String[] decoded = new String[33];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char chunkLength = '\u001b';
        int position = -1;
        int key = 121;
        boolean secondBlob = false;
        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (blobLength == 0) break;
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mix;
                switch (index % 7) {
                    case 0: mix = 47; break;
                    case 1: mix = 95; break;
                    case 2: mix = 36; break;
                    case 3: mix = 19; break;
                    case 4: mix = 126; break;
                    case 5: mix = 4; break;
                    default: mix = 110; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mix));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (secondBlob) {
                break;
            }
            // Switches to the second encoded blob, which uses another key.
            secondBlob = true;
            blob = "";
            blobLength = "".length();
            chunkLength = '\u001a';
            position = -1;
            key = 19;
        }
        decodedStrings = decoded;
        decodedCache = new String[33];
    }
}
