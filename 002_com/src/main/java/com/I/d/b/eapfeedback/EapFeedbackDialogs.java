package com.I.d.b.eapfeedback;

import com.I.d.b.licensing.AccountManager;
import com.I.d.b.licensing.ErrorSource;
import com.I.d.b.licensing.Outcome;
import com.I.d.b.licensing.Promise;
import com.I.d.b.paidplugins.AccountUser;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helpers that show the EAP feedback, login and consent dialogs.
 */
public final class EapFeedbackDialogs {

  private static final String[] ENCODED_STRINGS;
  private static final String[] DECODED_STRINGS;

  static {
    String[] strings = new String[15];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    int segmentLength = 18;
    int position = -1;
    int key = 41;
    boolean lastPass = false;
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (packedLength == 0) break;
      position++;
      char[] chars = packed.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask = switch (index % 7) {
          case 0 -> 105;
          case 1 -> 57;
          case 2 -> 66;
          case 3 -> 35;
          case 4 -> 84;
          case 5 -> 85;
          default -> 35;
        };
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += segmentLength) < packedLength) {
        // the next segment's length is stored in front of it
        segmentLength = packed.charAt(position);
        continue;
      }
      if (lastPass) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      segmentLength = 20;
      position = -1;
      key = 113;
      lastPass = true;
    }
    ENCODED_STRINGS = strings;
    DECODED_STRINGS = new String[15];
  }

  public static void showFeedbackDialog(AccountManager accountManager, @NotNull @NlsSafe String version, long key) {
    long derivedKey = key ^ 0x61a41d15cd8eL;
    showFeedbackDialogWithContext((int) (derivedKey >>> 32), accountManager, (int) (derivedKey << 32 >>> 48),
                                  (short) (int) (derivedKey << 48 >>> 48), EventField.EAPContext, version);
  }

  public static void showConsentDialog(@NotNull @NlsSafe String version, long key) {
    long consentKey = key ^ 0x351ed98e0b58L;
    long dialogKey = key ^ 0x3625b90cd458L;
    Consent consent = findEapConsent((int) (consentKey >>> 32), (int) (consentKey << 32 >>> 48),
                                     (short) (int) (consentKey << 48 >>> 48));
    if (consent != null) {
      DialogWrapper dialog = createConsentDialog(dialogKey, version, consent);
      SplashManagerKt.hideSplash();
      dialog.show();
    }
  }

  public static void showFeedbackDialog(long key, AccountManager accountManager, EventField field) {
    long derivedKey = key ^ 0x6a13a1cab09fL;
    showFeedbackDialogWithContext((int) (derivedKey >>> 32), accountManager, (int) (derivedKey << 32 >>> 48),
                                  (short) (int) (derivedKey << 48 >>> 48), field, currentVersion());
  }

  public static void showFeedbackDialogWithContext(int keyHigh, AccountManager accountManager, int keyMid, short keyLow, EventField field, @NotNull @NlsSafe String version) {
    long key = ((long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48) ^ 0x10823a520732L;
    DialogWrapper dialog = createEapDialog(accountManager, field, version, key);
    SplashManagerKt.hideSplash();
    dialog.show();
  }

  public static void showFormDialog(int keyHigh, AuthManager authManager, int keyMid, boolean providePassword, short keyLow, @Nullable String subtitle) {
    showFormDialog(authManager, providePassword,
                   ((long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48) ^ 0xa0cc834606aL,
                   subtitle, currentVersion());
  }

  public static void showFormDialog(AuthManager authManager, boolean providePassword, long key, @Nullable String subtitle, @NotNull @NlsSafe String version) {
    DialogWrapper dialog = createFormDialog(authManager, EventField.ManualLoginContext, key ^ 0x3e008fc08126L, version);
    authManager.configure(providePassword, subtitle, key ^ 0x42ba517a7d7L);
    dialog.show();
  }

  /**
   * Refreshes the account state and waits for it on the application pool.
   */
  public static CompletableFuture refreshStateInBackground(@Nullable String message, int keyHigh, int keyMid, AccountManager accountManager, ErrorSource error, short keyLow, Map pluginsMap) {
    Promise promise = accountManager.refreshStateAsync(message, error, pluginsMap);
    return CompletableFuture.supplyAsync((Supplier<Outcome>) () -> (Outcome) promise.get(),
                                         AppExecutorUtil.getAppExecutorService());
  }

  /**
   * Shows the login dialog; the returned future is completed through the dialog's listener.
   */
  public static CompletableFuture<Outcome<AccountUser>> requestFeedback(AccountManager accountManager,
                                                                        ErrorSource error,
                                                                        @NotNull @NlsSafe String version,
                                                                        Map<@NotNull String, @NotNull String> pluginsMap) {
    return requestFeedback(true, null, version, error, pluginsMap, accountManager);
  }

  private static CompletableFuture<Outcome<AccountUser>> requestFeedback(boolean disclaimer,
                                                                         @Nullable String comment,
                                                                         @NotNull @NlsSafe String version,
                                                                         ErrorSource error,
                                                                         Map<@NotNull String, @NotNull String> pluginsMap,
                                                                         AccountManager accountManager) {
    CompletableFuture<Outcome<AccountUser>> promise = new CompletableFuture<>();

    SwingUtilities.invokeLater(() -> {
      long key = 77350962093208L;
      AuthManager passwordManager = new JobContext(accountManager, error);
      passwordManager.setListener(new ResultForwarder(promise), key ^ 0x4741cb434404L);

      showFormDialog(passwordManager, disclaimer, key ^ 0x3e172df42d51L, comment, version);
    });

    return promise;
  }

  private static @NlsSafe String currentVersion() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * Returns {@code true} when there is no usable account in the outcome or the outcome reports an error.
   */
  private static boolean needsLoginDialog(Outcome<AccountUser> outcome) {
    if (outcome == null) {
      return true;
    }
    AccountUser accountUser = outcome.getValue();
    return accountUser == null || accountUser.getDetails() == null || outcome.isError();
  }

  @Nullable
  static Consent findEapConsent(int keyHigh, int keyMid, short keyLow) {
    List<Consent> consents = ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
    Iterator<Consent> iterator = consents.iterator();
    if (!iterator.hasNext()) {
      return null;
    }
    return iterator.next();
  }

  private static DialogWrapper createEapDialog(AccountManager accountManager, EventField field, @NotNull @NlsSafe String version, long key) {
    AuthManager passwordManager = new JobContext(accountManager, ErrorSource.EAP);
    return createFormDialog(passwordManager, field, key ^ 0x358e10240f9L, version);
  }

  private static DialogWrapper createFormDialog(AuthManager auth, EventField field, long key, @NotNull @NlsSafe String version) {
    return wrapDialog(key ^ 0x2cbd114829ebL, version,
                      () -> new EventSender(auth, 0x1c74fa8ff48bL ^ 0x5800eedadaa5L, field, version));
  }

  private static DialogWrapper createConsentDialog(long key, @NotNull @NlsSafe String version, Consent eapConsent) {
    return wrapDialog(key ^ 0x67e81e5d95cfL, version,
                      () -> new ConsentDialog(version, 0x72f28257f1ecL ^ 0x2ca68d89352eL, eapConsent));
  }

  private static DialogWrapper wrapDialog(long key, @NotNull @NlsSafe String version, @NotNull Supplier<DialogWrapper> newDialog) {
    DialogWrapper dialog = newDialog.get();
    dialog.setSize(600, 500);
    dialog.getContentPanel().setBackground(JBColor.background());
    dialog.getRootPane().setBackground(JBColor.background());
    dialog.setResizable(false);
    dialog.setTitle(IdeBundle.message(decode(534896670 + (char) -18077, 534896670 + (char) -2581, (int) key),
                                      new Object[]{version}));
    dialog.getWindow().addWindowListener(new DialogWindowListener(dialog));
    return dialog;
  }

  /**
   * <em>Warning: this blocks the current thread for up to 30 seconds.</em>
   */
  private static Outcome awaitResult(Promise promise) {
    return (Outcome) promise.get(30000L, TimeUnit.MILLISECONDS);
  }

  private static CompletionStage chainConsentRequest(AccountManager accountManager, ErrorSource error, String version, Map pluginsMap, Outcome outcome) {
    if (needsLoginDialog(outcome)) {
      return requestFeedback(false, outcome.getMessage(), version, error, pluginsMap, accountManager);
    }
    return CompletableFuture.completedFuture(outcome);
  }

  private static String decode(int index, int seed, int key) {
    int slot = (index ^ key ^ 0x4085) & 0xffff;
    // the string table is not in the project: an entry it lacks reads as empty
    if (slot >= ENCODED_STRINGS.length || ENCODED_STRINGS[slot] == null) return "";
    if (DECODED_STRINGS[slot] == null) {
      char[] chars = ENCODED_STRINGS[slot].toCharArray();
      int offset = switch (chars[0] & 0xff) {
        case 0 -> 101;
        case 1 -> 104;
        case 2 -> 155;
        case 3 -> 209;
        case 4 -> 221;
        case 5 -> 174;
        case 6 -> 196;
        case 7 -> 207;
        case 8 -> 245;
        case 9 -> 216;
        case 10 -> 88;
        case 11 -> 248;
        case 12 -> 198;
        case 13 -> 79;
        case 14 -> 39;
        case 15 -> 7;
        case 16 -> 166;
        case 17 -> 206;
        case 18 -> 10;
        case 19 -> 60;
        case 20 -> 36;
        case 21 -> 9;
        case 22 -> 67;
        case 23 -> 40;
        case 24 -> 157;
        case 25 -> 38;
        case 26 -> 186;
        case 27 -> 2;
        case 28 -> 237;
        case 29 -> 18;
        case 30 -> 204;
        case 31 -> 80;
        case 32 -> 241;
        case 33 -> 208;
        case 34 -> 150;
        case 35 -> 125;
        case 36 -> 129;
        case 37 -> 197;
        case 38 -> 94;
        case 39 -> 61;
        case 40 -> 126;
        case 41 -> 90;
        case 42 -> 82;
        case 43 -> 6;
        case 44 -> 22;
        case 45 -> 148;
        case 46 -> 112;
        case 47 -> 106;
        case 48 -> 139;
        case 49 -> 134;
        case 50 -> 133;
        case 51 -> 171;
        case 52 -> 5;
        case 53 -> 217;
        case 54 -> 141;
        case 55 -> 14;
        case 56 -> 34;
        case 57 -> 66;
        case 58 -> 35;
        case 59 -> 205;
        case 60 -> 47;
        case 61 -> 210;
        case 62 -> 229;
        case 63 -> 181;
        case 64 -> 53;
        case 65 -> 70;
        case 66 -> 48;
        case 67 -> 108;
        case 68 -> 50;
        case 69 -> 194;
        case 70 -> 224;
        case 71 -> 236;
        case 72 -> 23;
        case 73 -> 156;
        case 74 -> 189;
        case 75 -> 100;
        case 76 -> 57;
        case 77 -> 114;
        case 78 -> 136;
        case 79 -> 84;
        case 80 -> 235;
        case 81 -> 135;
        case 82 -> 158;
        case 83 -> 103;
        case 84 -> 159;
        case 85 -> 42;
        case 86 -> 244;
        case 87 -> 91;
        case 88 -> 218;
        case 89 -> 190;
        case 90 -> 215;
        case 91 -> 138;
        case 92 -> 73;
        case 93 -> 13;
        case 94 -> 8;
        case 95 -> 231;
        case 96 -> 183;
        case 97 -> 182;
        case 98 -> 71;
        case 99 -> 169;
        case 100 -> 151;
        case 101 -> 188;
        case 102 -> 92;
        case 103 -> 30;
        case 104 -> 185;
        case 105 -> 234;
        case 106 -> 75;
        case 107 -> 230;
        case 108 -> 95;
        case 109 -> 128;
        case 110 -> 203;
        case 111 -> 220;
        case 112 -> 228;
        case 113 -> 77;
        case 114 -> 31;
        case 115 -> 96;
        case 116 -> 187;
        case 117 -> 152;
        case 118 -> 145;
        case 119 -> 118;
        case 120 -> 222;
        case 121 -> 121;
        case 122 -> 24;
        case 123 -> 137;
        case 124 -> 219;
        case 125 -> 226;
        case 126 -> 4;
        case 127 -> 173;
        case 128 -> 179;
        case 129 -> 223;
        case 130 -> 93;
        case 131 -> 115;
        case 132 -> 149;
        case 133 -> 168;
        case 134 -> 142;
        case 135 -> 26;
        case 136 -> 232;
        case 137 -> 153;
        case 138 -> 165;
        case 139 -> 58;
        case 140 -> 27;
        case 141 -> 144;
        case 142 -> 246;
        case 143 -> 252;
        case 144 -> 63;
        case 145 -> 81;
        case 146 -> 54;
        case 147 -> 180;
        case 148 -> 242;
        case 149 -> 160;
        case 150 -> 87;
        case 151 -> 20;
        case 152 -> 212;
        case 153 -> 140;
        case 154 -> 44;
        case 155 -> 164;
        case 156 -> 76;
        case 157 -> 52;
        case 158 -> 78;
        case 159 -> 131;
        case 160 -> 172;
        case 161 -> 202;
        case 162 -> 143;
        case 163 -> 178;
        case 164 -> 167;
        case 165 -> 107;
        case 166 -> 123;
        case 167 -> 113;
        case 168 -> 43;
        case 169 -> 89;
        case 170 -> 124;
        case 171 -> 49;
        case 172 -> 239;
        case 173 -> 200;
        case 174 -> 19;
        case 175 -> 0;
        case 176 -> 17;
        case 177 -> 154;
        case 178 -> 161;
        case 179 -> 243;
        case 180 -> 41;
        case 181 -> 65;
        case 182 -> 254;
        case 183 -> 12;
        case 184 -> 119;
        case 185 -> 238;
        case 186 -> 55;
        case 187 -> 227;
        case 188 -> 97;
        case 189 -> 45;
        case 190 -> 162;
        case 191 -> 255;
        case 192 -> 85;
        case 193 -> 213;
        case 194 -> 1;
        case 195 -> 249;
        case 196 -> 111;
        case 197 -> 46;
        case 198 -> 98;
        case 199 -> 184;
        case 200 -> 253;
        case 201 -> 195;
        case 202 -> 199;
        case 203 -> 211;
        case 204 -> 69;
        case 205 -> 74;
        case 206 -> 83;
        case 207 -> 105;
        case 208 -> 147;
        case 209 -> 176;
        case 210 -> 146;
        case 211 -> 32;
        case 212 -> 56;
        case 213 -> 3;
        case 214 -> 99;
        case 215 -> 201;
        case 216 -> 120;
        case 217 -> 72;
        case 218 -> 214;
        case 219 -> 193;
        case 220 -> 109;
        case 221 -> 110;
        case 222 -> 240;
        case 223 -> 250;
        case 224 -> 122;
        case 225 -> 33;
        case 226 -> 37;
        case 227 -> 117;
        case 228 -> 233;
        case 229 -> 251;
        case 230 -> 192;
        case 231 -> 11;
        case 232 -> 68;
        case 233 -> 130;
        case 234 -> 59;
        case 235 -> 225;
        case 236 -> 127;
        case 237 -> 170;
        case 238 -> 132;
        case 239 -> 29;
        case 240 -> 163;
        case 241 -> 116;
        case 242 -> 102;
        case 243 -> 51;
        case 244 -> 86;
        case 245 -> 62;
        case 246 -> 247;
        case 247 -> 64;
        case 248 -> 16;
        case 249 -> 175;
        case 250 -> 28;
        case 251 -> 15;
        case 252 -> 21;
        case 253 -> 25;
        case 254 -> 191;
        default -> 177;
      };
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      DECODED_STRINGS[slot] = new String(chars).intern();
    }
    return DECODED_STRINGS[slot];
  }
}
