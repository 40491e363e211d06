package com.I.d.b.n.settings;

import com.I.d.b.eapfeedback.AuthState;
import com.I.d.b.paidplugins.ComponentContext;
import com.lorvovel.ui.ActionHandler;
import com.lorvovel.ui.LicenseHolder;
import com.intellij.ui.components.JBPanel;

import java.awt.CardLayout;
import java.util.function.Consumer;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LoginCardPanel<T extends JBPanel<?>> extends BasePanel<ActionHandler> {
  @NotNull
  private final T loggedOutPanel;
  
  @NotNull
  private final JComponent loggedInPanel;
  
  @Nullable
  private final JComponent sidePanel;
  
  @Nullable
  private final Consumer<LicenseHolder<AuthState>> stateListener;
  
  private final boolean animated;
  
  LoginCardPanel(@NotNull ComponentContext context, @NotNull ActionHandler actionHandler, @NotNull T loggedOutPanel, @NotNull JComponent loggedInPanel, @Nullable JComponent sidePanel, @Nullable Consumer<LicenseHolder<AuthState>> stateListener, boolean animated) {
    super(actionHandler);
    this.loggedOutPanel = loggedOutPanel;
    this.loggedInPanel = loggedInPanel;
    this.sidePanel = sidePanel;
    this.stateListener = stateListener;
    this.animated = animated;
  }
  
  @NotNull
  T getPanel() {
    return this.loggedOutPanel;
  }
  
  @Override
  void updateState(long seed) {
    // The seed is split into the key parts expected by observeState.
    long key = seed ^ 0x2924ad02e655L;
    int port = (int)(key >>> 32L);
    int rawLine = (int)(key << 32L >>> 48L);
    int position = (int)(key << 48L >>> 48L);
    CardLayout layout = new CardLayout();
    setLayout(layout);
    add(AuthState.LOGGED_OUT.name(), this.loggedOutPanel);
    if (this.animated) {
      if (this.loggedInPanel != this.loggedOutPanel)
        add(AuthState.LOGGED_IN
            .name(), this.loggedInPanel);
      if (this.sidePanel != null)
        add(message(-2047313400 + -(char) -5071, 2047313400 + (char) -12467, (int) seed), this.sidePanel);
    }
    ((ActionHandler)this.model).observeState(port, ActionHandler.DEFAULT_REQUEST, rawLine, state -> {
          long keySeed = 38313108678079L;
          if (state.isError()) {
            if (this.sidePanel != null) {
              showCard(this, layout, message(2000390340 - 960, 2000390340 + 4614, (int) keySeed), this.sidePanel, this.animated);
            } else {
              showCard(this, layout, AuthState.LOGGED_OUT.name(), this.loggedOutPanel, this.animated);
            } 
          } else {
            AuthState authState = (AuthState)state.getValue();
            if (authState != null)
              switch (authState) {
                case LOGGED_OUT:
                  showCard(this, layout, AuthState.LOGGED_OUT.name(), this.loggedOutPanel, this.animated);
                  break;
                case LOGGED_IN:
                  if (this.loggedInPanel != this.loggedOutPanel) {
                    showCard(this, layout, AuthState.LOGGED_IN.name(), this.loggedInPanel, this.animated);
                  } else {
                    showCard(this, layout, AuthState.LOGGED_OUT.name(), this.loggedOutPanel, this.animated);
                  } 
                  break;
                default:
                  break;
              }  
          } 
          if (this.stateListener == null)
            return; 
          this.stateListener.accept(state);
        }, (short) position);
  }

  private static void showCard(@NotNull JComponent container, @NotNull CardLayout layout, @NotNull String key, @NotNull JComponent component, boolean animated) {
    if (animated) {
      layout.show(container, key);
    } else {
      container.removeAll();
      container.add(key, component);
      container.revalidate();
      container.repaint();
    } 
  }

  /** Encrypted string table, filled by the static initializer. */
  private static final String[] encryptedStrings;
  
  /** Cache of decrypted strings, same indices as {@link #encryptedStrings}. */
  private static final String[] decryptedStrings;

  /** Start offsets for decryption, looked up by the first char of an encrypted string. */
  private static final int[] OFFSET_TABLE = {
    193, 46, 227, 184, 18, 255, 96, 210, 69, 125,
    151, 33, 23, 81, 138, 182, 47, 155, 62, 224,
    211, 42, 5, 49, 90, 35, 70, 233, 162, 94,
    73, 24, 13, 132, 44, 181, 176, 56, 68, 143,
    152, 2, 83, 107, 213, 50, 146, 93, 187, 131,
    38, 124, 37, 250, 169, 15, 85, 0, 48, 175,
    27, 40, 25, 228, 167, 189, 209, 246, 1, 188,
    119, 129, 177, 61, 64, 171, 11, 118, 219, 157,
    201, 153, 79, 86, 221, 163, 74, 198, 251, 16,
    102, 240, 197, 71, 4, 225, 173, 159, 104, 183,
    3, 204, 205, 120, 194, 34, 105, 63, 178, 150,
    55, 149, 141, 195, 97, 57, 199, 180, 130, 112,
    218, 32, 92, 60, 231, 52, 168, 232, 75, 185,
    7, 158, 77, 88, 242, 217, 28, 98, 241, 220,
    203, 109, 137, 244, 237, 22, 114, 91, 148, 59,
    170, 252, 200, 106, 36, 58, 239, 174, 66, 145,
    29, 230, 99, 248, 26, 113, 89, 196, 164, 117,
    254, 41, 215, 172, 78, 20, 202, 186, 54, 51,
    121, 243, 65, 53, 191, 12, 72, 144, 156, 142,
    216, 30, 115, 31, 222, 100, 136, 127, 234, 154,
    190, 9, 245, 236, 235, 147, 6, 223, 212, 133,
    206, 76, 226, 214, 139, 134, 122, 116, 84, 207,
    160, 67, 39, 135, 111, 123, 21, 161, 17, 103,
    165, 192, 140, 166, 128, 253, 238, 249, 45, 101,
    19, 229, 10, 87, 14, 110, 95, 80, 43, 108,
    208, 247, 82, 126, 179, 8
  };
  
  static {
    // Unpacks two segments of length-prefixed chunks, each chunk xor-masked.
    String[] table = new String[17];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\n';
    int pos = -1;
    int key = 25;
    boolean lastSegment = false;
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (packedLength == 0) break;
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int i = 0;
      do {
        int mask;
        switch (i % 7) {
          case 0:
            mask = 92;
            break;
          case 1:
            mask = 17;
            break;
          case 2:
            mask = 50;
            break;
          case 3:
            mask = 108;
            break;
          case 4:
            mask = 80;
            break;
          case 5:
            mask = 59;
            break;
          default:
            mask = 44;
            break;
        }
        chars[i] = (char)(chars[i] ^ (key ^ mask));
        i++;
      } while (i < chars.length);
      table[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (lastSegment)
        break;
      packed = "";
      packedLength = ""
          .length();
      chunkLength = '\u0006';
      pos = -1;
      key = 86;
      lastSegment = true;
    }
    encryptedStrings = table;
    decryptedStrings = new String[17];
  }

  private static String message(int indexKey, int streamKey, int seed) {
    int index = (indexKey ^ seed ^ 0x20ba) & 0xffff;
    // the string table is not in the project: an entry it lacks reads as empty
    if (index >= encryptedStrings.length || encryptedStrings[index] == null) return "";
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int offset = OFFSET_TABLE[chars[0] & 0xff];
      int mixed = streamKey ^ seed;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0)
        evenKey += 256;
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0)
        oddKey += 256;
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }
}
