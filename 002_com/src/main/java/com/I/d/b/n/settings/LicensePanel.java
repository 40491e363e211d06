package com.I.d.b.n.settings;

import com.I.d.b.licensing.Key2;
import com.I.d.b.licensing.Messages2;
import com.I.d.b.licensing.CacheEntry2;
import com.I.d.b.paidplugins.ComponentContext;
import com.I.d.b.paidplugins.LicenseContext2;
import com.I.d.b.paidplugins.LicenseOwner;
import com.lorvovel.ui.ActionHandler;
import com.lorvovel.ui.ConnectionState;
import com.lorvovel.ui.LicenseFlags;
import com.lorvovel.ui.LicenseHolder;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicensePanel extends BasePanel2<ConnectionState> {
  @NotNull
  private final LicenseContext2 context;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Builds the encoded string table read by decodeString.
  static {
    String[] parts = new String[38];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char partLength = '\u0006';
    int position = -1;
    int mask = 31;
    boolean lastBlob = false;
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (blobLength == 0) break;
      position++;
      char[] chars = blob.substring(position, position + partLength).toCharArray();
      int i = 0;
      do {
        int k;
        switch (i % 7) {
          case 0 -> k = 98;
          case 1 -> k = 6;
          case 2 -> k = 117;
          case 3 -> k = 32;
          case 4 -> k = 53;
          case 5 -> k = 119;
          default -> k = 106;
        }
        chars[i] = (char) (chars[i] ^ (mask ^ k));
        i++;
      } while (i < chars.length);
      parts[count++] = new String(chars).intern();
      position += partLength;
      if (position < blobLength) {
        partLength = blob.charAt(position);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      partLength = '\n';
      position = -1;
      mask = 121;
      lastBlob = true;
    }
    encodedStrings = parts;
    decodedStrings = new String[38];
  }

  private static int getRowGap() {
    return 8;
  }

  LicensePanel(@NotNull ComponentContext services, @NotNull ConnectionState component, @NotNull LicenseContext2 context,
                      long salt) {
    super(component);
    int a = (int) ((0L ^ salt ^ 0x2c8bee87955cL) >>> 32);
    int b = (int) ((0L ^ salt ^ 0x2c8bee87955cL) << 32 >>> 48);
    int c = (int) ((0L ^ salt ^ 0x2c8bee87955cL) << 48 >>> 48);

    setLayout(new BorderLayout());
    this.context = context;
    setBorder(createBorder());
    component.subscribe(ConnectionState.LICENSE_EVENT, a, LicenseFlags.DEFAULT, (Consumer<Pair>) pair -> {
      long seed = 64671754962755L;
      setBorder(createBorder());

      LicenseHolder fromUpdater = (LicenseHolder) pair.getFirst();

      Key2 key = (Key2) pair.getSecond();
      if (fromUpdater == null || fromUpdater.isEnabled()) {
        setContent(seed ^ 0x608b56439643L, createItemPanel(fromUpdater, seed ^ 0x3e695bd5bcc9L));
        return;
      }

      List<CacheEntry2> entries = (List<CacheEntry2>) fromUpdater.getValue();
      if (entries == null) {
        return;
      }
      if (entries.isEmpty()) {
        setContent(seed ^ 0x608b56439643L, createFooterRow(seed ^ 0x645a2b5556cdL));
        return;
      }

      final int count = entries.size();
      if (count == 1) {
        long rowKey = seed ^ 0x4c7e60c62085L;
        setContent(seed ^ 0x608b56439643L, createLicenseRow(entries.get(0), key, (int) (rowKey >>> 32),
                                                            (int) (rowKey << 32 >>> 48), (short) (rowKey << 48 >>> 48)));
      }
      else {
        long groupKey = seed ^ 0x1bb757b98557L;
        setContent(seed ^ 0x608b56439643L, createRadioGroup((int) (groupKey >>> 32), (int) (groupKey << 32 >>> 48), entries,
                                                            (short) (groupKey << 48 >>> 48), key));
      }
    }, b, (short) c);
  }

  @NotNull
  final Border createBorder() {
    return JBUI.Borders.empty(createInsets());
  }

  @NotNull
  private JBInsets createInsets() {
    return new JBInsets(JBUI.scale(UiTheme.getGap()), getSideMargin(), 0, getSideMargin());
  }

  @NotNull
  final Border createPaddedBorder() {
    final int delta = getSideMargin() - getPadding();
    return JBUI.Borders.empty(4, delta, 8, delta);
  }

  static int getPadding() {
    return 16;
  }

  @Override
  void update(long salt) {
    // Intentionally empty.
  }

  private void setContent(@NotNull long salt, @NotNull JComponent content) {
    removeAll();
    add(content, decodeString(-961005240 - -18651, 961005240 - (char) -31517, (int) salt));
    revalidate();
    repaint();
  }

  @NotNull
  private static JComponent createItemPanel(final LicenseHolder holder, long salt) {
    JBPanel root = UiFactory.newFlowPanel();
    Border border = createPanelBorder();

    root.setBorder(border);

    GroupLayout layout = new GroupLayout(root);
    root.setLayout(layout);

    GroupLayout.SequentialGroup horizontal, vertical;

    layout.setHorizontalGroup(horizontal = layout.createSequentialGroup());
    layout.setVerticalGroup(vertical = layout.createSequentialGroup());

    String message = Messages2.get(decodeString(-886164270 - -29654, 886164270 - 31042, (int) salt));
    JLabel caption = new JLabel(message);

    caption.setIcon(AnimatedIcon.Default.INSTANCE);

    String updateCaption = Messages2.get(decodeString(-886164270 - -29657, -886164270 - -(char) -18987, (int) salt));

    ActionLink link = UiFactory.createActionLink(updateCaption, (e) -> {
      holder.activate();
    });

    horizontal.addComponent(caption)
      .addGap(JBUI.scale(getPadding()))
      .addComponent(link)
      .addGap(0, 0, Short.MAX_VALUE);
    vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(caption).addComponent(link))
      .addGap(0, 0, Short.MAX_VALUE);

    return root;
  }

  @NotNull
  private static JBEmptyBorder createPanelBorder() {
    return JBUI.Borders.empty(15, 0, 18, 0);
  }

  @NotNull
  private JComponent createFooterRow(long salt) {
    long rowKey = salt ^ 0x6d03a2db84dcL;

    LicenseHolder entryHolder = (LicenseHolder) connection.lookup(salt ^ 0x2426995ecb96L, ActionHandler.INSTANCE);
    LicenseOwner owner = entryHolder == null ? null : (LicenseOwner) entryHolder.getValue();
    String ownerName = owner == null ? null : owner.getName();
    String msg = Messages2.get(decodeString(-1146207150 - 420, -1146207150 - -8897, (int) salt), StringUtil.notNullize(ownerName));
    JComponent text = new JLabel(msg);
    String caption = Messages2.get(decodeString(-1146207150 - 425, -1146207150 - 10800, (int) salt));
    final JButton buyBtn = UiFactory.createButton(caption);

    buyBtn.setHorizontalTextPosition(SwingConstants.LEFT);
    buyBtn.setIcon(AllIcons.Ide.External_link_arrow);
    buyBtn.addActionListener(e -> ((ConnectionState) connection).openUrl(0x62686bc1fb3cL ^ 0x2e6899615f1eL));
    bindButton(buyBtn, salt ^ 0x102d21b0eff9L);
    decorateButton(buyBtn);

    JComponent row = UiFactory.createRow((int) (rowKey >>> 32), (int) (rowKey << 32 >>> 48), (short) (rowKey << 48 >>> 48),
                                         buyBtn, createSecondaryLink(salt ^ 0x7e724e4a7987L), createSignInLink(salt ^ 0x782eeb528bdL));

    return createPairPanel(text, row);
  }

  @NotNull
  private JComponent createLicenseRow(@NotNull CacheEntry2 entry, @Nullable Key2 key, int a, int b, short c) {
    long salt = ((long) a << 32) | (((long) b << 48) >>> 32) | (((long) c << 48) >>> 48);
    long rowKey = salt ^ 0x4527e948f294L;

    LicenseOptionBuilder optionBuilder = new LicenseOptionBuilder(context).setLicense(key);
    JBBox box = JBBox.createHorizontalBox();
    JComponent licenseRow = optionBuilder.createPanel(salt ^ 0x14670d86eafbL, entry);
    box.add(licenseRow);
    box.add(Box.createHorizontalGlue());
    return createPairPanel(box,
                           UiFactory.createRow((int) (rowKey >>> 32), (int) (rowKey << 32 >>> 48), (short) (rowKey << 48 >>> 48),
                                               createButton(() -> entry, salt ^ 0x6baa4119f430L),
                                               createSecondaryLink(salt ^ 0x565605d90fcfL),
                                               createSignInLink(salt ^ 0x2fa6a5265ef5L)));
  }

  @NotNull
  private JComponent createRadioGroup(int a, @Nullable int b, @NotNull List<CacheEntry2> entries, short option, @Nullable Key2 key) {
    long salt = ((long) a << 32) | (((long) b << 48) >>> 32) | (((long) option << 48) >>> 48);
    long rowKey = salt ^ 0x12eede375746L;
    LicenseOptionBuilder optionBuilder = new LicenseOptionBuilder(context).setLicense(key).withButton();
    JBPanel panel = UiFactory.newFlowPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    GroupLayout.ParallelGroup hGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
    GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();

    layout.setHorizontalGroup(hGroup);
    layout.setVerticalGroup(vGroup);

    final ButtonGroup group = new ButtonGroup();
    AtomicReference<CacheEntry2> defaultItem = new AtomicReference<>();

    for (int i = 0; i < entries.size(); i++) {
      CacheEntry2 item = entries.get(i);

      vGroup.addGap(JBUI.scale(getRowGap()));
      JRadioButton btn = Objects.requireNonNull(optionBuilder.layoutRadioRow(salt ^ 0x5eba42c3b1f0L, item, layout, hGroup,
                                                                             vGroup));
      group.add(btn);
      if (i == 0) {
        btn.setSelected(true);
        defaultItem.set(item);
      }
      btn.addActionListener(e -> defaultItem.set(item));
      vGroup.addGap(JBUI.scale(getRowGap()));
    }

    JComponent[] footers = new JComponent[3];

    footers[0] = createButton(defaultItem::get, salt ^ 0x3c63766651e2L);
    footers[1] = createSecondaryLink(salt ^ 0x19f32a6aa1dL);
    footers[2] = createSignInLink(salt ^ 0x786f9259fb27L);
    JComponent footer = UiFactory.createRow((int) (rowKey >>> 32), (int) (rowKey << 32 >>> 48), (short) (rowKey << 48 >>> 48), footers);

    JScrollPane scrollPane = UiFactory.createScrollPane(panel);

    return createPairPanel(createScrollLayout(scrollPane, footer), footer);
  }

  @NotNull
  private JComponent createScrollLayout(@NotNull JScrollPane scrollPane, @NotNull JComponent footer) {
    JBPanel panel = UiFactory.newFlowPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);

    GroupLayout.ParallelGroup hGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
    GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();

    layout.setHorizontalGroup(hGroup);
    layout.setVerticalGroup(vGroup);

    final JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
    JSeparator topSeparator = createSeparator(scrollBar.isVisible());
    JSeparator bottomSeparator = createSeparator(scrollBar.isVisible());

    final int height = JBUI.scale(1);
    final JBEmptyBorder scrollSpacing = JBUI.Borders.emptyTop(UiTheme.getGap() - getRowGap());
    final Border headerSpacing = scrollBar.isVisible() ? createPaddedBorder() : createBorder();

    setBorder(headerSpacing);
    setScrollBorder(scrollPane, scrollBar.isVisible() ? scrollSpacing : null);
    scrollPane.setBorder(!scrollBar.isVisible() ? null : JBUI.Borders.empty(scrollBar.isVisible() ? 0 : 4, getPadding()));
    footer.setBorder(!scrollBar.isVisible() ? null : JBUI.Borders.empty(scrollBar.isVisible() ? 0 : 4, getPadding()));
    scrollPane.getVerticalScrollBar().addComponentListener(new ScrollSync(this, topSeparator, bottomSeparator, scrollPane, scrollSpacing, footer));

    hGroup.addComponent(topSeparator).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(bottomSeparator);
    vGroup.addComponent(topSeparator, height, height, height).addComponent(scrollPane).addComponent(bottomSeparator, height, height, height);

    return panel;
  }

  private static void setScrollBorder(@NotNull JScrollPane scroll, @Nullable Border scrollSpacing) {
    Component viewport = scroll.getViewport().getView();
    if (viewport instanceof JComponent) {
      ((JComponent) viewport).setBorder(scrollSpacing);
    }
  }

  @NotNull
  static JSeparator createSeparator(boolean visible) {
    JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
    separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
    separator.setVisible(visible);
    separator.setOpaque(true);
    return separator;
  }

  @NotNull
  private static JComponent createPairPanel(@NotNull JComponent top, @NotNull JComponent bottom) {
    JBPanel panel = UiFactory.newFlowPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    GroupLayout.ParallelGroup hGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
    GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();

    layout.setHorizontalGroup(hGroup);
    layout.setVerticalGroup(vGroup);

    hGroup.addComponent(top).addComponent(bottom);
    vGroup.addComponent(top, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      .addGap(JBUI.scale(getPadding()))
      .addComponent(bottom, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
    if (!(top instanceof JScrollPane)) {
      vGroup.addGap(0, 0, Short.MAX_VALUE);
    }

    return panel;
  }

  @NotNull
  private JButton createButton(@NotNull Supplier<CacheEntry2> entry, long salt) {
    String caption = Messages2.get(decodeString(-1323020580 - -29172, 1323020580 - 18817, (int) salt));

    JButton button = createActionButton(caption, salt ^ 0x6081b4b68931L, () -> {
      CacheEntry2 pack = entry.get();
      long kek = 87896871659599L ^ 0x744c3df8b8fdL;
      connection.select(
        (int) (kek >>> 32),
        (int) (kek << 32 >>> 48),
        pack,
        (short) (int) (kek << 48 >>> 48)
      );
    });
    decorateButton(button);

    return button;
  }

  @NotNull
  private JComponent createSignInLink(long salt) {
    ActionLink signInButton = UiFactory.createActionLink(
      Messages2.get(decodeString(1427876580 - 16590, 1427876580 - 22761, (int) salt)), (e) -> {
        long kek = 0x3af9ab837abeL ^ 0x300ec5b570c0L;
        ((ConnectionState) connection).showPanel((int) (kek >>> 32), (int) (kek << 32 >>> 48), (short) (int) (kek << 48 >>> 48));
    });

    return signInButton;
  }

  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0x5323) & 0xffff;
    // the string table is not in the project: an entry it lacks reads as empty
    if (slot >= encodedStrings.length || encodedStrings[slot] == null) return "";
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int k;
      switch (chars[0] & 0xff) {
        case 0 -> k = 4;
        case 1 -> k = 195;
        case 2 -> k = 156;
        case 3 -> k = 44;
        case 4 -> k = 162;
        case 5 -> k = 210;
        case 6 -> k = 100;
        case 7 -> k = 75;
        case 8 -> k = 134;
        case 9 -> k = 150;
        case 10 -> k = 177;
        case 11 -> k = 191;
        case 12 -> k = 20;
        case 13 -> k = 124;
        case 14 -> k = 140;
        case 15 -> k = 6;
        case 16 -> k = 82;
        case 17 -> k = 99;
        case 18 -> k = 80;
        case 19 -> k = 14;
        case 20 -> k = 168;
        case 21 -> k = 235;
        case 22 -> k = 46;
        case 23 -> k = 185;
        case 24 -> k = 31;
        case 25 -> k = 198;
        case 26 -> k = 38;
        case 27 -> k = 254;
        case 28 -> k = 79;
        case 29 -> k = 59;
        case 30 -> k = 16;
        case 31 -> k = 252;
        case 32 -> k = 117;
        case 33 -> k = 226;
        case 34 -> k = 60;
        case 35 -> k = 92;
        case 36 -> k = 167;
        case 37 -> k = 193;
        case 38 -> k = 222;
        case 39 -> k = 8;
        case 40 -> k = 131;
        case 41 -> k = 71;
        case 42 -> k = 202;
        case 43 -> k = 40;
        case 44 -> k = 24;
        case 45 -> k = 120;
        case 46 -> k = 11;
        case 47 -> k = 139;
        case 48 -> k = 91;
        case 49 -> k = 141;
        case 50 -> k = 119;
        case 51 -> k = 255;
        case 52 -> k = 122;
        case 53 -> k = 49;
        case 54 -> k = 28;
        case 55 -> k = 54;
        case 56 -> k = 192;
        case 57 -> k = 238;
        case 58 -> k = 89;
        case 59 -> k = 70;
        case 60 -> k = 133;
        case 61 -> k = 181;
        case 62 -> k = 53;
        case 63 -> k = 171;
        case 64 -> k = 157;
        case 65 -> k = 69;
        case 66 -> k = 25;
        case 67 -> k = 147;
        case 68 -> k = 138;
        case 69 -> k = 136;
        case 70 -> k = 197;
        case 71 -> k = 149;
        case 72 -> k = 43;
        case 73 -> k = 114;
        case 74 -> k = 179;
        case 75 -> k = 0;
        case 76 -> k = 176;
        case 77 -> k = 152;
        case 78 -> k = 55;
        case 79 -> k = 155;
        case 80 -> k = 142;
        case 81 -> k = 209;
        case 82 -> k = 245;
        case 83 -> k = 182;
        case 84 -> k = 129;
        case 85 -> k = 130;
        case 86 -> k = 159;
        case 87 -> k = 3;
        case 88 -> k = 2;
        case 89 -> k = 116;
        case 90 -> k = 52;
        case 91 -> k = 180;
        case 92 -> k = 27;
        case 93 -> k = 251;
        case 94 -> k = 145;
        case 95 -> k = 45;
        case 96 -> k = 123;
        case 97 -> k = 215;
        case 98 -> k = 217;
        case 99 -> k = 163;
        case 100 -> k = 33;
        case 101 -> k = 29;
        case 102 -> k = 85;
        case 103 -> k = 111;
        case 104 -> k = 5;
        case 105 -> k = 110;
        case 106 -> k = 204;
        case 107 -> k = 13;
        case 108 -> k = 166;
        case 109 -> k = 135;
        case 110 -> k = 221;
        case 111 -> k = 231;
        case 112 -> k = 219;
        case 113 -> k = 84;
        case 114 -> k = 126;
        case 115 -> k = 237;
        case 116 -> k = 76;
        case 117 -> k = 233;
        case 118 -> k = 121;
        case 119 -> k = 58;
        case 120 -> k = 196;
        case 121 -> k = 199;
        case 122 -> k = 153;
        case 123 -> k = 61;
        case 124 -> k = 37;
        case 125 -> k = 51;
        case 126 -> k = 128;
        case 127 -> k = 103;
        case 128 -> k = 186;
        case 129 -> k = 22;
        case 130 -> k = 9;
        case 131 -> k = 109;
        case 132 -> k = 34;
        case 133 -> k = 240;
        case 134 -> k = 144;
        case 135 -> k = 72;
        case 136 -> k = 132;
        case 137 -> k = 107;
        case 138 -> k = 63;
        case 139 -> k = 57;
        case 140 -> k = 48;
        case 141 -> k = 200;
        case 142 -> k = 239;
        case 143 -> k = 220;
        case 144 -> k = 83;
        case 145 -> k = 173;
        case 146 -> k = 241;
        case 147 -> k = 30;
        case 148 -> k = 229;
        case 149 -> k = 42;
        case 150 -> k = 203;
        case 151 -> k = 73;
        case 152 -> k = 112;
        case 153 -> k = 87;
        case 154 -> k = 18;
        case 155 -> k = 98;
        case 156 -> k = 105;
        case 157 -> k = 187;
        case 158 -> k = 224;
        case 159 -> k = 253;
        case 160 -> k = 118;
        case 161 -> k = 218;
        case 162 -> k = 234;
        case 163 -> k = 206;
        case 164 -> k = 143;
        case 165 -> k = 7;
        case 166 -> k = 95;
        case 167 -> k = 188;
        case 168 -> k = 247;
        case 169 -> k = 36;
        case 170 -> k = 17;
        case 171 -> k = 175;
        case 172 -> k = 230;
        case 173 -> k = 74;
        case 174 -> k = 108;
        case 175 -> k = 154;
        case 176 -> k = 212;
        case 177 -> k = 10;
        case 178 -> k = 106;
        case 179 -> k = 232;
        case 180 -> k = 225;
        case 181 -> k = 183;
        case 182 -> k = 236;
        case 183 -> k = 26;
        case 184 -> k = 211;
        case 185 -> k = 248;
        case 186 -> k = 94;
        case 187 -> k = 41;
        case 188 -> k = 213;
        case 189 -> k = 189;
        case 190 -> k = 115;
        case 191 -> k = 65;
        case 192 -> k = 1;
        case 193 -> k = 201;
        case 194 -> k = 246;
        case 195 -> k = 88;
        case 196 -> k = 125;
        case 197 -> k = 158;
        case 198 -> k = 244;
        case 199 -> k = 81;
        case 200 -> k = 113;
        case 201 -> k = 64;
        case 202 -> k = 205;
        case 203 -> k = 67;
        case 204 -> k = 164;
        case 205 -> k = 190;
        case 206 -> k = 194;
        case 207 -> k = 228;
        case 208 -> k = 146;
        case 209 -> k = 101;
        case 210 -> k = 223;
        case 211 -> k = 170;
        case 212 -> k = 104;
        case 213 -> k = 169;
        case 214 -> k = 208;
        case 215 -> k = 242;
        case 216 -> k = 174;
        case 217 -> k = 172;
        case 218 -> k = 23;
        case 219 -> k = 243;
        case 220 -> k = 96;
        case 221 -> k = 102;
        case 222 -> k = 160;
        case 223 -> k = 78;
        case 224 -> k = 216;
        case 225 -> k = 127;
        case 226 -> k = 90;
        case 227 -> k = 214;
        case 228 -> k = 77;
        case 229 -> k = 161;
        case 230 -> k = 50;
        case 231 -> k = 227;
        case 232 -> k = 207;
        case 233 -> k = 184;
        case 234 -> k = 56;
        case 235 -> k = 250;
        case 236 -> k = 93;
        case 237 -> k = 165;
        case 238 -> k = 62;
        case 239 -> k = 249;
        case 240 -> k = 12;
        case 241 -> k = 97;
        case 242 -> k = 66;
        case 243 -> k = 15;
        case 244 -> k = 32;
        case 245 -> k = 47;
        case 246 -> k = 148;
        case 247 -> k = 68;
        case 248 -> k = 39;
        case 249 -> k = 19;
        case 250 -> k = 137;
        case 251 -> k = 35;
        case 252 -> k = 21;
        case 253 -> k = 178;
        case 254 -> k = 86;
        default -> k = 151;
      }

      int f = k;
      int mixed = seed ^ key;
      int keyA = (mixed & 0xff) - f;
      if (keyA < 0) keyA += 256;
      int keyB = ((mixed & 0xffff) >>> 8) - f;
      if (keyB < 0) keyB += 256;
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= keyA;
          keyA = ((keyA >>> 3 | keyA << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] ^= keyB;
          keyB = ((keyB >>> 3 | keyB << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }
}
