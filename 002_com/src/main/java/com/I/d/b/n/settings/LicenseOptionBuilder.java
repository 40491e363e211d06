package com.I.d.b.n.settings;

import com.I.d.b.licensing.DataItem;
import com.I.d.b.licensing.Key2;
import com.I.d.b.paidplugins.LicenseContext2;
import com.intellij.ide.ui.laf.darcula.ui.DarculaRadioButtonUI;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.ColorUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.dsl.builder.components.DslLabel;
import com.intellij.ui.dsl.builder.components.DslLabelType;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.HTMLEditorKit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseOptionBuilder {
    @NotNull
    private final LicenseContext2 messages;
    @Nullable
    private Font font;
    private int gap;
    @Nullable
    private Key2 license;
    private boolean showButton;
    private boolean showDetails;
    private static final String[] strings;
    private static final String[] cache;

    // Unpacks the encoded string table; each chunk is XOR-decoded with a position-dependent mask.
    static {
        String[] decoded = new String[26];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0015';
        int offset = -1;
        outer:
        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (packedLength == 0) {
                strings = decoded;
                cache = new String[26];
                break;
            }
            int key = 74;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                boolean checkEnd = charCount > 1;
                while (true) {
                    if (checkEnd) {
                        if (charCount <= pos) {
                            String value = new String(chars).intern();
                            if (stage == 0) {
                                decoded[count++] = value;
                                if ((offset += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(offset);
                                } else {
                                    strings = decoded;
                                    cache = new String[26];
                                    break outer;
                                }
                            } else {
                                decoded[count++] = value;
                                if ((offset += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(offset);
                                    continue outer;
                                }
                                packed = "";
                                packedLength = ""
                                        .length();
                                chunkLength = '\u0013';
                                offset = -1;
                            }
                            key = 55;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        checkEnd = false;
                        continue;
                    }
                    int index = pos;
                    while (true) {
                        char ch = chars[index];
                        int mask;
                        switch (pos % 7) {
                            case 0:
                                mask = 28;
                                break;
                            case 1:
                                mask = 85;
                                break;
                            case 2:
                                mask = 85;
                                break;
                            case 3:
                                mask = 10;
                                break;
                            case 4:
                                mask = 16;
                                break;
                            case 5:
                                mask = 1;
                                break;
                            default:
                                mask = 88;
                                break;
                        }
                        chars[index] = (char) (ch ^ (key ^ mask));
                        pos++;
                        if (key != 0) {
                            checkEnd = true;
                            break;
                        }
                        index = key;
                    }
                }
            }
        }
    }

    LicenseOptionBuilder(@NotNull LicenseContext2 messages) {
        this.gap = 4;
        this.showButton = false;
        this.messages = messages;
    }

    LicenseOptionBuilder setLicense(@Nullable Key2 license) {
        this.license = license;
        return this;
    }

    LicenseOptionBuilder setFont(@NotNull Font font) {
        this.font = font;
        return this;
    }

    LicenseOptionBuilder withLargeGap() {
        this.gap = 16;
        return this;
    }

    @NotNull
    LicenseOptionBuilder withButton() {
        this.showButton = true;
        return this;
    }

    @NotNull
    LicenseOptionBuilder withDetails() {
        this.showDetails = true;
        return this;
    }

    @NotNull
    JComponent createPanel(@NotNull long key, @NotNull DataItem ctx) {
        long rowKey = key ^ 0x1d14783afed9L;
        JBPanel panel = UiFactory.newFlowPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        GroupLayout.ParallelGroup hGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
        layout.setHorizontalGroup(hGroup);
        layout.setVerticalGroup(vGroup);
        layoutRadioRow(rowKey, ctx, layout, hGroup, vGroup);
        return panel;
    }

    @Nullable
    JRadioButton layoutRadioRow(@NotNull long key, @NotNull DataItem ctx, @NotNull GroupLayout layout, @NotNull GroupLayout.ParallelGroup hGroup, @NotNull GroupLayout.SequentialGroup vGroup) {
        // Per-call keys handed on to the message lookups and the HTML pane.
        long iconKey = key ^ 0x48db474b6f50L;
        long purchaseKey = key ^ 0x6b13372a276cL;
        int purchaseKeyHigh = (int) (purchaseKey >>> 32);
        int purchaseKeyMid = (int) (purchaseKey << 32 >>> 48);
        int purchaseKeyLow = (int) (purchaseKey << 48 >>> 48);
        long detailsKey = key ^ 0x2bacb61139fcL;
        long idKey = key ^ 0x183c59b4348L;
        long linksKey = key ^ 0x603dab915b3bL;
        long paneKey = key ^ 0x3df585b963e4L;
        int paneKeyHigh = (int) (paneKey >>> 32);
        int paneKeyMid = (int) (paneKey << 32 >>> 48);
        int paneKeyLow = (int) (paneKey << 48 >>> 48);

        String optionName = this.license == null ? "" : this.messages.formatKey(this.license);
        JRadioButton radio = null;
        if (this.showButton) {
            radio = UiFactory.createRadioButton(optionName);
        }

        JComponent nameComponent = radio != null ? radio : new JLabel(optionName);
        if (this.font != null) {
            nameComponent.setFont(this.font);
        }

        JLabel iconLabel = new JLabel();
        String iconPath = this.messages.formatOptional(iconKey, ctx);
        if (iconPath != null) {
            iconLabel.setIcon(UiFactory.createIconLabel(iconPath));
        }

        JComponent purchase = createLabel(this.messages.formatWithPrefix(purchaseKeyHigh, ctx, purchaseKeyMid, (short) purchaseKeyLow));
        String detailsText = this.messages.formatDateTime(ctx, detailsKey);
        JComponent details = null;
        if (detailsText != null) {
            details = createLabel(detailsText);
        }

        String idText = this.messages.formatProperty(idKey, ctx);
        JComponent id = null;
        if (idText != null) {
            id = createLabel(idText);
            id.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseIdColor());
        }

        String infoText = this.messages.getText(ctx);
        JComponent info = null;
        if (infoText != null) {
            info = createLabel(infoText);
        }

        String linksMessage = null;
        JSeparator separator = null;
        JComponent links = null;
        if (this.showDetails && this.license != null) {
            linksMessage = this.messages.formatWithMnemonic(ctx, linksKey, this.license);
        }

        if (linksMessage != null) {
            separator = LicensePanel.createSeparator(true);
            links = createHtmlPane(paneKeyHigh, paneKeyMid, (short) paneKeyLow, linksMessage);
        }

        int textOffset = radio == null ? 0 : getTextOffset(radio);
        GroupLayout.ParallelGroup licenseGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        licenseGroup.addComponent(purchase);
        GroupLayout.SequentialGroup idRow = layout.createSequentialGroup();
        if (details != null) {
            idRow.addComponent(details).addGap(JBUI.scale(12));
        }

        if (id != null) {
            idRow.addComponent(id);
        }

        licenseGroup.addGroup(idRow);
        if (info != null) {
            licenseGroup.addComponent(info);
        }

        if (linksMessage != null) {
            licenseGroup.addGap(JBUI.scale(16));
            licenseGroup.addComponent(separator, 0, 0, Integer.MAX_VALUE);
            licenseGroup.addGap(JBUI.scale(16));
            licenseGroup.addComponent(links);
        }

        hGroup.addGroup(layout.createSequentialGroup().addComponent(nameComponent).addGap(JBUI.scale(8)).addComponent(iconLabel)).addGroup(textOffset == 0 ? licenseGroup : layout.createSequentialGroup().addGap(JBUI.scale(textOffset)).addGroup(licenseGroup));
        GroupLayout.SequentialGroup row1v = layout.createSequentialGroup();
        row1v.addComponent(purchase);
        GroupLayout.ParallelGroup row2h = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        if (details != null) {
            row2h.addComponent(details);
        }

        if (id != null) {
            row2h.addComponent(id);
        }

        row1v.addGroup(row2h);
        if (info != null) {
            row1v.addComponent(info);
        }

        if (linksMessage != null) {
            row1v.addGap(JBUI.scale(16));
            row1v.addComponent(separator, 0, 0, JBUI.scale(1));
            row1v.addGap(JBUI.scale(16));
            row1v.addComponent(links);
        }

        vGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(nameComponent).addComponent(iconLabel)).addGap(JBUI.scale(this.gap)).addGroup(row1v);
        JRadioButton result = radio;
        return result;
    }

    private static int getTextOffset(@NotNull JRadioButton radio) {
        ButtonUI ui = radio.getUI();
        return !(ui instanceof DarculaRadioButtonUI) ? 28 : ((DarculaRadioButtonUI) ui).getTextRect(radio).x;
    }

    @NotNull
    private static JComponent createLabel(@NlsSafe @NotNull String text) {
        JLabel label = new JLabel(text);
        label.setFont(JBFont.medium());
        label.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseDetailsColor());
        return label;
    }

    @NotNull
    private static JComponent createHtmlPane(@NlsSafe int keyHigh, int keyMid, short keyLow, @NlsSafe String text) {
        long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        HTMLEditorKit kit = new HTMLEditorKitBuilder().build();
        kit.getStyleSheet().addRule(decode(3669960 + 15658, 3669960 + 13653, (int) key));
        kit.getStyleSheet().addRule(decode(3669960 + 15659, 3669960 + 10587, (int) key));
        JEditorPane editorPane = new DslLabel(DslLabelType.LABEL);
        editorPane.setFont(JBFont.medium());
        editorPane.setEditorKit(kit);
        editorPane.addHyperlinkListener(BrowserHyperlinkListener.INSTANCE);
        HtmlChunk.Element chunk = HtmlChunk.raw(text).wrapWith(HtmlChunk.div()).attr(decode(3669960 + 15656, 3669960 + 18536, (int) key), ColorUtil.toHex(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseDetailsColor()));
        HtmlBuilder builder = (new HtmlBuilder()).append(chunk);
        editorPane.setText(builder.toString());
        editorPane.putClientProperty(decode(3669960 + 15657, 3669960 + 1450, (int) key), StringUtil.stripHtml(editorPane.getText(), " "));
        return editorPane;
    }

    // Decodes (and caches) an entry of the string table from the given index and key values.
    private static String decode(int index, int seed, int key) {
        int slot = (index ^ key ^ 0x2cf2) & 0xffff;
        // the string table is not in the project: an entry it lacks reads as empty
        if (slot >= strings.length || strings[slot] == null) return "";
        if (cache[slot] == null) {
            char[] chars = strings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 24;
                    break;
                case 1:
                    shift = 255;
                    break;
                case 2:
                    shift = 196;
                    break;
                case 3:
                    shift = 106;
                    break;
                case 4:
                    shift = 111;
                    break;
                case 5:
                    shift = 236;
                    break;
                case 6:
                    shift = 109;
                    break;
                case 7:
                    shift = 145;
                    break;
                case 8:
                    shift = 57;
                    break;
                case 9:
                    shift = 113;
                    break;
                case 10:
                    shift = 135;
                    break;
                case 11:
                    shift = 249;
                    break;
                case 12:
                    shift = 165;
                    break;
                case 13:
                    shift = 154;
                    break;
                case 14:
                    shift = 126;
                    break;
                case 15:
                    shift = 237;
                    break;
                case 16:
                    shift = 35;
                    break;
                case 17:
                    shift = 155;
                    break;
                case 18:
                    shift = 15;
                    break;
                case 19:
                    shift = 84;
                    break;
                case 20:
                    shift = 133;
                    break;
                case 21:
                    shift = 147;
                    break;
                case 22:
                    shift = 134;
                    break;
                case 23:
                    shift = 81;
                    break;
                case 24:
                    shift = 27;
                    break;
                case 25:
                    shift = 140;
                    break;
                case 26:
                    shift = 40;
                    break;
                case 27:
                    shift = 157;
                    break;
                case 28:
                    shift = 167;
                    break;
                case 29:
                    shift = 120;
                    break;
                case 30:
                    shift = 228;
                    break;
                case 31:
                    shift = 252;
                    break;
                case 32:
                    shift = 77;
                    break;
                case 33:
                    shift = 205;
                    break;
                case 34:
                    shift = 100;
                    break;
                case 35:
                    shift = 127;
                    break;
                case 36:
                    shift = 219;
                    break;
                case 37:
                    shift = 3;
                    break;
                case 38:
                    shift = 31;
                    break;
                case 39:
                    shift = 250;
                    break;
                case 40:
                    shift = 37;
                    break;
                case 41:
                    shift = 61;
                    break;
                case 42:
                    shift = 230;
                    break;
                case 43:
                    shift = 172;
                    break;
                case 44:
                    shift = 107;
                    break;
                case 45:
                    shift = 58;
                    break;
                case 46:
                    shift = 20;
                    break;
                case 47:
                    shift = 125;
                    break;
                case 48:
                    shift = 156;
                    break;
                case 49:
                    shift = 203;
                    break;
                case 50:
                    shift = 216;
                    break;
                case 51:
                    shift = 251;
                    break;
                case 52:
                    shift = 55;
                    break;
                case 53:
                    shift = 152;
                    break;
                case 54:
                    shift = 171;
                    break;
                case 55:
                    shift = 26;
                    break;
                case 56:
                    shift = 227;
                    break;
                case 57:
                    shift = 79;
                    break;
                case 58:
                    shift = 128;
                    break;
                case 59:
                    shift = 94;
                    break;
                case 60:
                    shift = 221;
                    break;
                case 61:
                    shift = 90;
                    break;
                case 62:
                    shift = 232;
                    break;
                case 63:
                    shift = 161;
                    break;
                case 64:
                    shift = 222;
                    break;
                case 65:
                    shift = 6;
                    break;
                case 66:
                    shift = 202;
                    break;
                case 67:
                    shift = 63;
                    break;
                case 68:
                    shift = 115;
                    break;
                case 69:
                    shift = 121;
                    break;
                case 70:
                    shift = 148;
                    break;
                case 71:
                    shift = 184;
                    break;
                case 72:
                    shift = 215;
                    break;
                case 73:
                    shift = 70;
                    break;
                case 74:
                    shift = 209;
                    break;
                case 75:
                    shift = 19;
                    break;
                case 76:
                    shift = 41;
                    break;
                case 77:
                    shift = 71;
                    break;
                case 78:
                    shift = 65;
                    break;
                case 79:
                    shift = 178;
                    break;
                case 80:
                    shift = 69;
                    break;
                case 81:
                    shift = 163;
                    break;
                case 82:
                    shift = 82;
                    break;
                case 83:
                    shift = 91;
                    break;
                case 84:
                    shift = 211;
                    break;
                case 85:
                    shift = 60;
                    break;
                case 86:
                    shift = 158;
                    break;
                case 87:
                    shift = 254;
                    break;
                case 88:
                    shift = 235;
                    break;
                case 89:
                    shift = 166;
                    break;
                case 90:
                    shift = 49;
                    break;
                case 91:
                    shift = 114;
                    break;
                case 92:
                    shift = 180;
                    break;
                case 93:
                    shift = 182;
                    break;
                case 94:
                    shift = 188;
                    break;
                case 95:
                    shift = 144;
                    break;
                case 96:
                    shift = 176;
                    break;
                case 97:
                    shift = 74;
                    break;
                case 98:
                    shift = 214;
                    break;
                case 99:
                    shift = 32;
                    break;
                case 100:
                    shift = 38;
                    break;
                case 101:
                    shift = 48;
                    break;
                case 102:
                    shift = 28;
                    break;
                case 103:
                    shift = 103;
                    break;
                case 104:
                    shift = 102;
                    break;
                case 105:
                    shift = 73;
                    break;
                case 106:
                    shift = 246;
                    break;
                case 107:
                    shift = 241;
                    break;
                case 108:
                    shift = 105;
                    break;
                case 109:
                    shift = 21;
                    break;
                case 110:
                    shift = 95;
                    break;
                case 111:
                    shift = 116;
                    break;
                case 112:
                    shift = 76;
                    break;
                case 113:
                    shift = 56;
                    break;
                case 114:
                    shift = 225;
                    break;
                case 115:
                    shift = 2;
                    break;
                case 116:
                    shift = 137;
                    break;
                case 117:
                    shift = 185;
                    break;
                case 118:
                    shift = 193;
                    break;
                case 119:
                    shift = 67;
                    break;
                case 120:
                    shift = 242;
                    break;
                case 121:
                    shift = 201;
                    break;
                case 122:
                    shift = 25;
                    break;
                case 123:
                    shift = 198;
                    break;
                case 124:
                    shift = 200;
                    break;
                case 125:
                    shift = 238;
                    break;
                case 126:
                    shift = 98;
                    break;
                case 127:
                    shift = 177;
                    break;
                case 128:
                    shift = 72;
                    break;
                case 129:
                    shift = 190;
                    break;
                case 130:
                    shift = 175;
                    break;
                case 131:
                    shift = 87;
                    break;
                case 132:
                    shift = 104;
                    break;
                case 133:
                    shift = 170;
                    break;
                case 134:
                    shift = 129;
                    break;
                case 135:
                    shift = 195;
                    break;
                case 136:
                    shift = 54;
                    break;
                case 137:
                    shift = 199;
                    break;
                case 138:
                    shift = 138;
                    break;
                case 139:
                    shift = 136;
                    break;
                case 140:
                    shift = 29;
                    break;
                case 141:
                    shift = 173;
                    break;
                case 142:
                    shift = 197;
                    break;
                case 143:
                    shift = 206;
                    break;
                case 144:
                    shift = 245;
                    break;
                case 145:
                    shift = 119;
                    break;
                case 146:
                    shift = 213;
                    break;
                case 147:
                    shift = 18;
                    break;
                case 148:
                    shift = 191;
                    break;
                case 149:
                    shift = 212;
                    break;
                case 150:
                    shift = 83;
                    break;
                case 151:
                    shift = 181;
                    break;
                case 152:
                    shift = 52;
                    break;
                case 153:
                    shift = 240;
                    break;
                case 154:
                    shift = 204;
                    break;
                case 155:
                    shift = 110;
                    break;
                case 156:
                    shift = 139;
                    break;
                case 157:
                    shift = 34;
                    break;
                case 158:
                    shift = 10;
                    break;
                case 159:
                    shift = 23;
                    break;
                case 160:
                    shift = 30;
                    break;
                case 161:
                    shift = 141;
                    break;
                case 162:
                    shift = 217;
                    break;
                case 163:
                    shift = 7;
                    break;
                case 164:
                    shift = 13;
                    break;
                case 165:
                    shift = 62;
                    break;
                case 166:
                    shift = 143;
                    break;
                case 167:
                    shift = 47;
                    break;
                case 168:
                    shift = 162;
                    break;
                case 169:
                    shift = 99;
                    break;
                case 170:
                    shift = 239;
                    break;
                case 171:
                    shift = 218;
                    break;
                case 172:
                    shift = 192;
                    break;
                case 173:
                    shift = 112;
                    break;
                case 174:
                    shift = 36;
                    break;
                case 175:
                    shift = 233;
                    break;
                case 176:
                    shift = 224;
                    break;
                case 177:
                    shift = 16;
                    break;
                case 178:
                    shift = 243;
                    break;
                case 179:
                    shift = 169;
                    break;
                case 180:
                    shift = 117;
                    break;
                case 181:
                    shift = 122;
                    break;
                case 182:
                    shift = 248;
                    break;
                case 183:
                    shift = 234;
                    break;
                case 184:
                    shift = 85;
                    break;
                case 185:
                    shift = 101;
                    break;
                case 186:
                    shift = 78;
                    break;
                case 187:
                    shift = 43;
                    break;
                case 188:
                    shift = 1;
                    break;
                case 189:
                    shift = 130;
                    break;
                case 190:
                    shift = 164;
                    break;
                case 191:
                    shift = 146;
                    break;
                case 192:
                    shift = 150;
                    break;
                case 193:
                    shift = 174;
                    break;
                case 194:
                    shift = 11;
                    break;
                case 195:
                    shift = 9;
                    break;
                case 196:
                    shift = 160;
                    break;
                case 197:
                    shift = 159;
                    break;
                case 198:
                    shift = 108;
                    break;
                case 199:
                    shift = 179;
                    break;
                case 200:
                    shift = 229;
                    break;
                case 201:
                    shift = 5;
                    break;
                case 202:
                    shift = 153;
                    break;
                case 203:
                    shift = 68;
                    break;
                case 204:
                    shift = 22;
                    break;
                case 205:
                    shift = 75;
                    break;
                case 206:
                    shift = 45;
                    break;
                case 207:
                    shift = 226;
                    break;
                case 208:
                    shift = 118;
                    break;
                case 209:
                    shift = 207;
                    break;
                case 210:
                    shift = 149;
                    break;
                case 211:
                    shift = 33;
                    break;
                case 212:
                    shift = 253;
                    break;
                case 213:
                    shift = 93;
                    break;
                case 214:
                    shift = 96;
                    break;
                case 215:
                    shift = 46;
                    break;
                case 216:
                    shift = 189;
                    break;
                case 217:
                    shift = 64;
                    break;
                case 218:
                    shift = 0;
                    break;
                case 219:
                    shift = 186;
                    break;
                case 220:
                    shift = 247;
                    break;
                case 221:
                    shift = 39;
                    break;
                case 222:
                    shift = 42;
                    break;
                case 223:
                    shift = 14;
                    break;
                case 224:
                    shift = 168;
                    break;
                case 225:
                    shift = 123;
                    break;
                case 226:
                    shift = 88;
                    break;
                case 227:
                    shift = 97;
                    break;
                case 228:
                    shift = 124;
                    break;
                case 229:
                    shift = 187;
                    break;
                case 230:
                    shift = 131;
                    break;
                case 231:
                    shift = 51;
                    break;
                case 232:
                    shift = 244;
                    break;
                case 233:
                    shift = 210;
                    break;
                case 234:
                    shift = 17;
                    break;
                case 235:
                    shift = 53;
                    break;
                case 236:
                    shift = 194;
                    break;
                case 237:
                    shift = 50;
                    break;
                case 238:
                    shift = 86;
                    break;
                case 239:
                    shift = 208;
                    break;
                case 240:
                    shift = 44;
                    break;
                case 241:
                    shift = 89;
                    break;
                case 242:
                    shift = 92;
                    break;
                case 243:
                    shift = 132;
                    break;
                case 244:
                    shift = 59;
                    break;
                case 245:
                    shift = 80;
                    break;
                case 246:
                    shift = 151;
                    break;
                case 247:
                    shift = 4;
                    break;
                case 248:
                    shift = 183;
                    break;
                case 249:
                    shift = 231;
                    break;
                case 250:
                    shift = 220;
                    break;
                case 251:
                    shift = 8;
                    break;
                case 252:
                    shift = 142;
                    break;
                case 253:
                    shift = 223;
                    break;
                case 254:
                    shift = 66;
                    break;
                default:
                    shift = 12;
                    break;
            }

            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int i = 0; i < chars.length; i++) {
                char ch = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }

            cache[slot] = new String(chars).intern();
        }

        return cache[slot];
    }
}
