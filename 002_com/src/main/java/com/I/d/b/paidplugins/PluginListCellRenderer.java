package com.I.d.b.paidplugins;

import com.I.d.b.licensing.DataItem;
import com.I.d.b.licensing.AccountInstance;
import com.I.d.b.licensing.Item;
import com.I.d.b.licensing.Key2;
import com.I.d.b.licensing.Messages2;
import com.I.d.b.licensing.CacheEntry;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.intellij.icons.AllIcons;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginListCellRenderer implements ListCellRenderer {
   private final Map<String, Icon> pluginIcons;
   private final LicenseContext provider;
   private boolean selectable;
   private static final String[] encryptedStrings;
   private static final String[] decryptedStrings;

   private static void loadPluginsAsync(int high, int middle, Consumer consumer, short low) {
      try {
         long key = (long) high << 32 | (long) middle << 48 >>> 32 | (long) low << 48 >>> 48;
         AccountInstance[] instances = ContextHolder.getInstances();
         try {
            if (instances == null && PluginManagerCore.arePluginsInitialized()) {
               Object[] pluginArguments = ReflectionHelper.args(PluginManagerCore.getPlugins());
               Method convertMethod = ReflectionHelper.findMethod(-9047098508434247633L, key);
               Object plugins;
               try {
                  plugins = convertMethod.invoke(null, pluginArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Object[] acceptArguments = ReflectionHelper.args(plugins);
               Method acceptMethod = ReflectionHelper.findMethod(-9072217347900722736L, key);
               try {
                  acceptMethod.invoke(consumer, acceptArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               return;
            }

            // Plugins are not ready yet: deliver them on the EDT once loaded
            CompletableFuture enabledPlugins = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
            Object[] thenAcceptArguments = ReflectionHelper.args(consumer, (Executor) runnable -> SwingUtilities.invokeLater(runnable));
            Method thenAcceptMethod = ReflectionHelper.findMethod(-9044852629741686976L, key);
            try {
               thenAcceptMethod.invoke(enabledPlugins, thenAcceptArguments);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } catch (IllegalStateException e) {
            throw passThrough(e);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public PluginListCellRenderer(long key, LicenseContext provider) {
      long mixed = key ^ 0x4e80fc7daa84L;
      int high = (int) (mixed >>> 32);
      int middle = (int) (mixed << 32 >>> 48);
      int low = (int) (mixed << 48 >>> 48);
      this.pluginIcons = new HashMap<>();
      this.selectable = true;
      loadPluginsAsync(high, middle, (Consumer<List>) list -> {
         try {
            long lookupKey = 128560914284011L;
            AccountInstance[] instances = ContextHolder.getInstances();
            Object[] iteratorArguments = ReflectionHelper.emptyArgs();
            Method iteratorMethod = ReflectionHelper.findMethod(-4765791281283640225L, lookupKey);
            Iterator iterator;
            try {
               iterator = (Iterator) iteratorMethod.invoke(list, iteratorArguments);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            do {
               Object[] hasNextArguments = ReflectionHelper.emptyArgs();
               Method hasNextMethod = ReflectionHelper.findMethod(-4766567892456653411L, lookupKey);
               boolean hasNext;
               try {
                  hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               if (!hasNext) {
                  return;
               }

               Object[] nextArguments = ReflectionHelper.emptyArgs();
               Method nextMethod = ReflectionHelper.findMethod(-4766930125583178097L, lookupKey);
               Object next;
               try {
                  next = nextMethod.invoke(iterator, nextArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) next;
               if (instances == null && descriptor.getProductCode() == null) {
                  continue;
               }

               Icon icon = PluginLogoApi.getIcon(descriptor, 40, 40, null);
               Object[] putArguments = ReflectionHelper.args(descriptor.getProductCode(), icon);
               Method putMethod = ReflectionHelper.findMethod(-4765519289762227026L, lookupKey);
               try {
                  putMethod.invoke(this.pluginIcons, putArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } while (instances == null);
         } catch (Throwable thrown) {
            throw rethrow(thrown);
         }
      }, (short) low);
      this.provider = provider;
   }

   public void setSelectable(boolean selectable) {
      this.selectable = selectable;
   }

   private Component renderPluginCell(JList list, Key2 value, int index, long key, boolean isSelected, boolean cellHasFocus) {
      long iconKey = key ^ 0x5fe6c5bc1d0L;
      long dateKey = key ^ 0x31de7b5fdae4L;
      long colorKey = key ^ 0x669872f50c83L;
      long sectionKey = key ^ 0x59e0430e6553L;
      int sectionHigh = (int) (sectionKey >>> 32);
      int sectionMiddle = (int) (sectionKey << 32 >>> 48);
      int sectionLow = (int) (sectionKey << 48 >>> 48);
      AccountInstance[] instances = ContextHolder.getInstances();
      JPanel panel = new JPanel(new BorderLayout());
      panel.setOpaque(false);
      Color listForeground = UIUtil.getListForeground(isSelected, true);
      Item item = this.provider.getItem(value);
      DataItem data = instances == null && item == null ? null : item.getDataItem();
      boolean disabled = (instances == null && data == null) || data.isActive();

      Icon icon = loadPluginIcon(value, iconKey, disabled);
      JLabel iconLabel = new JLabel(icon);
      iconLabel.setBorder(JBUI.Borders.empty(6, 10));
      panel.add(iconLabel, decryptString(660199590 - 12582, 660199590 - 18176, (int) key));
      Box textBox = new JBBox(1);
      textBox.add(Box.createVerticalGlue());
      textBox.setBorder(JBUI.Borders.emptyRight(10));
      JLabel titleLabel = new JLabel(this.provider.getTitle(value));
      titleLabel.setFont(titleLabel.getFont().deriveFont(13.0F).deriveFont(1));
      titleLabel.setForeground(listForeground);
      textBox.add(titleLabel);
      textBox.add(Box.createVerticalStrut(JBUI.scale(3)));
      JLabel dateLabel = new JLabel(this.getPluginDateText(dateKey, value));

      Color dateColor = listForeground;
      if (instances != null || data != null) {
         boolean active = data.isActive();
         if (instances != null) {
            dateColor = active ? getHighlightColor() : getNamedColor(colorKey);
         } else if (active) {
            dateColor = isSelected ? getHighlightColor() : getNamedColor(colorKey);
         }
      }

      dateLabel.setForeground(dateColor);
      if (instances == null) {
         if (!SystemInfo.isWindows) {
            Font font = dateLabel.getFont();
            dateLabel.setFont(font.deriveFont(font.getSize() - 1.0F));
         }
         textBox.add(dateLabel);
         textBox.add(Box.createVerticalGlue());
         panel.add(textBox, decryptString(660199590 - 12581, 660199590 + 827, (int) key));
      }

      SelectablePanel selectablePanel = SelectablePanel.wrap(panel);
      int verticalInset;
      if (instances != null) {
         verticalInset = this.selectable ? 1 : 0;
      } else {
         if (!this.selectable) {
            selectablePanel.setOpaque(false);
         }
         if (isSelected) {
            selectablePanel.setSelectionColor(UIUtil.getListBackground(isSelected, true));
         }
         selectablePanel.setBackground(UIUtil.getListBackground());
         selectablePanel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
         verticalInset = 0;
      }
      JBInsets insets = JBUI.insets(verticalInset, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
      selectablePanel.setSelectionInsets(insets);
      selectablePanel.setBorder(JBUI.Borders.empty(insets));

      JPanel component = selectablePanel;
      if (instances != null) {
         if (!this.isNotCurrentItem(value)) {
            component.setOpaque(false);
         }
      } else {
         // A group header is shown above the first entry of each group
         if (this.isNotCurrentItem(value)
               && (index == 0 || !this.isNotCurrentItem((Key2) list.getModel().getElementAt(index - 1)))) {
            component = createSectionPanel(list, selectablePanel,
                  Messages2.message(decryptString(660199590 - 12580, 660199590 + 3231, (int) key)),
                  sectionHigh, sectionMiddle, (short) sectionLow, false);
         } else if (!this.isNotCurrentItem(value) && index == 0) {
            component = createSectionPanel(list, selectablePanel,
                  Messages2.message(decryptString(660199590 - 12579, 660199590 - 21594, (int) key)),
                  sectionHigh, sectionMiddle, (short) sectionLow, true);
         }
         component.getAccessibleContext().setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(
               titleLabel.getText(), decryptString(660199590 - 12578, -660199590 - -16442, (int) key), dateLabel.getText()));
         if (!this.selectable) {
            component.setOpaque(false);
         }
      }

      if (AccountInstance.getCurrent() != null) {
         ContextHolder.setInstances(new AccountInstance[5]);
      }
      return component;
   }

   @NotNull
   private JPanel createSectionPanel(JList list, SelectablePanel content, @Nls String caption, int high, int middle, short low, boolean hideLine) {
      long key = (long) high << 32 | (long) middle << 48 >>> 32 | (long) low << 48 >>> 48;
      Box header = new JBBox(0);
      header.setOpaque(this.selectable);
      header.setBackground(list.getBackground());
      GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
      separator.setCaption(caption);
      separator.setHideLine(hideLine);
      separator.setCaptionCentered(false);
      header.add(separator);
      JPanel section = new PluginPanel(this, new BorderLayout());
      section.add(content, decryptString(1683463080 + 10030, -1683463080 - 19018, (int) key));
      section.add(header, decryptString(1683463080 + 10029, -1683463080 - 24870, (int) key));
      return section;
   }

   private boolean isNotCurrentItem(Key2 value) {
      AccountInstance[] instances = ContextHolder.getInstances();
      boolean result = value.equals(this.provider.getCurrentKey());
      if (instances == null) {
         result = !result;
      }
      return result;
   }

   @NlsContexts.Label
   private String getPluginDateText(long key, Key2 value) {
      AccountInstance[] instances = ContextHolder.getInstances();
      if (value == PluginChooserPanel.placeholder) {
         return " ";
      }
      Item item = this.provider.getItem(value);
      DataItem data = instances == null && item == null ? null : item.getDataItem();
      if (instances == null) {
         if (data == null) {
            if (this.isNotCurrentItem(value)) {
               return Messages2.message(decryptString(1543873530 + (char) -9879, 1543873530 + (char) -11456, (int) key));
            }
            return Messages2.message(decryptString(1543873530 + (char) -9870, -1543873530 + -(char) -22846, (int) key));
         }
         if (data.isActive()) {
            return Messages2.message(decryptString(1543873530 + (char) -9869, 1543873530 + (char) -10222, (int) key));
         }
      }

      Date expiryDate = data.getExpiryDate();
      if (expiryDate == null || data instanceof CacheEntry) {
         return Messages2.message(decryptString(1543873530 + (char) -9868, 1543873530 + (char) -32271, (int) key));
      }
      return Messages2.message(decryptString(1543873530 + (char) -9867, -1543873530 - 29301, (int) key),
            NlsMessages.formatDateLong(expiryDate));
   }

   private Icon loadPluginIcon(Key2 value, long key, boolean disabled) {
      try {
         AccountInstance[] instances = ContextHolder.getInstances();
         Icon icon;
         if (instances == null && !this.isNotCurrentItem(value)) {
            icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
         } else {
            Object found = this;
            if (instances == null) {
               Object[] arguments = ReflectionHelper.args(value.getProductCode());
               Method getMethod = ReflectionHelper.findMethod(3690671699932180632L, key);
               try {
                  found = getMethod.invoke(this.pluginIcons, arguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            icon = (Icon) found;
         }

         if (value == PluginChooserPanel.placeholder) {
            icon = AllIcons.Plugins.PluginLogo;
         }
         if (icon == null) {
            return null;
         }
         if (disabled) {
            LayeredIcon layeredIcon = new LayeredIcon(2);
            layeredIcon.setIcon(icon, 0, 0);
            layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
            icon = layeredIcon;
         }
         return icon;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @NotNull
   private static JBColor getNamedColor(long key) {
      return JBColor.namedColor(decryptString(1437444690 - (char) -189, -1437444690 - -(char) -13786, (int) key),
            new JBColor(new Color(13050413), DarculaColors.RED));
   }

   private static JBColor getHighlightColor() {
      return JBColor.PINK;
   }

   @Override
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      return this.renderPluginCell(list, (Key2) value, index, 0x383158ef33c9L ^ 0x69417fb6c116L, isSelected, cellHasFocus);
   }

   // Decodes the string table read by decryptString
   static {
      String[] strings = new String[17];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0004';
      int position = -1;
      int key = 118;
      boolean lastPart = false;
      while (true) {
         // the packed table is not in the project: unpacking stops on empty data
         if (dataLength == 0) break;
         position++;
         char[] chars = data.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 120;
                  break;
               case 1:
                  mask = 107;
                  break;
               case 2:
                  mask = 59;
                  break;
               case 3:
                  mask = 5;
                  break;
               case 4:
                  mask = 69;
                  break;
               case 5:
                  mask = 6;
                  break;
               default:
                  mask = 78;
                  break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);
         strings[count++] = new String(chars).intern();
         if ((position += chunkLength) < dataLength) {
            chunkLength = data.charAt(position);
            continue;
         }
         if (lastPart) {
            break;
         }
         data = "";
         dataLength = "".length();
         chunkLength = '\u0011';
         position = -1;
         key = 69;
         lastPart = true;
      }
      encryptedStrings = strings;
      decryptedStrings = new String[17];
   }

   private static IllegalStateException passThrough(IllegalStateException exception) {
      return exception;
   }

   // Decrypts an entry of the string table once and caches the result
   private static String decryptString(int index, int seed, int key) {
      int slot = (index ^ key ^ 0x555f) & 0xffff;
      // the string table is not in the project: an entry it lacks reads as empty
      if (slot >= encryptedStrings.length || encryptedStrings[slot] == null) return "";
      if (decryptedStrings[slot] == null) {
         char[] chars = encryptedStrings[slot].toCharArray();
         int offset;
         switch (chars[0] & 0xff) {
            case 0:
               offset = 47;
               break;
            case 1:
               offset = 171;
               break;
            case 2:
               offset = 218;
               break;
            case 3:
               offset = 235;
               break;
            case 4:
               offset = 133;
               break;
            case 5:
               offset = 169;
               break;
            case 6:
               offset = 184;
               break;
            case 7:
               offset = 163;
               break;
            case 8:
               offset = 213;
               break;
            case 9:
               offset = 116;
               break;
            case 10:
               offset = 149;
               break;
            case 11:
               offset = 105;
               break;
            case 12:
               offset = 112;
               break;
            case 13:
               offset = 185;
               break;
            case 14:
               offset = 192;
               break;
            case 15:
               offset = 207;
               break;
            case 16:
               offset = 102;
               break;
            case 17:
               offset = 7;
               break;
            case 18:
               offset = 35;
               break;
            case 19:
               offset = 229;
               break;
            case 20:
               offset = 239;
               break;
            case 21:
               offset = 222;
               break;
            case 22:
               offset = 155;
               break;
            case 23:
               offset = 251;
               break;
            case 24:
               offset = 240;
               break;
            case 25:
               offset = 34;
               break;
            case 26:
               offset = 57;
               break;
            case 27:
               offset = 141;
               break;
            case 28:
               offset = 120;
               break;
            case 29:
               offset = 46;
               break;
            case 30:
               offset = 91;
               break;
            case 31:
               offset = 52;
               break;
            case 32:
               offset = 10;
               break;
            case 33:
               offset = 144;
               break;
            case 34:
               offset = 84;
               break;
            case 35:
               offset = 217;
               break;
            case 36:
               offset = 122;
               break;
            case 37:
               offset = 135;
               break;
            case 38:
               offset = 64;
               break;
            case 39:
               offset = 107;
               break;
            case 40:
               offset = 117;
               break;
            case 41:
               offset = 226;
               break;
            case 42:
               offset = 59;
               break;
            case 43:
               offset = 253;
               break;
            case 44:
               offset = 104;
               break;
            case 45:
               offset = 125;
               break;
            case 46:
               offset = 92;
               break;
            case 47:
               offset = 55;
               break;
            case 48:
               offset = 87;
               break;
            case 49:
               offset = 6;
               break;
            case 50:
               offset = 166;
               break;
            case 51:
               offset = 164;
               break;
            case 52:
               offset = 145;
               break;
            case 53:
               offset = 197;
               break;
            case 54:
               offset = 93;
               break;
            case 55:
               offset = 14;
               break;
            case 56:
               offset = 142;
               break;
            case 57:
               offset = 203;
               break;
            case 58:
               offset = 81;
               break;
            case 59:
               offset = 85;
               break;
            case 60:
               offset = 191;
               break;
            case 61:
               offset = 168;
               break;
            case 62:
               offset = 139;
               break;
            case 63:
               offset = 44;
               break;
            case 64:
               offset = 255;
               break;
            case 65:
               offset = 233;
               break;
            case 66:
               offset = 68;
               break;
            case 67:
               offset = 227;
               break;
            case 68:
               offset = 114;
               break;
            case 69:
               offset = 132;
               break;
            case 70:
               offset = 180;
               break;
            case 71:
               offset = 131;
               break;
            case 72:
               offset = 246;
               break;
            case 73:
               offset = 26;
               break;
            case 74:
               offset = 252;
               break;
            case 75:
               offset = 236;
               break;
            case 76:
               offset = 237;
               break;
            case 77:
               offset = 108;
               break;
            case 78:
               offset = 186;
               break;
            case 79:
               offset = 209;
               break;
            case 80:
               offset = 138;
               break;
            case 81:
               offset = 58;
               break;
            case 82:
               offset = 17;
               break;
            case 83:
               offset = 153;
               break;
            case 84:
               offset = 98;
               break;
            case 85:
               offset = 0;
               break;
            case 86:
               offset = 109;
               break;
            case 87:
               offset = 136;
               break;
            case 88:
               offset = 37;
               break;
            case 89:
               offset = 19;
               break;
            case 90:
               offset = 13;
               break;
            case 91:
               offset = 154;
               break;
            case 92:
               offset = 32;
               break;
            case 93:
               offset = 242;
               break;
            case 94:
               offset = 9;
               break;
            case 95:
               offset = 127;
               break;
            case 96:
               offset = 245;
               break;
            case 97:
               offset = 115;
               break;
            case 98:
               offset = 15;
               break;
            case 99:
               offset = 187;
               break;
            case 100:
               offset = 124;
               break;
            case 101:
               offset = 181;
               break;
            case 102:
               offset = 61;
               break;
            case 103:
               offset = 103;
               break;
            case 104:
               offset = 28;
               break;
            case 105:
               offset = 72;
               break;
            case 106:
               offset = 5;
               break;
            case 107:
               offset = 43;
               break;
            case 108:
               offset = 212;
               break;
            case 109:
               offset = 188;
               break;
            case 110:
               offset = 41;
               break;
            case 111:
               offset = 128;
               break;
            case 112:
               offset = 31;
               break;
            case 113:
               offset = 238;
               break;
            case 114:
               offset = 95;
               break;
            case 115:
               offset = 223;
               break;
            case 116:
               offset = 66;
               break;
            case 117:
               offset = 232;
               break;
            case 118:
               offset = 96;
               break;
            case 119:
               offset = 78;
               break;
            case 120:
               offset = 215;
               break;
            case 121:
               offset = 86;
               break;
            case 122:
               offset = 193;
               break;
            case 123:
               offset = 225;
               break;
            case 124:
               offset = 140;
               break;
            case 125:
               offset = 110;
               break;
            case 126:
               offset = 210;
               break;
            case 127:
               offset = 1;
               break;
            case 128:
               offset = 75;
               break;
            case 129:
               offset = 121;
               break;
            case 130:
               offset = 159;
               break;
            case 131:
               offset = 219;
               break;
            case 132:
               offset = 129;
               break;
            case 133:
               offset = 220;
               break;
            case 134:
               offset = 161;
               break;
            case 135:
               offset = 247;
               break;
            case 136:
               offset = 152;
               break;
            case 137:
               offset = 195;
               break;
            case 138:
               offset = 179;
               break;
            case 139:
               offset = 70;
               break;
            case 140:
               offset = 182;
               break;
            case 141:
               offset = 83;
               break;
            case 142:
               offset = 126;
               break;
            case 143:
               offset = 189;
               break;
            case 144:
               offset = 172;
               break;
            case 145:
               offset = 249;
               break;
            case 146:
               offset = 23;
               break;
            case 147:
               offset = 113;
               break;
            case 148:
               offset = 156;
               break;
            case 149:
               offset = 4;
               break;
            case 150:
               offset = 194;
               break;
            case 151:
               offset = 165;
               break;
            case 152:
               offset = 24;
               break;
            case 153:
               offset = 29;
               break;
            case 154:
               offset = 49;
               break;
            case 155:
               offset = 123;
               break;
            case 156:
               offset = 90;
               break;
            case 157:
               offset = 173;
               break;
            case 158:
               offset = 12;
               break;
            case 159:
               offset = 157;
               break;
            case 160:
               offset = 130;
               break;
            case 161:
               offset = 21;
               break;
            case 162:
               offset = 67;
               break;
            case 163:
               offset = 56;
               break;
            case 164:
               offset = 206;
               break;
            case 165:
               offset = 198;
               break;
            case 166:
               offset = 94;
               break;
            case 167:
               offset = 228;
               break;
            case 168:
               offset = 137;
               break;
            case 169:
               offset = 88;
               break;
            case 170:
               offset = 39;
               break;
            case 171:
               offset = 177;
               break;
            case 172:
               offset = 221;
               break;
            case 173:
               offset = 99;
               break;
            case 174:
               offset = 45;
               break;
            case 175:
               offset = 234;
               break;
            case 176:
               offset = 150;
               break;
            case 177:
               offset = 8;
               break;
            case 178:
               offset = 25;
               break;
            case 179:
               offset = 170;
               break;
            case 180:
               offset = 143;
               break;
            case 181:
               offset = 254;
               break;
            case 182:
               offset = 148;
               break;
            case 183:
               offset = 54;
               break;
            case 184:
               offset = 97;
               break;
            case 185:
               offset = 211;
               break;
            case 186:
               offset = 111;
               break;
            case 187:
               offset = 60;
               break;
            case 188:
               offset = 100;
               break;
            case 189:
               offset = 33;
               break;
            case 190:
               offset = 224;
               break;
            case 191:
               offset = 74;
               break;
            case 192:
               offset = 20;
               break;
            case 193:
               offset = 202;
               break;
            case 194:
               offset = 65;
               break;
            case 195:
               offset = 16;
               break;
            case 196:
               offset = 22;
               break;
            case 197:
               offset = 199;
               break;
            case 198:
               offset = 76;
               break;
            case 199:
               offset = 38;
               break;
            case 200:
               offset = 101;
               break;
            case 201:
               offset = 18;
               break;
            case 202:
               offset = 162;
               break;
            case 203:
               offset = 3;
               break;
            case 204:
               offset = 63;
               break;
            case 205:
               offset = 80;
               break;
            case 206:
               offset = 167;
               break;
            case 207:
               offset = 216;
               break;
            case 208:
               offset = 50;
               break;
            case 209:
               offset = 230;
               break;
            case 210:
               offset = 30;
               break;
            case 211:
               offset = 160;
               break;
            case 212:
               offset = 231;
               break;
            case 213:
               offset = 27;
               break;
            case 214:
               offset = 51;
               break;
            case 215:
               offset = 89;
               break;
            case 216:
               offset = 250;
               break;
            case 217:
               offset = 71;
               break;
            case 218:
               offset = 69;
               break;
            case 219:
               offset = 204;
               break;
            case 220:
               offset = 73;
               break;
            case 221:
               offset = 79;
               break;
            case 222:
               offset = 174;
               break;
            case 223:
               offset = 134;
               break;
            case 224:
               offset = 48;
               break;
            case 225:
               offset = 118;
               break;
            case 226:
               offset = 196;
               break;
            case 227:
               offset = 147;
               break;
            case 228:
               offset = 241;
               break;
            case 229:
               offset = 82;
               break;
            case 230:
               offset = 62;
               break;
            case 231:
               offset = 119;
               break;
            case 232:
               offset = 205;
               break;
            case 233:
               offset = 176;
               break;
            case 234:
               offset = 77;
               break;
            case 235:
               offset = 183;
               break;
            case 236:
               offset = 151;
               break;
            case 237:
               offset = 178;
               break;
            case 238:
               offset = 175;
               break;
            case 239:
               offset = 36;
               break;
            case 240:
               offset = 53;
               break;
            case 241:
               offset = 243;
               break;
            case 242:
               offset = 2;
               break;
            case 243:
               offset = 11;
               break;
            case 244:
               offset = 42;
               break;
            case 245:
               offset = 201;
               break;
            case 246:
               offset = 214;
               break;
            case 247:
               offset = 208;
               break;
            case 248:
               offset = 146;
               break;
            case 249:
               offset = 200;
               break;
            case 250:
               offset = 244;
               break;
            case 251:
               offset = 40;
               break;
            case 252:
               offset = 190;
               break;
            case 253:
               offset = 106;
               break;
            case 254:
               offset = 158;
               break;
            default:
               offset = 248;
               break;
         }

         int mixed = seed ^ key;
         int evenMask = (mixed & 0xff) - offset;
         if (evenMask < 0) {
            evenMask += 256;
         }
         int oddMask = ((mixed & 0xffff) >>> 8) - offset;
         if (oddMask < 0) {
            oddMask += 256;
         }

         for (int position = 0; position < chars.length; position++) {
            if (position % 2 == 0) {
               chars[position] = (char) (chars[position] ^ evenMask);
               evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
            } else {
               chars[position] = (char) (chars[position] ^ oddMask);
               oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
            }
         }

         decryptedStrings[slot] = new String(chars).intern();
      }

      return decryptedStrings[slot];
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
