package com.I.d.b.eapfeedback;

import com.I.d.b.licensing.AccountInstance;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.I.d.b.paidplugins.ProgressPanel;
import com.evrifen.recording.TrialFlow;
import com.evrifen.recording.TrialScreen;
import com.evrifen.recording.UsageReporter;
import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.text.escape.Item;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginPanel extends JPanel implements Disposable {

  static final Logger LOG = Logger.getInstance(LoginPanel.class);

  final AuthManager presenter;
  CancelableJob session;
  EventData loginState;
  private final String userName;
  final Runnable onSuccess;
  @Nullable private final TicketRecord consent;
  private static final String[] DECODED_STRINGS;
  private static final String[] DECODED_CACHE;

  // per-position masks of the first decoding stage
  private static final int[] CHUNK_MASKS = {121, 5, 118, 37, 44, 51, 120};

  // start values of the second decoding stage, chosen by the first char of a string
  private static final int[] STRING_SEEDS = {
      23, 104, 155, 140, 91, 246, 207, 47, 103, 153,
      29, 1, 129, 75, 132, 250, 40, 53, 110, 35,
      69, 111, 149, 94, 226, 196, 215, 34, 151, 141,
      176, 50, 64, 217, 167, 122, 233, 72, 214, 255,
      52, 143, 83, 67, 236, 70, 123, 28, 198, 189,
      76, 200, 112, 156, 9, 205, 187, 82, 41, 71,
      252, 231, 136, 127, 144, 124, 102, 160, 116, 18,
      154, 114, 54, 170, 10, 243, 139, 131, 8, 171,
      188, 206, 181, 25, 230, 248, 177, 92, 4, 195,
      157, 62, 7, 98, 185, 11, 100, 125, 3, 239,
      115, 135, 57, 169, 80, 101, 174, 88, 237, 61,
      113, 173, 86, 22, 222, 142, 36, 32, 213, 164,
      89, 138, 163, 16, 2, 31, 44, 15, 179, 204,
      14, 175, 55, 24, 19, 30, 58, 126, 79, 159,
      93, 254, 65, 6, 180, 68, 184, 46, 183, 178,
      211, 51, 84, 39, 192, 37, 26, 229, 221, 202,
      158, 60, 5, 186, 78, 219, 105, 87, 107, 73,
      43, 194, 106, 27, 216, 241, 42, 212, 17, 228,
      13, 130, 33, 249, 242, 240, 191, 161, 201, 120,
      66, 77, 109, 118, 137, 134, 56, 133, 244, 223,
      148, 197, 147, 150, 235, 210, 59, 209, 121, 45,
      90, 166, 227, 63, 128, 168, 0, 225, 162, 146,
      247, 220, 251, 48, 190, 253, 108, 21, 172, 96,
      74, 85, 199, 95, 182, 165, 224, 234, 203, 81,
      49, 152, 97, 145, 193, 245, 38, 208, 20, 99,
      117, 218, 119, 238, 232, 12
  };

  static {
    // the encoded data is a sequence of length-prefixed chunks in two blocks with different keys
    String[] strings = new String[38];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char chunkLength = '\r';
    int position = -1;
    int key = 123;
    boolean lastBlock = false;
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (dataLength == 0) break;
      position++;
      char[] chunk = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        chunk[index] = (char) (chunk[index] ^ (key ^ CHUNK_MASKS[index % 7]));
        index++;
      } while (index < chunk.length);
      strings[count++] = new String(chunk).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      lastBlock = true;
      data = "";
      dataLength = data.length();
      chunkLength = '\u0006';
      position = -1;
      key = 55;
    }
    DECODED_STRINGS = strings;
    DECODED_CACHE = new String[38];
  }

  public LoginPanel(@NotNull AuthManager presenter,
                    @NotNull Runnable onSuccess,
                    long seed,
                    @NotNull @NlsSafe EventField context,
                    @NotNull @NlsSafe String userName) {
    super();
    long consentKey = seed ^ 0x2251853672eeL;
    int consentKeyHigh = (int) (consentKey >>> 32);
    int consentKeyMid = (int) (consentKey << 32 >>> 48);
    int consentKeyLow = (int) (consentKey << 48 >>> 48);
    long consentPanelKey = seed ^ 0x315da76d407dL;
    long listenerKey = seed ^ 0x2d6983d6f9b9L;
    long layoutKey = seed ^ 0x3ce5a0e5b2b1L;
    int layoutKeyHigh = (int) (layoutKey >>> 32);
    int layoutKeyMid = (int) (layoutKey << 32 >>> 48);
    int layoutKeyLow = (int) (layoutKey << 48 >>> 48);
    boolean primary = AuthState.isPrimaryMode();
    this.userName = userName;
    this.presenter = presenter;
    this.onSuccess = onSuccess;
    Consent gdprConsent = context == EventField.SimpleLoginContext ? null : EapFeedbackDialogs
        .findEapConsent(consentKeyHigh, consentKeyMid, (short) consentKeyLow);
    this.consent = gdprConsent != null ? new TicketRecord(gdprConsent, consentPanelKey) : null;
    this.presenter.addListener(new PanelListener(this), listenerKey);
    buildLayout(layoutKeyHigh, layoutKeyMid, context, (short) layoutKeyLow);
    setBackground(JBColor.background());
    presenter.addListener(new PanelRefreshListener(this), listenerKey);
    if (AccountInstance.getInstance() == null) {
      return;
    }
    AuthState.setMode(!primary);
  }

  public void dispose() {
    long key = 106653982742575L;
    long runningKey = key ^ 0x463e8e0f3c92L;
    int runningKeyHigh = (int) (runningKey >>> 32);
    int runningKeyMid = (int) (runningKey << 32 >>> 48);
    int runningKeyLow = (int) (runningKey << 48 >>> 48);
    long loginStateKey = key ^ 0x1078fbb49c9bL;
    long sessionKey = key ^ 0x1078fbb49c9bL;
    boolean alternate = AuthState.isAlternateMode();
    boolean running = isLoggedIn(runningKeyHigh, runningKeyMid, loginState, (short) runningKeyLow);
    if (!alternate) {
      if (running) {
        loginState.cancel(loginStateKey);
      }
      running = isLoggedIn(runningKeyHigh, runningKeyMid, session, (short) runningKeyLow);
    }
    if (running) {
      session.cancel(sessionKey);
    }
  }

  private void buildLayout(int keyHigh, int keyMid, EventField context, short keyLow) {
    long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long topBarKey = key ^ 0x314b558c5612L;
    int topBarKeyHigh = (int) (topBarKey >>> 32);
    int topBarKeyMid = (int) (topBarKey << 32 >>> 48);
    int topBarKeyLow = (int) (topBarKey << 48 >>> 48);
    long titleKey = key ^ 0x73dfb08fbe68L;
    long stateListenerKey = key ^ 0x3c81111382bfL;
    long linksKey = key ^ 0x278d5b4b452L;
    long buttonsKey = key ^ 0x13c0cbff54ceL;
    long loginFormKey = key ^ 0x3b9e34b5bc9L;
    int loginFormKeyHigh = (int) (loginFormKey >>> 32);
    int loginFormKeyMid = (int) (loginFormKey << 32 >>> 48);
    int loginFormKeyLow = (int) (loginFormKey << 48 >>> 48);
    long cardKey = key ^ 0x11d6ce574382L;
    long listenerKey = key ^ 0x118c23334b08L;
    setLayout(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    boolean alternate = AuthState.isAlternateMode();
    constraints.gridy = 0;
    constraints.fill = 0;
    constraints.anchor = 10;
    constraints.weightx = 1.0;
    constraints.insets = JBInsets.emptyInsets();
    constraints.fill = 2;
    add(createTopBar(topBarKeyHigh, topBarKeyMid, (short) topBarKeyLow), constraints);
    constraints.fill = 0;
    Icon appIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
    Icon successIcon = AllIcons.General.SuccessLogin;
    JLabel iconLabel = new JLabel();
    if (!alternate) {
      if (appIcon != null) {
        ++constraints.gridy;
        constraints.insets = JBUI.insetsBottom(24);
        iconLabel.setIcon(appIcon);
        add(iconLabel, constraints);
      }
      ++constraints.gridy;
      constraints.insets = JBInsets.emptyInsets();
    }
    String hello = context.title(userName, titleKey);
    JLabel welcomeLabel = new JLabel(hello);
    welcomeLabel.setFont(JBFont.h1());
    add(welcomeLabel, constraints);
    presenter.addStateListener(state -> {
      long messageKey = 14896941656527L;
      iconLabel.setIcon(state == AuthState.LOGGED_IN ? successIcon : appIcon);
      welcomeLabel.setText(state == AuthState.LOGGED_IN
          ? IdeBundle.message(decodeString(1995016470 + (char) -8504, 1995016470 + (char) -9288, (int) messageKey), userName)
          : hello);
    }, stateListenerKey);
    JComponent linksPanel = createLinksPanel(linksKey);
    JComponent buttonsPanel = createButtonPanel(buttonsKey);
    JComponent loginFormPanel = createLoginForm(loginFormKeyHigh, loginFormKeyMid, (short) loginFormKeyLow);
    CardLayout cardLayout = new CardLayout();
    JPanel cardsPanel = new JPanel(cardLayout);
    cardsPanel.setOpaque(false);
    cardsPanel.add(AuthState.LOGGED_OUT.name(), linksPanel);
    cardsPanel.add(AuthState.LOGGED_IN.name(), buttonsPanel);
    cardsPanel.add(decodeString(1156430610 + (char) -23925, -1156430610 + -(char) -20795, (int) key),
        loginFormPanel);
    cardLayout.show(cardsPanel, context.initialCard(presenter, cardKey));
    if (!alternate && context == EventField.ManualLoginContext) {
      presenter.addListener(new EventCallback(this), listenerKey);
    } else {
      CardSwitcher cardSwitcher = new CardSwitcher(this, cardLayout, cardsPanel);
      presenter.addListener(cardSwitcher, listenerKey);
      presenter.addStateListener(cardSwitcher, stateListenerKey);
    }
    constraints.gridy++;
    constraints.fill = 1;
    constraints.weighty = 1.0;
    add(cardsPanel, constraints);
  }

  private JComponent createTopBar(int keyHigh, int keyMid, short keyLow) {
    long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long listenerKey = key ^ 0x20c776bf1d1aL;
    Box centerBox = Box.createHorizontalBox();
    centerBox.setMinimumSize(new Dimension(0, 75));
    centerBox.setPreferredSize(new Dimension(0, 75));
    centerBox.setOpaque(false);
    ActionLink closeLink = new ActionLink(
        IdeBundle.message(decodeString(291630750 + 7408, -291630750 - 21209, (int) key)),
        event -> {
          long closeKey = 109597490489011L;
          long runningKey = closeKey ^ 0x449379b3420eL;
          int runningKeyHigh = (int) (runningKey >>> 32);
          int runningKeyMid = (int) (runningKey << 32 >>> 48);
          int runningKeyLow = (int) (runningKey << 48 >>> 48);
          long cancelKey = closeKey ^ 0x12d50c08e207L;
          boolean primary = AuthState.isPrimaryMode();
          CancelableJob currentSession = session;
          if (primary) {
            if (!isLoggedIn(runningKeyHigh, runningKeyMid, currentSession, (short) runningKeyLow)) {
              return;
            }
            currentSession = session;
          }
          currentSession.cancel(cancelKey);
        });
    closeLink.setVisible(false);
    closeLink.setBorder(JBUI.Borders.empty(12));
    closeLink.setAlignmentX(0.0F);
    closeLink.setAlignmentY(0.0F);
    presenter.addListener(new CloseLinkUpdater(this, closeLink), listenerKey);
    centerBox.add(closeLink);
    return centerBox;
  }

  private JComponent createButtonPanel(long key) {
    long closeButtonKey = key ^ 0x777ffcc6afe8L;
    long progressKey = key ^ 0x773e0d47f30fL;
    JPanel result = new JPanel(new GridBagLayout());
    result.setOpaque(false);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = 0;
    constraints.anchor = 10;
    constraints.weightx = 1.0;
    boolean alternate = AuthState.isAlternateMode();
    constraints.insets = JBUI.insetsTop(22);
    if (alternate) {
      add(Box.createVerticalStrut(40), constraints);
    } else if (this.consent != null) {
      result.add(consent, constraints);
    } else {
      result.add(Box.createVerticalStrut(40), constraints);
    }
    ++constraints.gridy;
    constraints.insets = JBUI.insetsTop(26);
    JButton closeButton = LoginUi.createButton(
        IdeBundle.message(decodeString(-1894747920 - -(char) -26527, -1894747920 - -(char) -3527, (int) key)),
        event -> onClose(0x7ff47bf524d0L ^ 0x42c1f8ae16ceL), closeButtonKey);
    closeButton.setPreferredSize(new JBDimension(121, 38));
    closeButton.setMinimumSize(new JBDimension(121, 38));
    result.add(closeButton, constraints);
    ++constraints.gridy;
    constraints.weighty = 1.0;
    constraints.insets = JBInsets.emptyInsets();
    result.add(Box.createGlue(), constraints);
    ++constraints.gridy;
    constraints.weighty = 0.0;
    constraints.anchor = 17;
    constraints.insets = JBUI.insets(0, 20, 20, 0);
    ProgressPanel progressPanel = new ProgressPanel(progressKey, presenter);
    progressPanel.setOpaque(false);
    result.add(progressPanel, constraints);
    return result;
  }

  void onClose(long key) {
    long consentKey = key ^ 0x1c1e599a3dbL;
    boolean primary = AuthState.isPrimaryMode();
    if (primary) {
      if (consent != null) {
        consent.accept(consentKey);
      }
    }
    onSuccess.run();
  }

  private JComponent createLoginForm(int keyHigh, int keyMid, short keyLow) {
    long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long loginButtonKey = key ^ 0x6706d472a0efL;
    long listenerKey = key ^ 0x1235c07810c1L;
    JPanel result = new JPanel(new GridBagLayout());
    result.setOpaque(false);
    GridBag gb = new GridBag()
        .setDefaultAnchor(10)
        .setDefaultFill(GridBag.BOTH)
        .setDefaultWeightX(1.0)
        .setDefaultInsets(JBInsets.emptyInsets());
    JEditorPane infoLabel = new JEditorPane();
    infoLabel.setEditable(false);
    infoLabel.setContentType(decodeString(-1482401700 - -(char) -20997, 1482270630 + (char) -5761, (int) key));
    infoLabel.setOpaque(false);
    infoLabel.addHyperlinkListener(new InfoLinkListener(this, infoLabel));
    infoLabel.setAlignmentX(0.5F);
    JBTextField tokenField = new JBTextField();
    CodeFieldSupport.install(tokenField);
    tokenField.setAlignmentX(0.5F);
    tokenField
        .getEmptyText()
        .setText(IdeBundle.message(decodeString(-1482401700 - -(char) -21004, -1482401700 - -(char) -20842, (int) key)));
    tokenField.setOpaque(false);
    tokenField.addKeyListener(new CodeKeyListener(this, tokenField));
    tokenField
        .getDocument()
        .addDocumentListener(new CodeDocumentListener(this, tokenField));
    JButton loginButton = LoginUi.createButton(
        IdeBundle.message(decodeString(-1482401700 - -(char) -21003, -1482401700 - -(char) -18990, (int) key)),
        event -> submitLoginCode(0x346c4eaed03aL ^ 0x16aece937dc1L, tokenField), loginButtonKey);
    loginButton.setPreferredSize(new JBDimension(121, 38));
    loginButton.setMinimumSize(new JBDimension(121, 38));
    presenter.addListener(new LoginFormUpdater(this, infoLabel, tokenField, loginButton), listenerKey);
    presenter.addListener(new CodeFieldUpdater(this, tokenField), listenerKey);
    result.add(infoLabel, gb.nextLine().next().insets(20, 120, 0, 120));
    result.add(tokenField, gb.nextLine().next().insets(22, 150, 0, 150));
    result.add(loginButton, gb.nextLine().next().insetTop(25).fillCellNone().weightx(0));
    result.add(Box.createVerticalGlue(), gb.nextLine().next().weighty(1));
    return result;
  }

  private void submitLoginCode(long key, JTextComponent tokenField) {
    long runningKey = key ^ 0x5fc5ef3c946L;
    int runningKeyHigh = (int) (runningKey >>> 32);
    int runningKeyMid = (int) (runningKey << 32 >>> 48);
    int runningKeyLow = (int) (runningKey << 48 >>> 48);
    long labelKey = key ^ 0x16e02bf1e73cL;
    long submitKey = key ^ 0x4a243fe14a53L;
    boolean primary = AuthState.isPrimaryMode();
    CancelableJob currentSession = session;
    if (primary) {
      if (!isLoggedIn(runningKeyHigh, runningKeyMid, currentSession, (short) runningKeyLow)) {
        setAccessibleLabel(tokenField, labelKey,
            IdeBundle.message(decodeString(-2143387710 + -(char) -9266, -2143387710 + -(char) -4021, (int) key)));
        return;
      }
      currentSession = session;
    }
    currentSession.scheduleRun(submitKey, tokenField.getText().trim());
    UsageReporter.getInstance().logCodeSubmitted();
  }

  private static void setAccessibleLabel(JComponent tokenField, @Nls @Nullable long key, @Nls @Nullable String label) {
    boolean primary = AuthState.isPrimaryMode();
    String firstProperty = decodeString(-1412672460 - 3947, -1412672460 - 13216, (int) key);
    String firstValue = label;
    if (primary) {
      firstValue = firstValue != null ? decodeString(-1412672460 - 3950, 1412672460 - 9648, (int) key) : null;
    }
    tokenField.putClientProperty(firstProperty, firstValue);
    tokenField.putClientProperty(decodeString(-1412672460 - 3949, 1412672460 + 16066, (int) key), label);
  }

  private JComponent createLinksPanel(long key) {
    long loginButtonsKey = key ^ 0x581fc8261d1bL;
    int loginButtonsKeyHigh = (int) (loginButtonsKey >>> 32);
    int loginButtonsKeyMid = (int) (loginButtonsKey << 32 >>> 48);
    int loginButtonsKeyLow = (int) (loginButtonsKey << 48 >>> 48);
    long progressListenerKey = key ^ 0x13f4f687ff5aL;
    JPanel result = new JPanel(new GridBagLayout());
    result.setOpaque(false);
    GridBag gb = new GridBag()
        .setDefaultAnchor(10)
        .setDefaultFill(GridBag.NONE)
        .setDefaultWeightX(0, 1.0)
        .setDefaultWeightX(1, 0.0)
        .setDefaultWeightX(2, 1.0)
        .setDefaultWeightY(0.0);
    JComponent loginLink = createLoginButtonPanel(loginButtonsKeyHigh, loginButtonsKeyMid, (short) loginButtonsKeyLow);
    JLabel infoLabel = new JLabel(IdeBundle.message(decodeString(-1856344410 - -31519, 1856344410 - 12901, (int) key)));
    infoLabel.setForeground(LoginUi.HINT_COLOR);
    ActionLink manageLink = new ActionLink(
        IdeBundle.message(decodeString(-1856344410 - -31518, -1856344410 - -22060, (int) key)),
        event -> {
          try {
            long executeKey = 126224716693811L;
            ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
            Object[] executeArgs = ReflectionHelper.args((Runnable) () -> {
              try {
                long urlKey = 94972443516849L;
                long urlArgKey = urlKey ^ 0x2886ee76e0ebL;
                try {
                  Object[] urlArgs = ReflectionHelper.args(urlArgKey);
                  Method urlMethod = ReflectionHelper.findMethod(6910315579137156475L, urlKey);
                  String url;
                  try {
                    url = (String) urlMethod.invoke(null, urlArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  BrowserUtil.browse(url);
                } catch (IOException ex) {
                  LOG.error(decodeString(2126610750 + (char) -12175, -2126610750 + -(char) -28151, (int) urlKey), ex);
                }
              } catch (Throwable t) {
                throw rethrowUnchecked(t);
              }
            });
            Method executeMethod = ReflectionHelper.findMethod(-9116922974471466677L, executeKey);
            try {
              executeMethod.invoke(appExecutorService, executeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrowUnchecked(t);
          }
        });
    ActionLink helpLink = new ActionLink(
        IdeBundle.message(decodeString(-1856344410 - -31517, -1856344410 - -24479, (int) key)),
        event -> BrowserUtil.browse(decodeString(-769511970 - -10266, -769511970 - 2, (int) 99565162355687L)));
    JLabel loadingLabel = new JLabel(IdeBundle.message(decodeString(-1856344410 - -31516, 1856344410 - 17562, (int) key)),
        AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
    ActionLink goToDashboardLink = new ActionLink(
        IdeBundle.message(decodeString(-1856344410 - -31515, -1856344410 - -23598, (int) key)),
        event -> {
          long restartKey = 1018876777862L;
          long runningKey = restartKey ^ 0x27d3e707b13bL;
          int runningKeyHigh = (int) (runningKey >>> 32);
          int runningKeyMid = (int) (runningKey << 32 >>> 48);
          int runningKeyLow = (int) (runningKey << 48 >>> 48);
          long cancelKey = restartKey ^ 0x719592bc1132L;
          long loginKey = restartKey ^ 0x7c881db40398L;
          if (AuthState.isPrimaryMode()) {
            if (isLoggedIn(runningKeyHigh, runningKeyMid, loginState, (short) runningKeyLow)) {
              loginState.cancel(cancelKey);
            }
            UsageReporter.getInstance().logLoginRestarted();
          }
          presenter.restartLogin(true, null, loginKey);
        });
    Box logoutPanel = Box.createHorizontalBox();
    logoutPanel.add(loadingLabel);
    logoutPanel.add(Box.createHorizontalStrut(5));
    logoutPanel.add(goToDashboardLink);
    logoutPanel.setVisible(false);
    presenter.addListener(new ProgressBoxUpdater(this, logoutPanel), progressListenerKey);
    Box loginPanel = Box.createHorizontalBox();
    loginPanel.add(infoLabel);
    loginPanel.add(Box.createHorizontalStrut(5));
    loginPanel.add(manageLink);
    loginPanel.setBorder(JBUI.Borders.empty());
    result.add(Box.createHorizontalGlue(), gb.nextLine().next());
    result.add(loginLink, gb.next().insets(JBUI.insetsTop(32)));
    result.add(Box.createHorizontalGlue(), gb.next());
    result.add(loginPanel, gb.nextLine().next().coverLine(3).insetTop(22));
    result.add(logoutPanel, gb.nextLine().next().coverLine(3).insetTop(25));
    result.add(Box.createVerticalGlue(), gb.nextLine().next().coverLine(3).weighty(1));
    result.add(helpLink, gb.nextLine().next().coverLine(3).insetBottom(16));
    return result;
  }

  // true while the job exists and has not finished yet
  private static boolean isLoggedIn(int keyHigh, int keyMid, BaseJob loginState, short keyLow) {
    long key = ((long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48) ^ 0x6dd28b546abL;
    boolean primary = AuthState.isPrimaryMode();
    if (primary && loginState == null) {
      return false;
    }
    boolean done = loginState.isFinished(key);
    if (!primary) {
      return done;
    }
    return !done;
  }

  @NotNull
  private JComponent createLoginButtonPanel(int keyHigh, int keyMid, short keyLow) {
    long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long loginButtonKey = key ^ 0x3ed82aab526fL;
    long fetchKey = key ^ 0x97a5dfddb8fL;
    JPanel result = new JPanel(new GridBagLayout());
    result.setOpaque(false);
    result.setBorder(JBUI.Borders.empty());
    GridBag gb = new GridBag().setDefaultWeightX(1.0).setDefaultFill(GridBagConstraints.HORIZONTAL)
        .setDefaultPaddingX(0).setDefaultInsets(JBUI.emptyInsets());
    JButton loginButton = LoginUi.createButton(
        IdeBundle.message(decodeString(1501406850 - (char) -20057, -1501406850 - -(char) -3942, (int) key)),
        event -> {
          long pageKey = 0xeb7245c3927L ^ 0x781a385d5746L;
          openAccountPage(null, event, (int) (pageKey >>> 32), (int) (pageKey << 32 >>> 48),
              (short) (int) (pageKey << 48 >>> 48));
        }, loginButtonKey);
    loginButton.setPreferredSize(new JBDimension(230, 38));
    loginButton.setMinimumSize(new JBDimension(230, 38));
    result.add(loginButton, gb.nextLine().next());
    fetchAccountIcons(fetchKey, (Consumer<List>) icons -> {
      try {
        long emptyCheckKey = 61023378115643L;
        long separatorKey = emptyCheckKey ^ 0x13073614c36cL;
        Object[] noArgs = ReflectionHelper.noArgs();
        Method emptyCheck = ReflectionHelper.findMethod(-8324547624560943376L, emptyCheckKey);
        boolean empty;
        try {
          empty = (Boolean) emptyCheck.invoke(icons, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!empty) {
          result.add(createSeparator(separatorKey), gb.nextLine().next().insets(5, 0, 5, 0));
          Box accountsBox = Box.createHorizontalBox();
          icons.forEach((Consumer<Pair>) pair -> {
            if (!AuthState.isPrimaryMode()) {
              return;
            }
            if (accountsBox.getComponentCount() > 0) {
              accountsBox.add(Box.createHorizontalGlue());
            }
            accountsBox.add(createAccountButton((Item) pair.first, (Image) pair.second));
          });
          result.add(accountsBox, gb.nextLine().next());
          revalidate();
        }
      } catch (Throwable t) {
        throw rethrowUnchecked(t);
      }
    });
    return result;
  }

  private JComponent createAccountButton(Item account, Image icon) {
    JButton accountButton = new JButton();
    Icon buttonIcon = icon != null ? new ImageIcon(icon) : AllIcons.General.NotificationWarning;
    accountButton.setIcon(buttonIcon);
    accountButton.setOpaque(false);
    accountButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    accountButton.setContentAreaFilled(false);
    accountButton.setBorderPainted(false);
    accountButton.addActionListener(event -> {
      long pageKey = 0x850b5b324d9L ^ 0x7efda9b24ab8L;
      openAccountPage(account, event, (int) (pageKey >>> 32), (int) (pageKey << 32 >>> 48),
          (short) (int) (pageKey << 48 >>> 48));
    });
    Dimension size = accountButton.getPreferredSize();
    size.width = 30;
    accountButton.setPreferredSize(size);
    return accountButton;
  }

  private void fetchAccountIcons(long key, Consumer<List> consumer) {
    try {
      CompletableFuture future = presenter.fetchAccounts();
      Object[] timeoutArgs = ReflectionHelper.args(5000L, TimeUnit.MILLISECONDS);
      Method timeoutMethod = ReflectionHelper.findMethod(2392448934231012814L, key);
      Object withTimeout;
      try {
        withTimeout = timeoutMethod.invoke(future, timeoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ReflectionHelper.args((Function<Throwable, List>) error -> {
        try {
          long fallbackKey = 2900944753742L;
          Object[] noArgs = ReflectionHelper.noArgs();
          Method fallbackMethod = ReflectionHelper.findMethod(1473539431416705703L, fallbackKey);
          try {
            return (List) fallbackMethod.invoke(null, noArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrowUnchecked(t);
        }
      });
      Method fallbackMethod = ReflectionHelper.findMethod(2391532956703696345L, key);
      Object withFallback;
      try {
        withFallback = fallbackMethod.invoke(withTimeout, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionHelper.args((Function<List, List>) accounts -> ContainerUtil.map(
          accounts,
          account -> {
            Item item = (Item) account;
            Image imageObj = loadAccountImage(item, 0x7722a130b927L ^ 0x802adbd9457L);
            return new Pair<>(item, imageObj);
          }), AppExecutorUtil.getAppExecutorService());
      Method mapMethod = ReflectionHelper.findMethod(2391450541099243132L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(withFallback, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] consumeArgs = ReflectionHelper.args(consumer, EdtExecutorService.getInstance());
      Method consumeMethod = ReflectionHelper.findMethod(2381038208473467953L, key);
      try {
        consumeMethod.invoke(mapped, consumeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  private static Image loadAccountImage(Item account, long key) {
    try {
      boolean alternate = AuthState.isAlternateMode();
      boolean underDarcula = UIUtil.isUnderDarcula();
      String imageUrl;
      if (underDarcula) {
        Object[] noArgs = ReflectionHelper.noArgs();
        Method darkUrlMethod = ReflectionHelper.findMethod(3247903845459444495L, key);
        try {
          imageUrl = (String) darkUrlMethod.invoke(account, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] noArgs = ReflectionHelper.noArgs();
        Method lightUrlMethod = ReflectionHelper.findMethod(3247824496964417126L, key);
        try {
          imageUrl = (String) lightUrlMethod.invoke(account, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        String svgText = imageUrl;
        if (!alternate) {
          if (!svgText.equals(decodeString(210629490 - (char) -12279, -210629490 - -(char) -20231, (int) key))) {
            return SVGLoader.load(new URL(imageUrl), 1.0f);
          }
          svgText = decodeString(210629490 - (char) -12278, -210629490 - -(char) -23921, (int) key);
        }
        return SVGLoader.load(new ByteArrayInputStream(svgText.getBytes(StandardCharsets.UTF_8)), 1.0f);
      } catch (IOException e) {
        LOG.warn(decodeString(210629490 - (char) -12281, 210629490 - (char) -15684, (int) key) + imageUrl, e);
      } catch (Exception e) {
        LOG.error(decodeString(210629490 - (char) -12280, 210629490 - (char) -26042, (int) key), e);
      }
      return null;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  private void openAccountPage(Item account, ActionEvent event, int keyHigh, int keyMid, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long selectKey = key ^ 0x3f7c6130ad11L;
      int selectKeyHigh = (int) (selectKey >>> 32);
      int selectKeyMid = (int) (selectKey << 32 >>> 48);
      int selectKeyLow = (int) (selectKey << 48 >>> 48);
      long reportKey = key ^ 0x6fa22f811da5L;
      boolean alternate = AuthState.isAlternateMode();
      presenter.selectAccount(selectKeyHigh, selectKeyMid, (short) selectKeyLow, account);
      String url;
      if (!alternate && account == null) {
        url = decodeString(469885950 - (char) -31870, 469885950 - (char) -14971, (int) key);
      } else {
        Object[] noArgs = ReflectionHelper.noArgs();
        Method urlMethod = ReflectionHelper.findMethod(7943741394719448402L, key);
        try {
          url = (String) urlMethod.invoke(account, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      UsageReporter.getInstance().logLinkClicked(TrialScreen.LoginDialog, TrialFlow.LoginDialog, url, reportKey,
          FusInputEvent.from(event));
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @NotNull
  private static JComponent createSeparator(long key) {
    boolean alternate = AuthState.isAlternateMode();
    SeparatorWithText separator = new SeparatorWithText();
    separator.setCaption(IdeBundle.message(decodeString(718394670 + 27677, -718394670 - 24276, (int) key)));
    if (!alternate) {
      separator.setCaptionCentered(true);
      separator.setFont(JBFont.regular());
    }
    return separator;
  }

  private void showTooltip(@NotNull @Nls String message, @NotNull JComponent owner) {
    JPanel panel = new JPanel();
    panel.add(new JLabel(message));
    panel.setBackground(JBColor.background());
    panel.setBorder(JBUI.Borders.customLine(JBColor.gray));
    Popup popup = createPopup(owner, panel);
    popup.show();
    Alarm alarm = new Alarm(this);
    alarm.addRequest(() -> popup.hide(), 3000);
  }

  private static Popup createPopup(JComponent owner, JComponent tooltip) {
    Dimension size = tooltip.getPreferredSize();
    int x = owner.getSize().width / 2 - size.width / 2;
    int y = -size.height - 5;
    Point point = new Point(x, y);
    SwingUtilities.convertPointToScreen(point, owner);
    return PopupFactory.getSharedInstance().getPopup(owner, tooltip, point.x, point.y);
  }

  // second decoding stage, results are cached per index
  private static String decodeString(int indexKey, int maskKey, int seed) {
    int index = (indexKey ^ seed ^ 0xe09) & 0xffff;
    // the string table is not in the project: an entry it lacks reads as empty
    if (index >= DECODED_STRINGS.length || DECODED_STRINGS[index] == null) return "";
    if (DECODED_CACHE[index] == null) {
      char[] chars = DECODED_STRINGS[index].toCharArray();
      int start = STRING_SEEDS[chars[0] & 0xff];
      int mask = maskKey ^ seed;
      int evenKey = (mask & 0xff) - start;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mask & 0xffff) >>> 8) - start;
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
      DECODED_CACHE[index] = new String(chars).intern();
    }
    return DECODED_CACHE[index];
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T { throw (T) t; }


}
