package com.I.d.b.n.settings;

import com.I.d.b.licensing.Messages2;
import com.I.d.b.paidplugins.ComponentContext;
import com.lorvovel.ui.ActionContext;
import com.lorvovel.ui.ActionHandler;
import com.lorvovel.ui.ButtonSource;
import com.intellij.icons.AllIcons;
import com.intellij.ide.IdeBundle;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.impl.ActionButton;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.openapi.util.text.TextWithMnemonic;
import com.intellij.openapi.wm.impl.IdeBackgroundUtil;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.ClientProperty;
import com.intellij.ui.ComponentUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.TextIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.render.RenderingUtil;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Common utilities to create UI components.
 */
@ApiStatus.Internal
public final class UiFactory {

    /**
     * Creates a new flow layout panel.
     */
    static @NotNull JBPanel<?> newFlowPanel() {
        return createPanel(new FlowLayout());
    }

    static @NotNull JBPanel<?> createPanel(@NotNull LayoutManager layout) {
        JBPanel<?> panel = new JBPanel<>(layout);
        makeTransparent(panel);
        return panel;
    }

    /**
     * Creates an action panel for the given context and button.
     */
    public static @NotNull JBPanel<?> createActionPanel(long key, @NotNull ActionContext context, @NotNull ActionButton extra) {
        ActionPanel panel = new ActionPanel(context, extra);
        panel.initialize(key ^ 0x9e239751823L);
        return panel;
    }

    /**
     * Creates a scroll pane with transparent background components.
     */
    static @NotNull JScrollPane createScrollPane(@NotNull JComponent content) {
        JScrollPane scrollPane = ScrollPaneFactory.createScrollPane(content, true);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.getHorizontalScrollBar().setOpaque(false);
        scrollPane.getVerticalScrollBar().setOpaque(false);
        return scrollPane;
    }

    /**
     * Calls methods to make the provided component background transparent.
     */
    static void makeTransparent(@NotNull JComponent component) {
        ClientProperty.put(component, IdeBackgroundUtil.NO_BACKGROUND, true);
        component.setOpaque(false);

        if (component instanceof AbstractButton) {
            ((AbstractButton) component).setContentAreaFilled(false);
        }
        if (component instanceof JTextField) {
            ((JTextField) component).setBackground(transparentColor());
        }
        if (component instanceof JList) {
            ClientProperty.put((JList<?>) component, RenderingUtil.CUSTOM_SELECTION_BACKGROUND, UiFactory::transparentColor);
        }
    }

    private static @NotNull Color transparentColor() {
        return new Color(0, 0, 0, 0);
    }

    /**
     * Creates button but tries to take mnemonic symbol if provided.
     *
     * @param name the button title, which may contain a mnemonic.
     */
    static @NotNull JButton createButton(@NlsContexts.Button @NotNull String name) {
        TextWithMnemonic text = TextWithMnemonic.parse(name);
        JButton button = new MnemonicButton(text.getText());
        button.setMnemonic(text.getMnemonicCode());
        return button;
    }

    /**
     * Returns a new button with the specified name and loading text, which is driven by the provided
     * {@link CompletionStage} supplier.
     *
     * @param name        to initialize button with
     * @param loading     the text to set while waiting for completion
     * @param completion  to execute upon the button click
     */
    static @NotNull JButton createCompletionButton(@NlsContexts.Button @NotNull String name,
                                                   @NlsContexts.Button @Nullable String loading,
                                                   @NotNull Supplier<@Nullable CompletionStage<?>> completion) {
        TextWithMnemonic text = TextWithMnemonic.parse(name);
        return new AsyncButton(text.getText(), text.getMnemonicCode(), loading, completion);
    }

    /**
     * Creates single row group, which contains specified components and can be used as any other components.
     *
     * @param components to display for this row
     * @return created wrapping row
     */
    static @NotNull JComponent createRow(int keyHigh, int keyMiddle, short keyLow, @Nullable JComponent... components) {
        long key = ((long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48) ^ 0x488d75625957L;
        JBPanel<?> panel = newFlowPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
        GroupLayout.ParallelGroup vGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);

        layout.setHorizontalGroup(hGroup);
        layout.setVerticalGroup(vGroup);

        Iterator<ComponentPair> pairs = new ComponentIterable((int) (key >>> 32), components, (int) (key << 32 >>> 48),
                (short) (key << 48 >>> 48)).iterator();

        while (pairs.hasNext()) {
            ComponentPair pair = pairs.next();
            Component component1 = pair.component;
            Component component2 = pair.leading;

            {
                if (component2 != null) {
                    hGroup.addComponent(component2);
                    vGroup.addComponent(component2);
                }

                hGroup.addComponent(component1);
                vGroup.addComponent(component1);
            }
        }

        // A trailing flexible gap keeps the components aligned to the left.
        hGroup.addGap(0, 0, Short.MAX_VALUE);
        return panel;
    }

    /**
     * Binds the button text to the value provided by the source.
     */
    static void bindButtonText(long key, @NotNull ButtonSource source, @NotNull JButton button) {
        long mixed = key ^ 0x643945f11fd6L;
        source.subscribe((int) (mixed >>> 32), ButtonSource.DEFAULT, (int) (mixed << 32 >>> 48), dynamic -> {
            long seed = 39198941395976L;
            if (dynamic != null) {
                button.setText(Messages2.message(decodeString(1225111290 + 15828, 1225111290 + 6401, (int) seed), dynamic));
            } else {
                button.setText(Messages2.message(decodeString(1225111290 + 15827, -1225111290 - -850, (int) seed)));
            }
        }, (short) (mixed << 48 >>> 48));
    }

    /**
     * Creates a button and sets an action performed upon click.
     */
    static @NotNull JButton createActionButton(@NotNull ActionHandler handler, @Nls String name) {
        JButton button = createButton(name);
        button.addActionListener(event -> handler.onButtonAction(0x4a398de1d2e4L ^ 0x4e02ba45b6aL));
        return button;
    }

    /**
     * Creates a transparent check box.
     */
    static @NotNull JCheckBox createCheckBox(@NlsContexts.Checkbox @NotNull String name) {
        JCheckBox checkbox = new JCheckBox(name);
        makeTransparent(checkbox);
        return checkbox;
    }

    /**
     * Creates radio button, which is able to perform mnemonic parsing within its title.
     */
    static @NotNull JRadioButton createRadioButton(@NlsContexts.RadioButton @NotNull String name) {
        TextWithMnemonic text = TextWithMnemonic.parse(name);
        JRadioButton radioButton = new JRadioButton(text.getText());
        radioButton.setMnemonic(text.getMnemonicCode());
        radioButton.setBorder(null);
        makeTransparent(radioButton);

        return radioButton;
    }

    /**
     * Creates a focusable toolbar with a gear popup group holding the component action, a predefined action and
     * an optional runnable action.
     */
    public static @NotNull ActionToolbar createPopupButton(boolean shown, @NotNull JComponent component, long key,
                                                           @Nullable Runnable runnable) {
        long mixed = key ^ 0x71224cb30ed9L;
        DefaultActionGroup group = new DefaultActionGroup(Messages2.message(decodeString(1780585950 + (char) -20698,
                1780585950 + (char) -21091, (int) key)), null, AllIcons.General.GearPlain);

        {
            group.setPopup(true);

            // Remove dropdown icon from the button.
            group.getTemplatePresentation().putClientProperty(ActionButton.HIDE_DROPDOWN_ICON, true);

            {
                group.add(new ToolbarAction((int) (mixed >>> 32), component, (int) (mixed << 32 >>> 48),
                        (short) (mixed << 48 >>> 48), shown));

                // Insert predefined actions.
                {
                    group.add(ActionManager.getInstance()
                            .getAction(decodeString(1780585950 + (char) -20697, 1780585950 + 28436, (int) key)));

                    if (runnable != null) {
                        group.add(new RunnableAction(Messages2.message(decodeString(1780585950 + (char) -20696,
                                1780585950 + (char) -21032, (int) key)), runnable));
                    }
                }
            }
        }

        ActionToolbar bar = new ActionToolbar(key ^ 0x71dde1886755L, group);
        bar.setFocusable(true);
        return bar;
    }

    /**
     * Creates an action link with the specified listener.
     */
    static @NotNull ActionLink createActionLink(@Nls @NotNull String name, @NotNull ActionListener handler) {
        return new ActionLink(name, handler);
    }

    /**
     * Creates an action link, which notifies the handler upon click.
     */
    static @NotNull JButton createLinkButton(@NotNull @Nls String name, @NotNull ActionHandler handler) {
        return createActionLink(name, event -> {
            long key = 0x13c2eb5d27c3L ^ 0x72bb9997761L;
            handler.onLinkAction((int) (key >>> 32), (int) (key << 32 >>> 48), (short) (key << 48 >>> 48));
        });
    }

    static @NotNull JButton createExternalLink(long key) {
        ActionLink button = createActionLink(Messages2.message(decodeString(-617601840 - 2425, -617601840 - -14922,
                (int) key)), event -> {
            long seed = 78954039876483L;
            ExternalLinkTarget target =
                    (ExternalLinkTarget) findComponentOfType(event, ExternalLinkTarget.class, seed ^ 0x797c7d94e133L);
            if (target != null) {
                target.onLinkClicked(seed ^ 0x4bbea27098e8L);
            }
        });
        button.setExternalLinkIcon();
        return button;
    }

    static @NotNull JButton createHelpLink(int keyHigh, int keyMiddle, short keyLow) {
        ActionLink button = createActionLink(Messages2.message(decodeString(1911655950 + 3148, -1911655950 - -1492,
                (int) ((long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48))), event -> {
            long seed = 97238312537564L;
            LicenseServerPanel panel =
                    (LicenseServerPanel) findComponentOfType(event, LicenseServerPanel.class, seed ^ 0x66c29907376cL);
            if (panel != null) {
                panel.resetState(seed ^ 0x784e04723ed9L);
            }
        });

        button.setExternalLinkIcon();
        return button;
    }

    private static @Nullable Object findComponentOfType(ActionEvent event, Class<?> type, long key) {
        Object source = event.getSource();
        if (!(source instanceof ActionLink)) return null;

        Component component = ComponentUtil.findParentByCondition((Component) source, candidate -> type.isInstance(candidate));
        if (type.isInstance(component)) {
            return component;
        }
        return null;
    }

    /**
     * Creates and initializes a login card panel.
     */
    static @NotNull LoginCardPanel createContentPanel(@NotNull ComponentContext context,
                                                      @NotNull ActionHandler handler,
                                                      @NotNull JBPanel form,
                                                      long key,
                                                      @NotNull @Nullable JComponent header,
                                                      @Nullable JComponent extra,
                                                      @Nullable Consumer deactivation,
                                                      boolean enabled) {
        LoginCardPanel panel = new LoginCardPanel(context, handler, form, header, extra, deactivation, enabled);
        panel.updateState(key ^ 0x8d25cd89a7aL);
        return panel;
    }

    /**
     * Creates a waiting label panel which shows waiting text with link that cancels waiting.
     */
    static @NotNull JComponent createWaitingLabel(@NotNull ActionHandler handler, long key) {
        Box label = JBBox.createHorizontalBox();

        {
            // Show the process wasn't finished yet.
            JLabel part = new JLabel(IdeBundle.message(decodeString(1138998300 + (char) -4806, 1138998300 + (char) -4166,
                    (int) key)), AnimatedIcon.Default.INSTANCE, 10);
            part.setForeground(JBUI.CurrentTheme.LicenseDialog.getWaitingLabelColor());

            label.add(part);
        }

            // Insert cancellation link.
            ActionLink cancel =
                    createActionLink(IdeBundle.message(decodeString(1138998300 + (char) -4807,
                                    -1138998300 + -(char) -7426, (int) key)),
                            event -> handler.onCancel(0x1a5bc70a5709L ^ 0x51ca500716a7L));
            // Add spacing before the cancel link.
            label.add(Box.createHorizontalStrut(16));
            label.add(cancel);

        return label;
    }

    /**
     * Creates an HTML viewer, which displays the provided text with a font stylesheet.
     */
    static JEditorPane createHtmlPane(long key, @NotNull String text, @NotNull JBFont font) {
        JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
        HtmlBuilder builder = new HtmlBuilder();

        {
            HtmlChunk.Element content = HtmlChunk.tag(decodeString(-908315100 + -(char) -30159, -908315100 - 17487, (int) key))
                    .addRaw(UIUtil.getCssFontDeclaration(font, JBUI.CurrentTheme.LicenseDialog.getTermsAndConditionsForeground(), createBorderColor(key ^ 0x483487ec03c2L), null));

            builder.append(content);
            builder.append(HtmlChunk.raw(text).wrapWith(HtmlChunk.body()));
        }

        pane.setText(builder.wrapWith(HtmlChunk.html()).toString());

        return pane;
    }

    private static @NotNull JBColor createBorderColor(long key) {
        return JBColor.namedColor(decodeString(1312272840 - 2442, 1312272840 + 18211, (int) key),
                new JBColor(new Color(2388147), DarculaColors.BLUE));
    }

    /**
     * Creates a rounded text icon.
     *
     * @see TextIcon
     */
    static @NotNull TextIcon createIconLabel(@NotNull String text) {
        TextIcon icon = new TextIcon(text, new Color(13957847), new Color(4545604), 0);

        icon.setFont(JBFont.medium());
        icon.setRound(16);
        icon.setInsets(JBUI.insets(4, 6, 3, 6));

        return icon;
    }

    // <editor-fold defaultstate="collapsed" desc="Deobfuscation Routines">
    private static String[] decodedStrings;
    private static String[] decodedCache;
    static {
        String[] array = new String[66];
        int idx = 0;
        String rawString = "";
        int len = rawString.length();
        char chunkLength = 18;
        int i = -1;
        int xorKey = 99;
        boolean secondBlock = false;
        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (len == 0) break;
            i++;
            char[] data = rawString.substring(i, i + chunkLength).toCharArray();
            int j = 0;
            do {
                int n;
                switch (j % 7) {
                    case 0:
                        n = 0x01;
                        break;
                    case 1:
                        n = 0x7e;
                        break;
                    case 2:
                        n = 0x0e;
                        break;
                    case 3:
                        n = 0x64;
                        break;
                    case 4:
                        n = 0x20;
                        break;
                    case 5:
                        n = 0x3e;
                        break;
                    default:
                        n = 0x04;
                        break;
                }
                data[j] = (char) (data[j] ^ (xorKey ^ n));
                j++;
            } while (j < data.length);
            array[idx++] = new String(data).intern();
            if ((i += chunkLength) < len) {
                chunkLength = rawString.charAt(i);
                continue;
            }
            if (secondBlock) {
                break;
            }
            // Switch to the second encoded block.
            rawString = "";
            len = rawString.length();
            chunkLength = 11;
            i = -1;
            xorKey = 109;
            secondBlock = true;
        }
        decodedStrings = array;
        decodedCache = new String[66];
    }

    private static String decodeString(int mask, int key, int ctr) {
        int idx = (mask ^ ctr ^ 0xffffc8cc) & 0xffff;
        // the string table is not in the project: an entry it lacks reads as empty
        if (idx >= decodedStrings.length || decodedStrings[idx] == null) return "";
        if (decodedCache[idx] == null) {
            char[] data = decodedStrings[idx].toCharArray();
            int offset;
            switch (data[0] & 0xff) {
                case 0:
                    offset = 114;
                    break;
                case 1:
                    offset = 220;
                    break;
                case 2:
                    offset = 71;
                    break;
                case 3:
                    offset = 148;
                    break;
                case 4:
                    offset = 23;
                    break;
                case 5:
                    offset = 175;
                    break;
                case 6:
                    offset = 188;
                    break;
                case 7:
                    offset = 231;
                    break;
                case 8:
                    offset = 147;
                    break;
                case 9:
                    offset = 112;
                    break;
                case 10:
                    offset = 207;
                    break;
                case 11:
                    offset = 235;
                    break;
                case 12:
                    offset = 28;
                    break;
                case 13:
                    offset = 31;
                    break;
                case 14:
                    offset = 7;
                    break;
                case 15:
                    offset = 229;
                    break;
                case 16:
                    offset = 237;
                    break;
                case 17:
                    offset = 200;
                    break;
                case 18:
                    offset = 146;
                    break;
                case 19:
                    offset = 48;
                    break;
                case 20:
                    offset = 55;
                    break;
                case 21:
                    offset = 100;
                    break;
                case 22:
                    offset = 11;
                    break;
                case 23:
                    offset = 47;
                    break;
                case 24:
                    offset = 116;
                    break;
                case 25:
                    offset = 165;
                    break;
                case 26:
                    offset = 238;
                    break;
                case 27:
                    offset = 69;
                    break;
                case 28:
                    offset = 113;
                    break;
                case 29:
                    offset = 42;
                    break;
                case 30:
                    offset = 236;
                    break;
                case 31:
                    offset = 206;
                    break;
                case 32:
                    offset = 32;
                    break;
                case 33:
                    offset = 49;
                    break;
                case 34:
                    offset = 153;
                    break;
                case 35:
                    offset = 127;
                    break;
                case 36:
                    offset = 181;
                    break;
                case 37:
                    offset = 37;
                    break;
                case 38:
                    offset = 26;
                    break;
                case 39:
                    offset = 91;
                    break;
                case 40:
                    offset = 214;
                    break;
                case 41:
                    offset = 117;
                    break;
                case 42:
                    offset = 60;
                    break;
                case 43:
                    offset = 12;
                    break;
                case 44:
                    offset = 126;
                    break;
                case 45:
                    offset = 8;
                    break;
                case 46:
                    offset = 208;
                    break;
                case 47:
                    offset = 174;
                    break;
                case 48:
                    offset = 251;
                    break;
                case 49:
                    offset = 255;
                    break;
                case 50:
                    offset = 195;
                    break;
                case 51:
                    offset = 143;
                    break;
                case 52:
                    offset = 252;
                    break;
                case 53:
                    offset = 172;
                    break;
                case 54:
                    offset = 10;
                    break;
                case 55:
                    offset = 104;
                    break;
                case 56:
                    offset = 180;
                    break;
                case 57:
                    offset = 133;
                    break;
                case 58:
                    offset = 254;
                    break;
                case 59:
                    offset = 36;
                    break;
                case 60:
                    offset = 74;
                    break;
                case 61:
                    offset = 24;
                    break;
                case 62:
                    offset = 16;
                    break;
                case 63:
                    offset = 121;
                    break;
                case 64:
                    offset = 149;
                    break;
                case 65:
                    offset = 67;
                    break;
                case 66:
                    offset = 177;
                    break;
                case 67:
                    offset = 193;
                    break;
                case 68:
                    offset = 144;
                    break;
                case 69:
                    offset = 210;
                    break;
                case 70:
                    offset = 20;
                    break;
                case 71:
                    offset = 43;
                    break;
                case 72:
                    offset = 197;
                    break;
                case 73:
                    offset = 167;
                    break;
                case 74:
                    offset = 96;
                    break;
                case 75:
                    offset = 25;
                    break;
                case 76:
                    offset = 38;
                    break;
                case 77:
                    offset = 215;
                    break;
                case 78:
                    offset = 179;
                    break;
                case 79:
                    offset = 212;
                    break;
                case 80:
                    offset = 136;
                    break;
                case 81:
                    offset = 92;
                    break;
                case 82:
                    offset = 191;
                    break;
                case 83:
                    offset = 183;
                    break;
                case 84:
                    offset = 65;
                    break;
                case 85:
                    offset = 154;
                    break;
                case 86:
                    offset = 85;
                    break;
                case 87:
                    offset = 4;
                    break;
                case 88:
                    offset = 253;
                    break;
                case 89:
                    offset = 182;
                    break;
                case 90:
                    offset = 93;
                    break;
                case 91:
                    offset = 89;
                    break;
                case 92:
                    offset = 119;
                    break;
                case 93:
                    offset = 184;
                    break;
                case 94:
                    offset = 247;
                    break;
                case 95:
                    offset = 63;
                    break;
                case 96:
                    offset = 73;
                    break;
                case 97:
                    offset = 186;
                    break;
                case 98:
                    offset = 118;
                    break;
                case 99:
                    offset = 75;
                    break;
                case 100:
                    offset = 88;
                    break;
                case 101:
                    offset = 242;
                    break;
                case 102:
                    offset = 111;
                    break;
                case 103:
                    offset = 223;
                    break;
                case 104:
                    offset = 203;
                    break;
                case 105:
                    offset = 21;
                    break;
                case 106:
                    offset = 102;
                    break;
                case 107:
                    offset = 86;
                    break;
                case 108:
                    offset = 66;
                    break;
                case 109:
                    offset = 17;
                    break;
                case 110:
                    offset = 40;
                    break;
                case 111:
                    offset = 13;
                    break;
                case 112:
                    offset = 232;
                    break;
                case 113:
                    offset = 250;
                    break;
                case 114:
                    offset = 101;
                    break;
                case 115:
                    offset = 44;
                    break;
                case 116:
                    offset = 30;
                    break;
                case 117:
                    offset = 161;
                    break;
                case 118:
                    offset = 46;
                    break;
                case 119:
                    offset = 132;
                    break;
                case 120:
                    offset = 51;
                    break;
                case 121:
                    offset = 70;
                    break;
                case 122:
                    offset = 39;
                    break;
                case 123:
                    offset = 216;
                    break;
                case 124:
                    offset = 87;
                    break;
                case 125:
                    offset = 3;
                    break;
                case 126:
                    offset = 77;
                    break;
                case 127:
                    offset = 61;
                    break;
                case 128:
                    offset = 158;
                    break;
                case 129:
                    offset = 156;
                    break;
                case 130:
                    offset = 240;
                    break;
                case 131:
                    offset = 52;
                    break;
                case 132:
                    offset = 108;
                    break;
                case 133:
                    offset = 199;
                    break;
                case 134:
                    offset = 239;
                    break;
                case 135:
                    offset = 140;
                    break;
                case 136:
                    offset = 84;
                    break;
                case 137:
                    offset = 173;
                    break;
                case 138:
                    offset = 141;
                    break;
                case 139:
                    offset = 27;
                    break;
                case 140:
                    offset = 80;
                    break;
                case 141:
                    offset = 78;
                    break;
                case 142:
                    offset = 205;
                    break;
                case 143:
                    offset = 227;
                    break;
                case 144:
                    offset = 128;
                    break;
                case 145:
                    offset = 217;
                    break;
                case 146:
                    offset = 9;
                    break;
                case 147:
                    offset = 189;
                    break;
                case 148:
                    offset = 230;
                    break;
                case 149:
                    offset = 123;
                    break;
                case 150:
                    offset = 171;
                    break;
                case 151:
                    offset = 157;
                    break;
                case 152:
                    offset = 45;
                    break;
                case 153:
                    offset = 5;
                    break;
                case 154:
                    offset = 62;
                    break;
                case 155:
                    offset = 248;
                    break;
                case 156:
                    offset = 72;
                    break;
                case 157:
                    offset = 58;
                    break;
                case 158:
                    offset = 138;
                    break;
                case 159:
                    offset = 107;
                    break;
                case 160:
                    offset = 33;
                    break;
                case 161:
                    offset = 185;
                    break;
                case 162:
                    offset = 59;
                    break;
                case 163:
                    offset = 18;
                    break;
                case 164:
                    offset = 115;
                    break;
                case 165:
                    offset = 105;
                    break;
                case 166:
                    offset = 219;
                    break;
                case 167:
                    offset = 176;
                    break;
                case 168:
                    offset = 213;
                    break;
                case 169:
                    offset = 22;
                    break;
                case 170:
                    offset = 0;
                    break;
                case 171:
                    offset = 218;
                    break;
                case 172:
                    offset = 159;
                    break;
                case 173:
                    offset = 122;
                    break;
                case 174:
                    offset = 204;
                    break;
                case 175:
                    offset = 196;
                    break;
                case 176:
                    offset = 56;
                    break;
                case 177:
                    offset = 134;
                    break;
                case 178:
                    offset = 64;
                    break;
                case 179:
                    offset = 34;
                    break;
                case 180:
                    offset = 224;
                    break;
                case 181:
                    offset = 15;
                    break;
                case 182:
                    offset = 198;
                    break;
                case 183:
                    offset = 79;
                    break;
                case 184:
                    offset = 14;
                    break;
                case 185:
                    offset = 150;
                    break;
                case 186:
                    offset = 241;
                    break;
                case 187:
                    offset = 81;
                    break;
                case 188:
                    offset = 110;
                    break;
                case 189:
                    offset = 194;
                    break;
                case 190:
                    offset = 35;
                    break;
                case 191:
                    offset = 244;
                    break;
                case 192:
                    offset = 109;
                    break;
                case 193:
                    offset = 228;
                    break;
                case 194:
                    offset = 209;
                    break;
                case 195:
                    offset = 53;
                    break;
                case 196:
                    offset = 19;
                    break;
                case 197:
                    offset = 155;
                    break;
                case 198:
                    offset = 6;
                    break;
                case 199:
                    offset = 166;
                    break;
                case 200:
                    offset = 168;
                    break;
                case 201:
                    offset = 151;
                    break;
                case 202:
                    offset = 192;
                    break;
                case 203:
                    offset = 125;
                    break;
                case 204:
                    offset = 201;
                    break;
                case 205:
                    offset = 190;
                    break;
                case 206:
                    offset = 245;
                    break;
                case 207:
                    offset = 249;
                    break;
                case 208:
                    offset = 243;
                    break;
                case 209:
                    offset = 103;
                    break;
                case 210:
                    offset = 120;
                    break;
                case 211:
                    offset = 164;
                    break;
                case 212:
                    offset = 137;
                    break;
                case 213:
                    offset = 68;
                    break;
                case 214:
                    offset = 57;
                    break;
                case 215:
                    offset = 169;
                    break;
                case 216:
                    offset = 41;
                    break;
                case 217:
                    offset = 99;
                    break;
                case 218:
                    offset = 160;
                    break;
                case 219:
                    offset = 83;
                    break;
                case 220:
                    offset = 97;
                    break;
                case 221:
                    offset = 142;
                    break;
                case 222:
                    offset = 170;
                    break;
                case 223:
                    offset = 163;
                    break;
                case 224:
                    offset = 162;
                    break;
                case 225:
                    offset = 135;
                    break;
                case 226:
                    offset = 178;
                    break;
                case 227:
                    offset = 152;
                    break;
                case 228:
                    offset = 131;
                    break;
                case 229:
                    offset = 226;
                    break;
                case 230:
                    offset = 98;
                    break;
                case 231:
                    offset = 95;
                    break;
                case 232:
                    offset = 139;
                    break;
                case 233:
                    offset = 187;
                    break;
                case 234:
                    offset = 2;
                    break;
                case 235:
                    offset = 129;
                    break;
                case 236:
                    offset = 211;
                    break;
                case 237:
                    offset = 202;
                    break;
                case 238:
                    offset = 246;
                    break;
                case 239:
                    offset = 222;
                    break;
                case 240:
                    offset = 50;
                    break;
                case 241:
                    offset = 225;
                    break;
                case 242:
                    offset = 1;
                    break;
                case 243:
                    offset = 124;
                    break;
                case 244:
                    offset = 233;
                    break;
                case 245:
                    offset = 54;
                    break;
                case 246:
                    offset = 145;
                    break;
                case 247:
                    offset = 76;
                    break;
                case 248:
                    offset = 221;
                    break;
                case 249:
                    offset = 90;
                    break;
                case 250:
                    offset = 106;
                    break;
                case 251:
                    offset = 234;
                    break;
                case 252:
                    offset = 82;
                    break;
                case 253:
                    offset = 130;
                    break;
                case 254:
                    offset = 29;
                    break;
                default:
                    offset = 94;
                    break;
            }
            int mixed = key ^ ctr;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < data.length; i++) {
                if (i % 2 == 0) {
                    data[i] = (char) (data[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ data[i]) & 0xff;
                } else {
                    data[i] = (char) (data[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ data[i]) & 0xff;
                }
            }
            decodedCache[idx] = new String(data).intern();
        }
        return decodedCache[idx];
    }
    // </editor-fold>

}
