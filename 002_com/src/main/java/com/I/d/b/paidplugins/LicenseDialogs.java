package com.I.d.b.paidplugins;

import com.I.d.b.licensing.Key2;
import com.I.d.b.licensing.LicenseAction;
import com.I.d.b.licensing.Messages2;
import com.I.d.b.licensing.CacheEntry;
import com.I.d.b.licensing.DateProperty;
import com.I.d.b.licensing.EntryReadException;
import com.I.d.b.licensing.ItemProperty;
import com.I.d.b.licensing.LicenseVerifier;
import com.I.d.b.licensing.LicensedItem;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.I.d.b.licensing.LicenseData;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

public class LicenseDialogs implements LicenseHandler {
  protected LicenseLinks links;
  // Encoded string table, filled by the static initializer
  private static final String[] encryptedStrings;
  // Decoded strings, filled on first use
  private static final String[] decryptedStrings;

  static {
    String[] table = new String[40];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    int partLength = '<';
    int position = -1;
    int mask = 111;
    boolean lastBlob = false;
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (blobLength == 0) break;
      position++;
      char[] chars = blob.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int salt;
        switch (index % 7) {
          case 0: salt = 34; break;
          case 1: salt = 68; break;
          case 2: salt = 106; break;
          case 3: salt = 30; break;
          case 4: salt = 112; break;
          case 5: salt = 81; break;
          default: salt = 84; break;
        }
        chars[index] = (char) (chars[index] ^ (mask ^ salt));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      position += partLength;
      if (position < blobLength) {
        // each following part is prefixed by its length
        partLength = blob.charAt(position);
        continue;
      }
      if (lastBlob) {
        break;
      }
      // the second block uses its own first length and mask
      blob = "";
      blobLength = "".length();
      partLength = '\u001c';
      position = -1;
      mask = 7;
      lastBlob = true;
    }
    encryptedStrings = table;
    decryptedStrings = new String[40];
  }

  public LicenseDialogs(LicenseLinks links) {
    this.links = links;
  }

  @Override
  public boolean isSilent() {
    return false;
  }

  @Override
  public void showError(Key2 key) {

    EdtInvocationManager.invokeAndWaitIfNeeded(new Runnable() {
      @Override
      public void run() {
        long seed = 76899610391343L;
        Messages.showMessageDialog(JOptionPane.getRootFrame(), Messages2.message(decryptString(1779013110 + (char) -8843, 1779013110 + (char) -15710, (int) seed)), Messages2.message(decryptString(1779013110 + (char) -8844, 1779013110 + (char) -24941, (int) seed)), Messages.getErrorIcon());
      }
    });
  }

  @Override
  public void showExceptionError(Key2 key, final EntryReadException exception) {
    EdtInvocationManager.invokeAndWaitIfNeeded(new Runnable() {
      @Override
      public void run() {
        long seed = 62192225467572L;
        Throwable cause = exception.getCause();
        String messsage = cause != null
            ? cause.getMessage()
            : exception.getMessage();

        Messages.showMessageDialog(JOptionPane.getRootFrame(), Messages2.message(decryptString(-1099021950 - 1168, 1099021950 + 15605, (int) seed), messsage), Messages2.message(decryptString(-1099021950 - 1167, 1099021950 - 14034, (int) seed)), Messages.getErrorIcon());
      }
    });
  }

  @Override
  public List<String> buildReport(Key2 key, LicenseData l) {
    try {
      long seed = 6318727646923L;
      ArrayList<String> out = new ArrayList<String>();

      if (!(l instanceof LicensedItem)) {
        StringBuilder message = new StringBuilder();
        Date until = (l.getExpirationDate());
        if (until != null) {
          String untilFormatted = Messages2.message(decryptString(-830721660 - 25306, -830721660 - 28011, (int) seed), formatDate(until));
          if (l.isTrial()) {
            message.append(Messages2.message(decryptString(-830721660 - 25303, 830721660 + 29193, (int) seed), untilFormatted));

          } else if (l.isExpired()) {
            message.append(Messages2.message(decryptString(-830721660 - 25304, -830721660 + -(char) -24558, (int) seed), untilFormatted));
          } else if (!(l instanceof CacheEntry)) {
            message.append(untilFormatted);
          }
        } else if (l.isPerpetual()) {
          message.append(Messages2.message(decryptString(-830721660 - 25301, 830721660 + 26021, (int) seed)));
        }

        String limitations = l.getLimitations();
        if (limitations != null && !limitations.isEmpty()) {
          boolean hasPrefix = !message.isEmpty();
          if (hasPrefix) message.append(decryptString(-830721660 - 25302, -830721660 + -(char) -31476, (int) seed));

          message.append(limitations);
          if (hasPrefix && !limitations.endsWith("")) message.append("");
        }

        // the report list is built through a reflectively resolved static method
        Object[] arguments = ReflectionHelper.packArguments(message.toString());
        Method factory = ReflectionHelper.findMethod(5665140068018918333L, seed);
        try {
          return (List) factory.invoke(null, arguments);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      } else {
        LicensedItem e = (LicensedItem) l;
        LicenseVerifier v = e.getToken();
        if (Boolean.TRUE.equals(v.verify(new ItemProperty(key.getCode(), e.getKey()))))
        {
          Object[] arguments = ReflectionHelper.packArguments(Messages2.message(decryptString(-830721660 - 25307, -830721660 - 12794, (int) seed)));
          Method add = ReflectionHelper.findMethod(5689830118149555847L, seed);
          try {
            ((Boolean) add.invoke(out, arguments)).booleanValue();
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }

        Date expires = l.getExpirationDate();
        Date lastUsed = (Date) v.verify(new DateProperty(key.getCode()));
        if ((lastUsed != null) && (expires != null)) {
          String str;

          Date now = new Date();
          Object[] compareArguments = ReflectionHelper.packArguments(lastUsed);
          Method compare = ReflectionHelper.findMethod(5661946002694132686L, seed);
          boolean passed;
          try {
            passed = (Boolean) compare.invoke(now, compareArguments);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }

          if (passed) {
            str = Messages2.message(decryptString(-830721660 - 25308, 830721660 + 27488, (int) seed), NlsMessages.formatDateLong(expires));
          }
          else
          {
            str = Messages2.message(decryptString(-830721660 - 25305, -830721660 - 30993, (int) seed), NlsMessages.formatDateLong(lastUsed));
          }

          Object[] arguments = ReflectionHelper.packArguments(str);
          Method add = ReflectionHelper.findMethod(5689830118149555847L, seed);
          try {
            add.invoke(out, arguments);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }

        String limitation = l.getLimitations();
        if (!StringUtil.isEmpty(limitation)) {
          limitation = (!limitation.endsWith("") ? limitation + "" : limitation);

          Object[] arguments = ReflectionHelper.packArguments(limitation);
          Method add = ReflectionHelper.findMethod(5689830118149555847L, seed);
          try {
            add.invoke(out, arguments);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      }

      Object[] arguments = ReflectionHelper.packArguments(out);
      Method copy = ReflectionHelper.findMethod(5668795463315753668L, seed);
      try {
        return (List) copy.invoke(null, arguments);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public LicenseAction askLicenseAction(Key2 key, boolean isItem, final boolean isTrial)
  {
    // the silent variant only applies to trials of the product itself
    final boolean silent = isTrial && !isItem && isSilent();
    final String url = (isItem ? this.links.getItemPurchaseUrl(key.getCode()) : this.links.getPurchaseUrl());

    final int[] answer = {-1};
    EdtInvocationManager.invokeAndWaitIfNeeded(new Runnable() {
      @Override
      public void run() {
        long seed = 89221721794744L;
        String productName = LicenseDialogs.getProductName(key, isItem);

        String title = isItem ?
                Messages2.message(isTrial ? decryptString(1928826120 - 25657, -1928826120 - -11611, (int) seed) : decryptString(1928826120 - 25660, -1928826120 - -22282, (int) seed), productName) :
                Messages2.message(isTrial ? decryptString(1928826120 - 25659, 1928826120 - 23395, (int) seed) : decryptString(1928826120 - 25670, -1928826120 - -5864, (int) seed), productName);

        String message = silent ?
                Messages2.message(decryptString(1928826120 - 25668, 1928826120 - 8699, (int) seed), productName, links.getPurchaseUrl()) :
                isTrial ?
                        Messages2.message(decryptString(1928826120 - 25667, -1928826120 - -(char) -31861, (int) seed), productName) :
                        Messages2.message(decryptString(1928826120 - 25614, -1928826120 - -24652, (int) seed), productName);

        String[] options = silent ?
            new String[] { Messages2.message(decryptString(1928826120 - 25613, -1928826120 - -(char) -31582, (int) seed)), Messages2.message(decryptString(1928826120 - 25616, 1928826120 - 4310, (int) seed)) } :
            new String[] { Messages2.message(decryptString(1928826120 - 25615, -1928826120 - -28949, (int) seed)), Messages2.message(decryptString(1928826120 - 25666, -1928826120 - -20841, (int) seed)) };

        LicenseOptionsDialog dialog = new LicenseOptionsDialog(
            JOptionPane.getRootFrame(),
            message,
            title,
            options,
            0,
            Messages.getErrorIcon());

        LicenseDialogEvents.DIALOG_SHOWN.log(isItem, isTrial, silent);

        dialog.show();
        answer[0] = dialog.getExitCode();
      }
    });

    int exit = answer[0];

    if (silent) {
      if (exit == 0) {
        LicenseDialogEvents.FREE_LICENSE_REQUESTED.log();
        return LicenseAction.RequestFreeLicense;
      }
      if (exit == 1) {
        LicenseDialogEvents.PAID_LICENSE_CHOSEN.log();
      } else if (exit == 2) {
        LicenseDialogEvents.DIALOG_CLOSED.log();
      }
      return LicenseAction.EnterPaidLicense;
    }

    if (exit == 1) {
      BrowserUtil.browse(url);
    }

    return LicenseAction.EnterPaidLicense;
  }

  @Override
  public boolean askConfirmation(final Key2 key, final boolean isItem, final boolean isEarlyAccessProgram) {
    final Ref answer = new Ref();
    EdtInvocationManager.invokeAndWaitIfNeeded(new Runnable() {
      @Override
      public void run() {
        long seed = 82425919905078L;
        String productName = LicenseDialogs.getProductName(key, isItem);

        String title = isItem ?
                Messages2.message(isEarlyAccessProgram ? decryptString(-1202567250 - -21907, 1202567250 - (char) -23947, (int) seed) : decryptString(-1202567250 - -21908, 1202567250 - 14534, (int) seed), productName) :
                Messages2.message(isEarlyAccessProgram ? decryptString(-1202567250 - -21909, -1202567250 - -15485, (int) seed) : decryptString(-1202567250 - -21918, 1202567250 - 31716, (int) seed), productName);

        String message = Messages2.message(isEarlyAccessProgram ? decryptString(-1202567250 - -21919, -1202567250 - -25442, (int) seed) : decryptString(-1202567250 - -21920, 1202567250 - (char) -20409, (int) seed), productName);

        answer.set(Messages.showDialog(
            JOptionPane.getRootFrame(),
            message,
            title,
            new String[]{Messages2.message(decryptString(-1202567250 - -21921, -1202567250 - -16201, (int) seed)), Messages2.message(decryptString(-1202567250 - -21914, 1202567250 - 18019, (int) seed)), Messages2.message(decryptString(-1202567250 - -21915, 1202567250 - 29310, (int) seed))}, 0, Messages.getErrorIcon()));

        int actionID = ((Integer) answer.get()).intValue();
        if (actionID == 1) {
          BrowserUtil.browse(isItem ? links.getItemInfoUrl(key.getCode()) : links.getInfoUrl());
        }
      }
    });

    int actionID = ((Integer) answer.get()).intValue();
    return actionID == 0;
  }

  @Override
  public void showPromptAndBrowse(final Key2 key, final boolean isItem, final boolean isTrial) {
    long seed = 103940896429738L;
    String productName = getProductName(key, isItem);

    String title = isItem ?
            Messages2.message(isTrial ? decryptString(1607049270 + 30346, 1607049270 + (char) -20799, (int) seed) : decryptString(1607049270 + 30347, 1607049270 + 30687, (int) seed), productName) :
            Messages2.message(isTrial ? decryptString(1607049270 + 30348, -1607049270 + -(char) -9330, (int) seed) : decryptString(1607049270 + 30349, -1607049270 + -(char) -19540, (int) seed), productName);

    String message = isItem ?
            Messages2.message(isTrial ? decryptString(1607049270 + 30350, 1607049270 + 26693, (int) seed) : decryptString(1607049270 + 30351, 1607049270 + 28843, (int) seed), productName) :
            Messages2.message(isTrial ? decryptString(1607049270 + 30352, 1607049270 + 27054, (int) seed) : decryptString(1607049270 + 30353, 1607049270 + (char) -9473, (int) seed), productName);

    int option = Messages.showDialog(
            JOptionPane.getRootFrame(),
            message,
            title,
            new String[]{Messages2.message(decryptString(1607049270 + 30370, 1607049270 + (char) -14640, (int) seed)), Messages2.message(decryptString(1607049270 + 30371, -1607049270 + -(char) -18871, (int) seed))}, 0, Messages.getErrorIcon());

    if (option != 0) return;

    BrowserUtil.browse(isItem ? this.links.getItemPurchaseUrl(key.getCode()) : this.links.getPurchaseUrl());
  }

  @Override
  public String getMessage(Key2 key, boolean isItem)
  {
    long seed = 63175838217478L;
    if (!isItem) return Messages2.message(decryptString(-1164294810 - -28682, -1164294810 - -(char) -29497, (int) seed));

    final boolean silent = isSilent();
    String template = silent ? decryptString(-1164294810 - -28688, -1164294810 - -15935, (int) seed) : decryptString(-1164294810 - -28689, -1164294810 - -(char) -23321, (int) seed);
    return Messages2.message(template, getProductName(key, false));
  }

  private static String formatDate(Date until) {
    return DateFormat.getDateInstance(1, Locale.ENGLISH).format(until);
  }

  @Override
  public String getUrl(Key2 key, boolean isItem) {
    return isItem ? this.links.getItemPurchaseUrl(key.getCode()) : this.links.getPurchaseUrl();
  }

  @Override
  public LicenseLinks getLinks() {
    return this.links;
  }

  private static String getProductName(Key2 key, boolean isItem)
  {
    String productName = isItem ? key.getName() : ApplicationNamesInfo.getInstance().getFullProductName();
    if (productName == null) {
      productName = key.getName();
    }
    return productName;
  }

  // Decodes an entry of the string table once and caches the result
  private static String decryptString(int id, int keyBits, int seed) {
    int index = (id ^ seed ^ 0xffff8062) & 0xffff;
    // the string table is not in the project: an entry it lacks reads as empty
    if (index >= encryptedStrings.length || encryptedStrings[index] == null) return "";
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0: offset = 171; break;
        case 1: offset = 87; break;
        case 2: offset = 27; break;
        case 3: offset = 166; break;
        case 4: offset = 232; break;
        case 5: offset = 35; break;
        case 6: offset = 116; break;
        case 7: offset = 245; break;
        case 8: offset = 67; break;
        case 9: offset = 181; break;
        case 10: offset = 29; break;
        case 11: offset = 214; break;
        case 12: offset = 135; break;
        case 13: offset = 133; break;
        case 14: offset = 227; break;
        case 15: offset = 74; break;
        case 16: offset = 50; break;
        case 17: offset = 85; break;
        case 18: offset = 81; break;
        case 19: offset = 236; break;
        case 20: offset = 141; break;
        case 21: offset = 205; break;
        case 22: offset = 216; break;
        case 23: offset = 167; break;
        case 24: offset = 175; break;
        case 25: offset = 114; break;
        case 26: offset = 203; break;
        case 27: offset = 159; break;
        case 28: offset = 137; break;
        case 29: offset = 178; break;
        case 30: offset = 139; break;
        case 31: offset = 49; break;
        case 32: offset = 132; break;
        case 33: offset = 12; break;
        case 34: offset = 213; break;
        case 35: offset = 165; break;
        case 36: offset = 198; break;
        case 37: offset = 13; break;
        case 38: offset = 185; break;
        case 39: offset = 127; break;
        case 40: offset = 15; break;
        case 41: offset = 23; break;
        case 42: offset = 88; break;
        case 43: offset = 179; break;
        case 44: offset = 37; break;
        case 45: offset = 91; break;
        case 46: offset = 131; break;
        case 47: offset = 241; break;
        case 48: offset = 32; break;
        case 49: offset = 206; break;
        case 50: offset = 222; break;
        case 51: offset = 150; break;
        case 52: offset = 108; break;
        case 53: offset = 136; break;
        case 54: offset = 94; break;
        case 55: offset = 249; break;
        case 56: offset = 242; break;
        case 57: offset = 215; break;
        case 58: offset = 240; break;
        case 59: offset = 212; break;
        case 60: offset = 157; break;
        case 61: offset = 93; break;
        case 62: offset = 98; break;
        case 63: offset = 155; break;
        case 64: offset = 187; break;
        case 65: offset = 182; break;
        case 66: offset = 31; break;
        case 67: offset = 16; break;
        case 68: offset = 231; break;
        case 69: offset = 4; break;
        case 70: offset = 208; break;
        case 71: offset = 57; break;
        case 72: offset = 33; break;
        case 73: offset = 244; break;
        case 74: offset = 106; break;
        case 75: offset = 184; break;
        case 76: offset = 160; break;
        case 77: offset = 197; break;
        case 78: offset = 126; break;
        case 79: offset = 209; break;
        case 80: offset = 72; break;
        case 81: offset = 11; break;
        case 82: offset = 103; break;
        case 83: offset = 154; break;
        case 84: offset = 62; break;
        case 85: offset = 112; break;
        case 86: offset = 21; break;
        case 87: offset = 247; break;
        case 88: offset = 7; break;
        case 89: offset = 100; break;
        case 90: offset = 174; break;
        case 91: offset = 180; break;
        case 92: offset = 122; break;
        case 93: offset = 19; break;
        case 94: offset = 120; break;
        case 95: offset = 60; break;
        case 96: offset = 148; break;
        case 97: offset = 55; break;
        case 98: offset = 226; break;
        case 99: offset = 243; break;
        case 100: offset = 238; break;
        case 101: offset = 107; break;
        case 102: offset = 140; break;
        case 103: offset = 149; break;
        case 104: offset = 0; break;
        case 105: offset = 104; break;
        case 106: offset = 97; break;
        case 107: offset = 54; break;
        case 108: offset = 128; break;
        case 109: offset = 68; break;
        case 110: offset = 36; break;
        case 111: offset = 210; break;
        case 112: offset = 235; break;
        case 113: offset = 250; break;
        case 114: offset = 254; break;
        case 115: offset = 118; break;
        case 116: offset = 163; break;
        case 117: offset = 25; break;
        case 118: offset = 45; break;
        case 119: offset = 201; break;
        case 120: offset = 2; break;
        case 121: offset = 99; break;
        case 122: offset = 95; break;
        case 123: offset = 255; break;
        case 124: offset = 246; break;
        case 125: offset = 196; break;
        case 126: offset = 110; break;
        case 127: offset = 28; break;
        case 128: offset = 211; break;
        case 129: offset = 183; break;
        case 130: offset = 121; break;
        case 131: offset = 176; break;
        case 132: offset = 168; break;
        case 133: offset = 218; break;
        case 134: offset = 230; break;
        case 135: offset = 24; break;
        case 136: offset = 224; break;
        case 137: offset = 220; break;
        case 138: offset = 225; break;
        case 139: offset = 202; break;
        case 140: offset = 105; break;
        case 141: offset = 76; break;
        case 142: offset = 117; break;
        case 143: offset = 34; break;
        case 144: offset = 123; break;
        case 145: offset = 130; break;
        case 146: offset = 78; break;
        case 147: offset = 191; break;
        case 148: offset = 41; break;
        case 149: offset = 146; break;
        case 150: offset = 80; break;
        case 151: offset = 101; break;
        case 152: offset = 138; break;
        case 153: offset = 193; break;
        case 154: offset = 189; break;
        case 155: offset = 200; break;
        case 156: offset = 18; break;
        case 157: offset = 207; break;
        case 158: offset = 229; break;
        case 159: offset = 172; break;
        case 160: offset = 151; break;
        case 161: offset = 111; break;
        case 162: offset = 153; break;
        case 163: offset = 3; break;
        case 164: offset = 17; break;
        case 165: offset = 204; break;
        case 166: offset = 115; break;
        case 167: offset = 253; break;
        case 168: offset = 5; break;
        case 169: offset = 58; break;
        case 170: offset = 234; break;
        case 171: offset = 9; break;
        case 172: offset = 79; break;
        case 173: offset = 48; break;
        case 174: offset = 44; break;
        case 175: offset = 38; break;
        case 176: offset = 89; break;
        case 177: offset = 66; break;
        case 178: offset = 6; break;
        case 179: offset = 144; break;
        case 180: offset = 102; break;
        case 181: offset = 70; break;
        case 182: offset = 71; break;
        case 183: offset = 142; break;
        case 184: offset = 190; break;
        case 185: offset = 158; break;
        case 186: offset = 10; break;
        case 187: offset = 26; break;
        case 188: offset = 43; break;
        case 189: offset = 199; break;
        case 190: offset = 1; break;
        case 191: offset = 161; break;
        case 192: offset = 124; break;
        case 193: offset = 75; break;
        case 194: offset = 119; break;
        case 195: offset = 237; break;
        case 196: offset = 125; break;
        case 197: offset = 69; break;
        case 198: offset = 52; break;
        case 199: offset = 173; break;
        case 200: offset = 188; break;
        case 201: offset = 20; break;
        case 202: offset = 82; break;
        case 203: offset = 162; break;
        case 204: offset = 51; break;
        case 205: offset = 195; break;
        case 206: offset = 169; break;
        case 207: offset = 186; break;
        case 208: offset = 129; break;
        case 209: offset = 59; break;
        case 210: offset = 143; break;
        case 211: offset = 113; break;
        case 212: offset = 77; break;
        case 213: offset = 8; break;
        case 214: offset = 46; break;
        case 215: offset = 233; break;
        case 216: offset = 96; break;
        case 217: offset = 47; break;
        case 218: offset = 152; break;
        case 219: offset = 145; break;
        case 220: offset = 84; break;
        case 221: offset = 56; break;
        case 222: offset = 83; break;
        case 223: offset = 239; break;
        case 224: offset = 42; break;
        case 225: offset = 86; break;
        case 226: offset = 109; break;
        case 227: offset = 228; break;
        case 228: offset = 73; break;
        case 229: offset = 219; break;
        case 230: offset = 90; break;
        case 231: offset = 63; break;
        case 232: offset = 221; break;
        case 233: offset = 223; break;
        case 234: offset = 192; break;
        case 235: offset = 134; break;
        case 236: offset = 248; break;
        case 237: offset = 164; break;
        case 238: offset = 40; break;
        case 239: offset = 170; break;
        case 240: offset = 194; break;
        case 241: offset = 217; break;
        case 242: offset = 156; break;
        case 243: offset = 252; break;
        case 244: offset = 65; break;
        case 245: offset = 147; break;
        case 246: offset = 14; break;
        case 247: offset = 61; break;
        case 248: offset = 39; break;
        case 249: offset = 22; break;
        case 250: offset = 30; break;
        case 251: offset = 64; break;
        case 252: offset = 177; break;
        case 253: offset = 92; break;
        case 254: offset = 251; break;
        default: offset = 53; break;
      }
      int combined = keyBits ^ seed;
      int evenKey = (combined & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
