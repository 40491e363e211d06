package com.I.d.b.paidplugins;

import com.I.d.b.licensing.Item;
import com.I.d.b.licensing.Key2;
import com.I.d.b.licensing.Messages2;
import com.I.d.b.eapfeedback.AuthManager;
import com.I.d.b.eapfeedback.JobContext;
import com.I.d.b.licensing.ErrorSource;
import com.I.d.b.licensing.DataItem;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBList;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PluginChooserPanel extends JPanel implements Disposable {
  private static int defaultWidth() {
    return JBUI.scale(250);
  }
  
  static final Key2 placeholder;
  
  private final Map<Key2, FeatureGate> detailPanels;
  
  private final ListItemModel model;
  
  final JList<Key2> list;
  
  final LicenseContext controller;
  
  final StatusReporter statusReporter;
  
  private final Box detailBox;
  
  private static final String[] encodedStrings;
  
  private static final String[] decodedStrings;
  
  // Unpacks the encrypted string table, then creates the placeholder entry.
  static {
    long key = 57991939269712L;
    long placeholderKey = key ^ 0x1576fda7804eL;
    String[] strings = new String[14];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char partLength = '\u0006';
    int index = -1;
    int xorKey = 60;
    boolean lastChunk = false;
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (packedLength == 0) break;
      char[] chars = packed.substring(++index, index + partLength).toCharArray();
      int pos = 0;
      do {
        int salt;
        switch (pos % 7) {
          case 0: salt = 71; break;
          case 1: salt = 1; break;
          case 2: salt = 71; break;
          case 3: salt = 38; break;
          case 4: salt = 19; break;
          case 5: salt = 98; break;
          default: salt = 25; break;
        } 
        chars[pos] = (char)(chars[pos] ^ (xorKey ^ salt));
      } while (++pos < chars.length);
      strings[count++] = (new String(chars)).intern();
      if ((index += partLength) < packedLength) {
        partLength = packed.charAt(index);
        continue;
      } 
      if (lastChunk)
        break; 
      packed = "";
      packedLength = "".length();
      partLength = '\r';
      index = -1;
      xorKey = 107;
      lastChunk = true;
    } 
    encodedStrings = strings;
    decodedStrings = new String[14];
    placeholder = Key2.create(decodeString(-1290908430 - -(char) -12736, -1290908430 - -(char) -14806, (int) key), placeholderKey, decodeString(-1290908430 - -(char) -12737, 1290908430 - (char) -7724, (int) key));
  }
  
  public PluginChooserPanel(int keyHigh, LicenseContext controller, int keyMid, StatusReporter statusReporter, short keyLow) {
    super(new BorderLayout());
    // The three parts form one 48-bit key; each callee gets its own derived key.
    long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long modelKey = key ^ 0xdd5626263e6L;
    long entryKey = key ^ 0x5fdc51fc0a6bL;
    long rendererKey = key ^ 0xfb98956d053L;
    long listKey = key ^ 0x383c3a5c6fc3L;
    long panelsKey = key ^ 0x75837a661826L;
    long infoKey = key ^ 0x690c21300ca1L;
    long refreshKey = key ^ 0x27325fce47fbL;
    long watcherKey = key ^ 0x7ff4130d819bL;
    long listenerKey = key ^ 0x1c7ec4bbe068L;
    this.detailBox = JBBox.createHorizontalBox();
    this.controller = controller;
    this.statusReporter = statusReporter;
    this.model = new ListItemModel(modelKey, controller);
    if (!getDisabledProductPlugins().isEmpty())
      this.model.addKey(placeholder, entryKey); 
    this.list = createList(listKey, this.model, new PluginListCellRenderer(rendererKey, controller));
    JobContext auth = new JobContext(controller.getOwner(), ErrorSource.OTHER);
    this.detailPanels = buildDetailPanels(controller, auth, panelsKey);
    JScrollPane scrollPane = new JBScrollPane(this.list);
    scrollPane.setBorder(null);
    scrollPane.setHorizontalScrollBarPolicy(31);
    InfoPanel infoPanel = new InfoPanel(infoKey, auth);
    infoPanel.setOpaque(false);
    infoPanel.setBorder(JBUI.Borders.empty(10));
    JPanel left = new JPanel(new BorderLayout());
    left.setBackground(UIUtil.getListBackground());
    left.add(scrollPane, decodeString(1553572710 - 23495, 1553572710 - 21713, (int) key));
    left.add(infoPanel, decodeString(1553572710 - 23496, -1553572710 - -10516, (int) key));
    this.list.addListSelectionListener(e -> {
          long selectionKey = 13124798828090L;
          long pluginPanelKey = selectionKey ^ 0x78457933abd4L;
          Key2 selected = this.list.getSelectedValue();
          if (selected == null) {
            this.list.setSelectedIndex(0);
            return;
          } 
          if (selected == placeholder) {
            buildPluginPanel(pluginPanelKey);
            return;
          } 
          showDetailPanel(selected);
        });
    this.detailBox.setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 1, 0, 0));
    add(left, decodeString(1553572710 - 23497, -1553572710 - -11328, (int) key));
    add(this.detailBox, decodeString(1553572710 - 23498, 1553572710 - 21075, (int) key));
    Key2 initial = controller.getSelectedKey();
    if (initial == null) {
      this.list.setSelectedIndex(0);
    } else {
      this.list.setSelectedValue(initial, true);
    } 
    refreshSelection((int) (refreshKey >>> 32), (int) (refreshKey << 32 >>> 48), (short) (int) (refreshKey << 48 >>> 48));
    installSelectionWatcher((int) (watcherKey >>> 32), auth, (int) (watcherKey << 32 >>> 48), (short) (int) (watcherKey << 48 >>> 48));
    auth.addListener(new AuthChangeHandler(this, controller), listenerKey);
  }
  
  @Nullable
  public FeatureGate getDetailPanel(Key2 key, long accessKey) {
    return this.detailPanels.get(key);
  }
  
  private void buildPluginPanel(long key) {
    List<IdeaPluginDescriptor> dps = getDisabledProductPlugins();
    ArrayList<JBCheckBox> checkBoxes = new ArrayList<>();
    JButton enableButton = new JButton(Messages2.message(decodeString(1547019210 - (char) -14007, -1547019210 - -(char) -12789, (int) key)));
    Runnable updateButton = () -> {
        boolean selectedAny = false;
        for (JBCheckBox checkBox : checkBoxes)
          selectedAny = (checkBox.isSelected() || selectedAny); 
        enableButton.setEnabled(selectedAny);
      };
    dps.forEach(dp -> {
          JBCheckBox checkBox = new JBCheckBox(dp.getName());
          checkBoxes.add(checkBox);
          checkBox.setTextIcon(PluginLogoApi.getIcon(dp, 16, 16, null));
          checkBox.setBorder(JBUI.Borders.empty(4, 12, 8, 0));
          checkBox.addChangeListener(e -> updateButton.run());
        });
    updateButton.run();
    enableButton.addActionListener(new EnablePluginsListener(this, dps, checkBoxes));
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, 1));
    panel.add(new JLabel(Messages2.message(decodeString(1547019210 - (char) -14006, 1547019210 - (char) -1334, (int) key))));
    checkBoxes.forEach(checkBox -> panel.add(checkBox));
    panel.add(enableButton);
    panel.setBorder(JBUI.Borders.empty(16));
    SwingUtilities.invokeLater(() -> {
          this.detailBox.removeAll();
          this.detailBox.add(JBUI.Panels.simplePanel().addToTop(JBUI.Panels.simplePanel().addToLeft(panel)));
          this.detailBox.revalidate();
          this.detailBox.repaint();
        });
  }
  
  @NotNull
  private static List<IdeaPluginDescriptor> getDisabledProductPlugins() {
    List<IdeaPluginDescriptor> dps = ContainerUtil.filter(PluginManager.getPlugins(), (IdeaPluginDescriptor dp) -> !dp.isEnabled() ? ((dp.getProductCode() != null)) : false);
    return dps;
  }
  
  // Looks up an entry of the encrypted string table and caches the decoded text.
  private static String decodeString(int slotIndex, int seed, int key) {
    int slot = (slotIndex ^ key ^ 0xffffbf6b) & 0xffff;
    // the string table is not in the project: an entry it lacks reads as empty
    if (slot >= encodedStrings.length || encodedStrings[slot] == null) return "";
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0: offset = 248; break;
        case 1: offset = 176; break;
        case 2: offset = 129; break;
        case 3: offset = 199; break;
        case 4: offset = 166; break;
        case 5: offset = 234; break;
        case 6: offset = 37; break;
        case 7: offset = 23; break;
        case 8: offset = 208; break;
        case 9: offset = 58; break;
        case 10: offset = 142; break;
        case 11: offset = 157; break;
        case 12: offset = 177; break;
        case 13: offset = 11; break;
        case 14: offset = 194; break;
        case 15: offset = 253; break;
        case 16: offset = 51; break;
        case 17: offset = 180; break;
        case 18: offset = 229; break;
        case 19: offset = 165; break;
        case 20: offset = 147; break;
        case 21: offset = 154; break;
        case 22: offset = 59; break;
        case 23: offset = 201; break;
        case 24: offset = 231; break;
        case 25: offset = 117; break;
        case 26: offset = 98; break;
        case 27: offset = 131; break;
        case 28: offset = 212; break;
        case 29: offset = 150; break;
        case 30: offset = 1; break;
        case 31: offset = 193; break;
        case 32: offset = 34; break;
        case 33: offset = 181; break;
        case 34: offset = 202; break;
        case 35: offset = 126; break;
        case 36: offset = 71; break;
        case 37: offset = 136; break;
        case 38: offset = 32; break;
        case 39: offset = 77; break;
        case 40: offset = 240; break;
        case 41: offset = 9; break;
        case 42: offset = 195; break;
        case 43: offset = 40; break;
        case 44: offset = 72; break;
        case 45: offset = 160; break;
        case 46: offset = 105; break;
        case 47: offset = 80; break;
        case 48: offset = 148; break;
        case 49: offset = 124; break;
        case 50: offset = 64; break;
        case 51: offset = 119; break;
        case 52: offset = 254; break;
        case 53: offset = 183; break;
        case 54: offset = 146; break;
        case 55: offset = 95; break;
        case 56: offset = 103; break;
        case 57: offset = 170; break;
        case 58: offset = 252; break;
        case 59: offset = 122; break;
        case 60: offset = 13; break;
        case 61: offset = 56; break;
        case 62: offset = 67; break;
        case 63: offset = 145; break;
        case 64: offset = 189; break;
        case 65: offset = 228; break;
        case 66: offset = 211; break;
        case 67: offset = 106; break;
        case 68: offset = 118; break;
        case 69: offset = 45; break;
        case 70: offset = 141; break;
        case 71: offset = 207; break;
        case 72: offset = 238; break;
        case 73: offset = 78; break;
        case 74: offset = 108; break;
        case 75: offset = 186; break;
        case 76: offset = 237; break;
        case 77: offset = 48; break;
        case 78: offset = 132; break;
        case 79: offset = 93; break;
        case 80: offset = 17; break;
        case 81: offset = 158; break;
        case 82: offset = 35; break;
        case 83: offset = 179; break;
        case 84: offset = 21; break;
        case 85: offset = 215; break;
        case 86: offset = 69; break;
        case 87: offset = 184; break;
        case 88: offset = 153; break;
        case 89: offset = 164; break;
        case 90: offset = 111; break;
        case 91: offset = 33; break;
        case 92: offset = 63; break;
        case 93: offset = 107; break;
        case 94: offset = 116; break;
        case 95: offset = 197; break;
        case 96: offset = 115; break;
        case 97: offset = 38; break;
        case 98: offset = 224; break;
        case 99: offset = 137; break;
        case 100: offset = 53; break;
        case 101: offset = 6; break;
        case 102: offset = 121; break;
        case 103: offset = 251; break;
        case 104: offset = 16; break;
        case 105: offset = 230; break;
        case 106: offset = 92; break;
        case 107: offset = 173; break;
        case 108: offset = 102; break;
        case 109: offset = 178; break;
        case 110: offset = 90; break;
        case 111: offset = 88; break;
        case 112: offset = 83; break;
        case 113: offset = 225; break;
        case 114: offset = 74; break;
        case 115: offset = 97; break;
        case 116: offset = 42; break;
        case 117: offset = 130; break;
        case 118: offset = 192; break;
        case 119: offset = 134; break;
        case 120: offset = 255; break;
        case 121: offset = 46; break;
        case 122: offset = 162; break;
        case 123: offset = 24; break;
        case 124: offset = 22; break;
        case 125: offset = 220; break;
        case 126: offset = 203; break;
        case 127: offset = 120; break;
        case 128: offset = 44; break;
        case 129: offset = 206; break;
        case 130: offset = 20; break;
        case 131: offset = 31; break;
        case 132: offset = 81; break;
        case 133: offset = 221; break;
        case 134: offset = 187; break;
        case 135: offset = 87; break;
        case 136: offset = 143; break;
        case 137: offset = 155; break;
        case 138: offset = 169; break;
        case 139: offset = 236; break;
        case 140: offset = 28; break;
        case 141: offset = 79; break;
        case 142: offset = 205; break;
        case 143: offset = 75; break;
        case 144: offset = 65; break;
        case 145: offset = 241; break;
        case 146: offset = 7; break;
        case 147: offset = 243; break;
        case 148: offset = 188; break;
        case 149: offset = 91; break;
        case 150: offset = 55; break;
        case 151: offset = 2; break;
        case 152: offset = 171; break;
        case 153: offset = 54; break;
        case 154: offset = 30; break;
        case 155: offset = 112; break;
        case 156: offset = 172; break;
        case 157: offset = 218; break;
        case 158: offset = 152; break;
        case 159: offset = 198; break;
        case 160: offset = 200; break;
        case 161: offset = 246; break;
        case 162: offset = 245; break;
        case 163: offset = 213; break;
        case 164: offset = 223; break;
        case 165: offset = 151; break;
        case 166: offset = 8; break;
        case 167: offset = 123; break;
        case 168: offset = 49; break;
        case 169: offset = 66; break;
        case 170: offset = 110; break;
        case 171: offset = 232; break;
        case 172: offset = 128; break;
        case 173: offset = 226; break;
        case 174: offset = 29; break;
        case 175: offset = 94; break;
        case 176: offset = 244; break;
        case 177: offset = 149; break;
        case 178: offset = 47; break;
        case 179: offset = 161; break;
        case 180: offset = 138; break;
        case 181: offset = 86; break;
        case 182: offset = 73; break;
        case 183: offset = 114; break;
        case 184: offset = 222; break;
        case 185: offset = 43; break;
        case 186: offset = 101; break;
        case 187: offset = 5; break;
        case 188: offset = 182; break;
        case 189: offset = 250; break;
        case 190: offset = 36; break;
        case 191: offset = 167; break;
        case 192: offset = 125; break;
        case 193: offset = 133; break;
        case 194: offset = 99; break;
        case 195: offset = 168; break;
        case 196: offset = 204; break;
        case 197: offset = 82; break;
        case 198: offset = 52; break;
        case 199: offset = 219; break;
        case 200: offset = 104; break;
        case 201: offset = 15; break;
        case 202: offset = 100; break;
        case 203: offset = 27; break;
        case 204: offset = 214; break;
        case 205: offset = 242; break;
        case 206: offset = 89; break;
        case 207: offset = 109; break;
        case 208: offset = 190; break;
        case 209: offset = 70; break;
        case 210: offset = 233; break;
        case 211: offset = 216; break;
        case 212: offset = 159; break;
        case 213: offset = 26; break;
        case 214: offset = 191; break;
        case 215: offset = 0; break;
        case 216: offset = 76; break;
        case 217: offset = 39; break;
        case 218: offset = 210; break;
        case 219: offset = 25; break;
        case 220: offset = 127; break;
        case 221: offset = 50; break;
        case 222: offset = 217; break;
        case 223: offset = 12; break;
        case 224: offset = 144; break;
        case 225: offset = 139; break;
        case 226: offset = 57; break;
        case 227: offset = 10; break;
        case 228: offset = 239; break;
        case 229: offset = 163; break;
        case 230: offset = 60; break;
        case 231: offset = 196; break;
        case 232: offset = 84; break;
        case 233: offset = 41; break;
        case 234: offset = 185; break;
        case 235: offset = 85; break;
        case 236: offset = 68; break;
        case 237: offset = 235; break;
        case 238: offset = 156; break;
        case 239: offset = 249; break;
        case 240: offset = 62; break;
        case 241: offset = 113; break;
        case 242: offset = 3; break;
        case 243: offset = 140; break;
        case 244: offset = 174; break;
        case 245: offset = 247; break;
        case 246: offset = 227; break;
        case 247: offset = 18; break;
        case 248: offset = 175; break;
        case 249: offset = 4; break;
        case 250: offset = 19; break;
        case 251: offset = 135; break;
        case 252: offset = 209; break;
        case 253: offset = 14; break;
        case 254: offset = 61; break;
        default: offset = 96; break;
      } 
      int mixed = seed ^ key;
      int low = (mixed & 0xff) - offset;
      if (low < 0)
        low += 256; 
      int high = ((mixed & 0xffff) >>> 8) - offset;
      if (high < 0)
        high += 256; 
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char)(chars[i] ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
        } 
      } 
      decodedStrings[slot] = (new String(chars)).intern();
    } 
    return decodedStrings[slot];
  }
  
  private JList createList(long key, ListItemModel model, PluginListCellRenderer renderer) {
    long itemKey = key ^ 0x7de236489712L;
    long rendererKey = key ^ 0x742abe6365e8L;
    JList<Key2> list;
    boolean isInVmTest = (ApplicationManager.getApplication() != null);
    if (isInVmTest) {
      list = new JBList<>(model);
    } else {
      list = new JList<>(model);
    } 
    list.setCellRenderer(renderer);
    list.setSelectionMode(0);
    int width = defaultWidth();
    for (int i = 0; i < model.getSize(); i++) {
      Component component = renderer.getListCellRendererComponent(list, model.getKeyAt(itemKey, i), 0, false, false);
      width = Integer.max(width, component.getPreferredSize().width);
    } 
    Dimension maxSize = list.getMaximumSize();
    maxSize.width = width;
    list.setMaximumSize(maxSize);
    Dimension prefSize = list.getPreferredSize();
    prefSize.width = width;
    list.setPreferredSize(prefSize);
    if (isInVmTest) {
      ((JBList)list).setExpandableItemsEnabled(true);
    } else {
      list.addMouseMotionListener(new TooltipMouseMotionListener(this, list, model));
    } 
    list.getAccessibleContext().setAccessibleName(Messages2.message(decodeString(1724225850 - 28896, 1724225850 - 27397, (int) key)));
    return list;
  }
  
  public void dispose() {}
  
  private static void installSelectionWatcher(int keyHigh, AuthManager authManager, int keyMid, short keyLow) {
    authManager.addListener(new StateHandler(authManager), ((long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48) ^ 0x638ad7b661f3L);
  }
  
  @Nullable
  public JComponent getDetailComponent(int keyHigh, int keyMid, short keyLow) {
    long key = ((long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48) ^ 0x265469f7023dL;
    if (this.detailBox.getComponentCount() > 0) {
      Component comp = this.detailBox.getComponent(0);
      if (comp instanceof FeatureGate) {
        FeatureGate panel = (FeatureGate)comp;
        return panel.getFocusComponent(key);
      } 
    } 
    return null;
  }
  
  private Map<Key2, FeatureGate> buildDetailPanels(LicenseContext controller, AuthManager authManager, long key) {
    long panelKey = key ^ 0x149a2bf5e113L;
    Map<Key2, FeatureGate> panels = new HashMap<>();
    Key2 activeId = controller.getPrimaryKey();
    if (activeId != null)
      panels.put(activeId, createDetailPanel(activeId, panelKey, this.controller, authManager)); 
    controller.getKeys().forEach(id -> panels.put(id, createDetailPanel(id, 48315762599963L ^ 0x578e9128e9daL, this.controller, authManager)));
    return panels;
  }
  
  private FeatureGate createDetailPanel(Key2 pluginId, long key, LicenseContext controller, AuthManager authManager) {
    long gateKey = key ^ 0x41720015eef8L;
    long listenerKey = key ^ 0x5d1c80f147e8L;
    String auxMessage = (controller.getSelectedKey() == pluginId) ? controller.getSelectedMessage() : null;
    FeatureGate detailPanel = new FeatureGate(pluginId, controller, (int) (gateKey >>> 32), authManager, (int) (gateKey << 32 >>> 48), (short) (int) (gateKey << 48 >>> 48), auxMessage);
    Disposer.register(this, detailPanel);
    detailPanel.addLicenseListener(this.model, listenerKey);
    detailPanel.addLicenseListener(licenseState -> {
          long refreshKey = 0x6f25be6cfed4L ^ 0x557142c441dbL;
          refreshSelection((int) (refreshKey >>> 32), (int) (refreshKey << 32 >>> 48), (short) (int) (refreshKey << 48 >>> 48));
        }, listenerKey);
    detailPanel.addLicenseListener(new EventBuilder(this), listenerKey);
    detailPanel.setMinimumSize(detailPanel.getPreferredSize());
    return detailPanel;
  }
  
  private void showDetailPanel(Key2 pluginId) {
    JPanel panel = this.detailPanels.get(pluginId);
    this.detailBox.removeAll();
    this.detailBox.add(panel);
    this.detailBox.revalidate();
    this.detailBox.repaint();
  }
  
  private void refreshSelection(int keyHigh, int keyMid, short keyLow) {
    long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long setKey = key ^ 0xb2540a1d75aL;
    long statusKey = key ^ 0x5299182ecec2L;
    Key2 selectedId = this.controller.getPrimaryKey();
    boolean overallLicensed = (selectedId == null || !collectPluginSet(setKey, false).contains(selectedId));
    this.statusReporter.setLicensed(statusKey, overallLicensed);
    Set<Key2> remaining = collectPluginSet(setKey, true);
    if (selectedId != null && !overallLicensed)
      remaining.remove(selectedId); 
    if (!overallLicensed || remaining.isEmpty())
      return; 
    int trialCount = 0;
    int availableCount = 0;
    for (Key2 pluginId : remaining) {
      Item item = this.controller.getItem(pluginId);
      if (item == null)
        continue; 
      if (item.isActive()) {
        availableCount++;
        continue;
      } 
      trialCount++;
    } 
    String activityMessage = (trialCount > 0) ? Messages2.message(decodeString(56097960 - (char) -955, -56097960 - -(char) -13613, (int) key), Integer.valueOf(trialCount)) : Messages2.message(decodeString(56097960 - (char) -964, -56097960 - -(char) -19155, (int) key), Integer.valueOf(availableCount));
    this.statusReporter.setMessage(activityMessage);
  }
  
  private Set<Key2> collectPluginSet(long key, boolean evenDeactivated) {
    long itemKey = key ^ 0x69c9137b6870L;
    Set<Key2> set = null;
    int i = 0;
    int s = this.model.getSize();
    while (i < s) {
      Key2 pluginId = this.model.getKeyAt(itemKey, i);
      Item item = this.controller.getItem(pluginId);
      if (item == null) {
        i++;
        continue;
      } 
      DataItem dataItem = item.getData();
      if (dataItem == null || (evenDeactivated && dataItem.isDeactivated())) {
        if (set == null)
          set = new HashSet<>(); 
        set.add(pluginId);
      } 
      i++;
    } 
    return (set != null) ? set : Collections.<Key2>emptySet();
  }
}
