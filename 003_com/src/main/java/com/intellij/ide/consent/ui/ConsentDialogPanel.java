package com.intellij.ide.consent.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.core.Registry;
import com.intellij.ide.consent.widgets.StatusPanel;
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
import com.jetbrains.support.ConfigAttribute;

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
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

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

public final class ConsentDialogPanel extends JPanel implements Disposable {
  private static final Logger LOG;
  private final ClientContext controller;
  private RemoteProperty view;
  private ConsentSettings slot;
  private final String title;
  private final Runnable onComplete;

  private final @Nullable ConsentWrapper consentHolder;

  public ConsentDialogPanel(@NotNull ClientContext controller,
                            @NotNull Runnable onComplete,
                            long key,
                            @NotNull @NlsSafe ConsentSource source,
                            @NotNull @NlsSafe String title) {
    long consentKey = key ^ 0x19467fb1aaddL;
    long holderKey = key ^ 0x736e0bc613b1L;
    long listenerKey = key ^ 0x440485d2cd92L;
    long contentKey = key ^ 0x1fd4b2274853L;
    this.title = title;
    this.controller = controller;
    this.onComplete = onComplete;

    Consent c;
    if (source != ConsentSource.cwm) {
      c = ConsentSettings.getDefaultConsent(consentKey);
    }
    else {
      c = null;
    }
    consentHolder = c != null ? new ConsentWrapper(holderKey, c) : null;
    this.slot = new ConsentSettings();
    this.view = new RemoteProperty((int) (key >>> 32), (RemoteSessionImpl) RemoteSession.getInstance(key), (int) (key << 32 >>> 48),
                                   new Registry<>(), (short) (int) (key << 48 >>> 48), true, title);
    this.controller.signal(new ConsentPanelListener(this), listenerKey);
    buildContent(contentKey, source);
    setBackground(JBColor.background());
    controller.signal(new ClientContextListener(this), listenerKey);
  }

  @Override
  public void dispose() {
    long key = 105705823366568L;
    long stateKey = key ^ 0x431c90dbf4b2L;
    long closeKey = key ^ 0x2f611c1d4dc0L;
    if (checkState(slot, stateKey)) {
      slot.close(closeKey);
    }
    if (checkState(view, stateKey)) {
      view.close(closeKey);
    }
  }

  private void buildContent(long key, ConsentSource source) {
    long topKey = key ^ 0x31e655da4d1cL;
    long aboutKey = key ^ 0x73891eb89105L;
    long listenerKey = key ^ 0x177be1047a6bL;
    long linksKey = key ^ 0x8ddd7408ac5L;
    long buttonsKey = key ^ 0xe3b8364362cL;
    long inputKey = key ^ 0x46019e692363L;
    long stageKey = key ^ 0x2303ae78428bL;
    long registerKey = key ^ 0x5bd037f585c1L;

    setLayout(new GridBagLayout());
    GridBagConstraints constraints1 = new GridBagConstraints();
    constraints1.gridx = 0;
    constraints1.gridy = 0;
    constraints1.fill = 0;
    constraints1.anchor = 10;
    constraints1.weightx = 1.0;
    constraints1.insets = JBInsets.emptyInsets();
    constraints1.fill = 2;

    add(buildLinkBox(topKey), constraints1);

    constraints1.fill = 0;
    Icon icon1 = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
    Icon icon2 = AllIcons.General.SuccessLogin;

    JLabel iconLabel = new JLabel();
    if (icon1 != null) {
      constraints1.gridy++;
      constraints1.insets = JBUI.insetsBottom(24);
      iconLabel.setIcon(icon1);
      add(iconLabel, constraints1);
    }
    constraints1.gridy++;
    constraints1.insets = JBInsets.emptyInsets();

    String about = source.getConsentAbout(title, aboutKey);
    JLabel titleLabel = new JLabel(about);
    titleLabel.setFont(JBFont.h1());
    add(titleLabel, constraints1);
    slot.addListener(state -> {
      long messageKey = 1966021297969L;
      iconLabel.setIcon(state == ConsentStrings.IS_LENGTH ? icon2 : icon1);
      titleLabel.setText(state == ConsentStrings.IS_LENGTH
                         ? IdeBundle.message(decryptString(-1073725440 - -4341, 1073725440 + 255, (int) messageKey), this.title)
                         : about);
    }, listenerKey);

    JComponent linksPanel = buildLinksPanel(linksKey);
    JComponent buttonPanel = buildButtonPanel(buttonsKey);
    JComponent inputPanel = buildInputPanel(inputKey);

    CardLayout layout = new CardLayout();
    JPanel cards = new JPanel(layout);
    {
      cards.setOpaque(false);
      cards.add(ConsentStrings.IS_LENGTH.name(), linksPanel);
      cards.add(ConsentStrings.IS_LENGTH_2.name(), buttonPanel);
      cards.add(decryptString(-1245033930 - 32388, -1245033930 - 31704, (int) key), inputPanel);
      layout.show(cards, source.getStage(slot, stageKey));
      if (source == ConsentSource.cwm) {
        slot.register(new CwmStageListener(this), registerKey);
      }
      else {
        CardSwitcher switcher = new CardSwitcher(this, layout, cards);
        slot.register(switcher, registerKey);
        slot.addListener(switcher, listenerKey);
      }
    }
    constraints1.gridy++;
    constraints1.fill = 1;
    constraints1.weighty = 1.0;
    add(cards, constraints1);
  }

  private JComponent buildLinkBox(long key) {
    long listenerKey = key ^ 0x6a36622fc8ddL;
    Box box = Box.createHorizontalBox();
    box.setMinimumSize(new Dimension(0, 75));
    box.setPreferredSize(new Dimension(0, 75));
    box.setOpaque(false);

    ActionLink link = new ActionLink(IdeBundle.message(decryptString(-535552020 + -(char) -26307,
                                                                     -535552020 + -(char) -27718, (int) key)), e -> {
      long linkKey = 104378573893846L;
      if (!checkState(view, linkKey ^ 0x7dd1990729ccL)) {
        return;
      }
      view.proceed(linkKey ^ 0x11ac15c190beL);
    });
    link.setVisible(false);
    link.setBorder(JBUI.Borders.empty(12));
    link.setAlignmentX(JLabel.LEFT_ALIGNMENT);
    link.setAlignmentY(JComponent.TOP_ALIGNMENT);
    controller.initAllDetails(new LinkVisibilityUpdater(this, link), listenerKey);
    box.add(link);
    return box;
  }

  private JComponent buildButtonPanel(long key) {
    long buttonKey = key ^ 0x5e2ec6a9e661L;
    long statusKey = key ^ 0x76c15a42eccdL;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBagConstraints constraints1 = new GridBagConstraints();
    constraints1.gridx = 0;
    constraints1.gridy = 0;
    constraints1.fill = 0;
    constraints1.anchor = 10;
    constraints1.weightx = 1.0;
    constraints1.insets = JBUI.insetsTop(22);
    if (this.consentHolder != null) {
      panel.add(this.consentHolder, constraints1);
    }
    else {
      panel.add(Box.createVerticalStrut(40), constraints1);
    }

    constraints1.gridy++;
    constraints1.insets = JBUI.insetsTop(26);
    JButton button = RemoteSession.createButton(IdeBundle.message(decryptString(917358930 + 13386, 917358930 + 11478, (int) key)),
                                                buttonKey, e -> finish(112991572118954L ^ 0x5cf40885a54aL));
    button.setPreferredSize(new JBDimension(121, 38));
    button.setMinimumSize(new JBDimension(121, 38));
    panel.add(button, constraints1);

    constraints1.gridy++;
    constraints1.weighty = 1.0;
    constraints1.insets = JBInsets.emptyInsets();
    panel.add(Box.createGlue(), constraints1);
    constraints1.gridy++;
    constraints1.weighty = 0.0;
    constraints1.anchor = GridBagConstraints.WEST;
    constraints1.insets = JBUI.insets(0, 20, 20, 0);
    StatusPanel statusPanel = new StatusPanel(controller, statusKey);
    statusPanel.setOpaque(false);
    panel.add(statusPanel, constraints1);
    return panel;
  }

  void finish(long key) {
    if (consentHolder != null) {
      consentHolder.accept(key ^ 0x1968cd786f73L);
    }
    onComplete.run();
  }

  private JComponent buildInputPanel(long key) {
    long buttonKey = key ^ 0x1614dba4f32eL;
    long listenerKey = key ^ 0x1dd1a99ca6a2L;
    JPanel combo = new JPanel(new GridBagLayout());
    combo.setOpaque(false);

    GridBag g = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.BOTH)
      .setDefaultWeightX(1.0)
      .setDefaultInsets(JBInsets.emptyInsets());

    JEditorPane programComponent = new JEditorPane();
    programComponent.setEditable(false);
    programComponent.setContentType(decryptString(732025950 - (char) -5236, -731894880 + -(char) -16309, (int) key));
    programComponent.setOpaque(false);
    programComponent.addHyperlinkListener(new HyperlinkHandler(this, programComponent));
    programComponent.setAlignmentX(JEditorPane.CENTER_ALIGNMENT);

    JBTextField tagsInput = new JBTextField();
    RemoteSession.setupTextField(tagsInput);
    tagsInput.setAlignmentX(JLabel.CENTER_ALIGNMENT);
    tagsInput.getEmptyText().setText(
      IdeBundle.message(decryptString(732025950 - (char) -5239, -732025950 - -(char) -4640, (int) key)));
    tagsInput.setOpaque(false);
    tagsInput.addKeyListener(new FieldKeyListener(this, tagsInput));
    tagsInput.getDocument().addDocumentListener(new FieldDocumentListener(this, tagsInput));

    JButton actionButton = RemoteSession.createButton(IdeBundle.message(decryptString(732025950 - (char) -5238,
                                                                                      731894880 + (char) -12228, (int) key)),
                                                      buttonKey, e -> {
      submitText(tagsInput, 66850681006909L ^ 0x69ec1ea2fc9fL);
    });
    actionButton.setPreferredSize(new JBDimension(121, 38));
    actionButton.setMinimumSize(new JBDimension(121, 38));

    controller.signal(new InputStateUpdater(this, programComponent, tagsInput, actionButton), listenerKey);
    controller.signal(new FieldStateUpdater(this, tagsInput), listenerKey);

    combo.add(programComponent, g.nextLine().next().insets(20, 120, 0, 120));
    combo.add(tagsInput, g.nextLine().next().insets(22, 150, 0, 150));
    combo.add(actionButton, g.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
    combo.add(Box.createVerticalGlue(), g.nextLine().next().weighty(1.0));

    return combo;
  }

  private void submitText(JTextComponent textField, long key) {
    if (!checkState(view, key ^ 0x761fe36c4eb8L)) {
      setComponentProperties(textField,
                             IdeBundle.message(decryptString(-38141370 - -(char) -16846, -38141370 - -(char) -28160, (int) key)),
                             key ^ 0x3f827339cc0bL);
      return;
    }
    view.submitText(key ^ 0x36d3073581c5L, textField.getText().trim());
    RemoteSession.getInstance(key ^ 0x3ced19d6e6f0L).refresh(key ^ 0x6606ee78445cL);
  }

  private static void setComponentProperties(JComponent component, @Nls @Nullable String value, long key) {
    component.putClientProperty(decryptString(-1904053890 - -(char) -25868, 1904053890 - (char) -22089, (int) key),
                                value != null ? decryptString(-1904053890 - -(char) -25857, 1904053890 - (char) -23317, (int) key) : null);
    component.putClientProperty(decryptString(-1904053890 - -(char) -25858, -1904053890 - -(char) -19053, (int) key), value);
  }

  private JComponent buildLinksPanel(long key) {
    long listKey = key ^ 0x56c2c2ba6846L;
    long listenerKey = key ^ 0x530de0b50f04L;
    JPanel combo = new JPanel(new GridBagLayout());
    combo.setOpaque(false);

    GridBag g = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.NONE)
      .setDefaultWeightX(0, 1.0)
      .setDefaultWeightX(1, 0.0)
      .setDefaultWeightX(2, 1.0)
      .setDefaultWeightY(0.0);

    JComponent consentList = buildConsentList(listKey);

    JLabel programComponent = new JLabel(IdeBundle.message(decryptString(1653185910 - 23545, -1653185910 - -28463, (int) key)));
    programComponent.setForeground(ConsentColors.HINT_FOREGROUND);

    ActionLink actionButton = new ActionLink(IdeBundle.message(decryptString(1653185910 - 23546, -1653185910 - -19027, (int) key)), e -> {
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      executor.submit(() -> {
        long browseKey = 105777974036775L;
        try {
          BrowserUtil.browse(RemoteSession.createConfirmUrl(browseKey ^ 0x37eb0c15fe8fL));
        }
        catch (IOException exception) {
          LOG.error(decryptString(1519494510 - 18050, 1519494510 - (char) -31893, (int) browseKey), exception);
        }
      });
    });

    ActionLink consentlessContinueButton = new ActionLink(
      IdeBundle.message(decryptString(1653185910 - 23547, 1653185910 - 31434, (int) key)),
      e -> BrowserUtil.browse(decryptString(-1698667200 - -2408, -1698667200 - 20899, (int) 133451525159266L)));

    JLabel progressLabel = new JLabel(IdeBundle.message(decryptString(1653185910 - 23548, -1653185910 - -(char) -27393, (int) key)),
                                      AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
    ActionLink consentlessContinueLinkButton =
      new ActionLink(IdeBundle.message(decryptString(1653185910 - 23549, -1653185910 - -30063, (int) key)), e -> {
        long retryKey = 31442483475756L;
        if (checkState(slot, retryKey ^ 0x3fa7d8d86c36L)) {
          slot.close(retryKey ^ 0x53da541ed544L);
        }
        RemoteSession.getInstance(retryKey ^ 0x75552262c47eL).refresh(retryKey ^ 0x4c02a3623d6aL);
        controller.restart(true, retryKey ^ 0x70d03d20807cL, null);
      });

    {
      Box b2 = Box.createHorizontalBox();
      b2.add(progressLabel);
      b2.add(Box.createHorizontalStrut(5));
      b2.add(consentlessContinueLinkButton);
      b2.setVisible(false);
      controller.signal(new BoxVisibilityUpdater(this, b2), listenerKey);
      Box b3 = Box.createHorizontalBox();
      b3.add(programComponent);
      b3.add(Box.createHorizontalStrut(5));
      b3.add(actionButton);
      b3.setBorder(JBUI.Borders.empty());

      combo.add(Box.createHorizontalGlue(), g.nextLine().next());
      combo.add(consentList, g.next().insets(JBUI.insetsTop(32)));
      combo.add(Box.createHorizontalGlue(), g.next());
      combo.add(b3, g.nextLine().next().coverLine(3).insetTop(22));
      combo.add(b2, g.nextLine().next().coverLine(3).insetTop(25));
      combo.add(Box.createVerticalGlue(), g.nextLine().next().coverLine(3).weighty(1.0));
      combo.add(consentlessContinueButton, g.nextLine().next().coverLine(3).insetBottom(16));
    }
    return combo;
  }

  private static boolean checkState(Connection connection, long key) {
    return connection != null && !connection.hasCustomOption(key ^ 0x4c9b7d5acc6L);
  }

  private @NotNull JComponent buildConsentList(long key) {
    long buttonKey = key ^ 0xe0a503732ceL;
    long imagesKey = key ^ 0x7d7f13058a45L;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    panel.setBorder(JBUI.Borders.empty());

    GridBag g = new GridBag()
      .setDefaultWeightX(1.0)
      .setDefaultFill(GridBagConstraints.HORIZONTAL)
      .setDefaultPaddingX(0)
      .setDefaultInsets(JBUI.emptyInsets());

    JButton consentLink = RemoteSession.createButton(IdeBundle.message(decryptString(-1607311410 - -(char) -13968,
                                                                                     -1607311410 - -(char) -2990, (int) key)),
                                                     buttonKey,
                                                     e -> onLinkClicked(4299203053149L ^ 0x6ce859782dccL, null, e));

    consentLink.setPreferredSize(new JBDimension(230, 38));
    consentLink.setMinimumSize(new JBDimension(230, 38));
    panel.add(consentLink, g.nextLine().next());

    loadImagesAsync(list -> {
      if (!list.isEmpty()) {
        JComponent separator = createSeparator(5309141154507L ^ 0x5a26058b250dL);
        panel.add(separator, g.nextLine().next().insets(5, 0, 5, 0));

        Box box = Box.createHorizontalBox();

        list.forEach(pair -> {
          if (box.getComponentCount() > 0) {
            box.add(Box.createHorizontalGlue());
          }
          JComponent iconButton = createIconButton(pair.first, pair.second, 67650574138164L ^ 0x6483672f19fbL);
          box.add(iconButton);
        });

        panel.add(box, g.nextLine().next());
        revalidate();
      }
    }, imagesKey);

    return panel;
  }

  private JComponent createIconButton(ConfigAttribute attribute, Image image, long key) {
    JButton button = new JButton();
    Icon defaultIcon = image != null ? new ImageIcon(image) : AllIcons.General.NotificationWarning;
    button.setIcon(defaultIcon);
    button.setOpaque(false);
    button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    button.setContentAreaFilled(false);
    button.setBorderPainted(false);
    button.addActionListener(e -> onLinkClicked(54545111981278L ^ 0x5e9b6306b74fL, attribute, e));

    Dimension preferredSize = button.getPreferredSize();
    preferredSize.width = 30;
    button.setPreferredSize(preferredSize);
    return button;
  }

  private void loadImagesAsync(Consumer<List<Pair<ConfigAttribute, Image>>> consumer, long key) {
    CompletableFuture<List<ConfigAttribute>> attributes = controller.lookup(key ^ 0x1e9396d97190L);
    CompletableFuture<List<ConfigAttribute>> future =
      attributes.orTimeout(5000L, TimeUnit.MILLISECONDS)
        .exceptionally(e -> Collections.emptyList());
    CompletableFuture<List<Pair<ConfigAttribute, Image>>> pairs =
      future.thenApplyAsync(list -> ContainerUtil.map(list, item -> createPair(item)), AppExecutorUtil.getAppExecutorService());
    pairs.thenAcceptAsync(consumer, EdtExecutorService.getInstance());
  }

  private static Image loadIcon(ConfigAttribute attribute, long key) {
    boolean dark = UIUtil.isUnderDarcula();
    String data = dark ? attribute.getDarkIcon(key ^ 0x48d9cd47c68dL) : attribute.getIcon(key ^ 0x890142f8043L);
    try {
      Image image;
      if (data.equals(decryptString(1188935970 + (char) -476, 1188935970 + (char) -9791, (int) key))) {
        String fallback = decryptString(1188935970 + (char) -475, 1188935970 + (char) -79, (int) key);
        image = SVGLoader.load(new ByteArrayInputStream(fallback.getBytes(StandardCharsets.UTF_8)), 1.0f);
      }
      else {
        image = SVGLoader.load(new URL(data), 1.0f);
      }
      return image;
    }
    catch (IOException e) {
      LOG.warn(decryptString(1188935970 + (char) -478, -1188935970 + -(char) -10980, (int) key) + data, e);
    }
    catch (Exception e) {
      LOG.error(decryptString(1188935970 + (char) -477, 1189067040 - (char) -801, (int) key), e);
    }
    return null;
  }

  private void onLinkClicked(long key, ConfigAttribute attribute, ActionEvent e) {
    long selectKey = key ^ 0x3e27cef327feL;
    long uriKey = key ^ 0x75416cb1a832L;
    long facadeKey = key ^ 0x6cd416c9ac3L;
    long eventKey = key ^ 0x34b8bb33e7c7L;
    controller.select(selectKey, attribute);
    String url = attribute == null
                 ? decryptString(-1526703360 - -24921, 1526703360 - 13092, (int) key)
                 : attribute.getUri(uriKey);

    EventFacade.getInstance(facadeKey).onLink(
      ConsentOptions.TRACKED_PRODUCT, eventKey, EventFacade.LINK_CLICKED, url, FusInputEvent.from(e));
  }

  private static @NotNull JComponent createSeparator(long key) {
    SeparatorWithText separator = new SeparatorWithText();
    separator.setCaption(IdeBundle.message(decryptString(619961100 - 4861, 619961100 - 4138, (int) key)));
    separator.setCaptionCentered(true);
    separator.setFont(JBFont.regular());

    return separator;
  }

  private void showTooltip(@NotNull @Nls String message,
                           @NotNull JComponent c,
                           long key) {
    JPanel panel = new JPanel();
    panel.add(new JLabel(message));
    panel.setBackground(JBColor.background());
    panel.setBorder(JBUI.Borders.customLine(JBColor.gray));

    Popup popup = createPopup(c, panel);
    popup.show();

    new Alarm(this).addRequest(popup::hide, 3000);
  }

  private static Popup createPopup(JComponent component, JComponent toolTip) {
    Dimension d = toolTip.getPreferredSize();
    int x = component.getSize().width / 2 - d.width / 2;
    int y = -d.height - 5;
    Point p = new Point(x, y);

    SwingUtilities.convertPointToScreen(p, component);
    return PopupFactory.getSharedInstance().getPopup(component, toolTip, p.x, p.y);
  }

  private static Pair<ConfigAttribute, Image> createPair(ConfigAttribute item) {
    long pairKey = 8397835050236L;
    Image image = ConsentDialogPanel.loadIcon(item, pairKey ^ 0x78e903273c76L);
    return new Pair<>(item, image);
  }

  // Decodes one entry of the encoded string table and caches the result.
  private static String decryptString(int indexPart, int seedPart, int key)
  {
    int index = (indexPart ^ key ^ 0x17dc) & 0xffff;
    // the string table is not in the project: an entry it lacks reads as empty
    if (index >= encryptedStrings.length || encryptedStrings[index] == null) return "";
    if (decodedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 255) {
        case 0:
          shift = 13;
          break;
        case 1:
          shift = 118;
          break;
        case 2:
          shift = 15;
          break;
        case 3:
          shift = 121;
          break;
        case 4:
          shift = 33;
          break;
        case 5:
          shift = 174;
          break;
        case 6:
          shift = 136;
          break;
        case 7:
          shift = 251;
          break;
        case 8:
          shift = 230;
          break;
        case 9:
          shift = 73;
          break;
        case 10:
          shift = 247;
          break;
        case 11:
          shift = 156;
          break;
        case 12:
          shift = 192;
          break;
        case 13:
          shift = 85;
          break;
        case 14:
          shift = 120;
          break;
        case 15:
          shift = 59;
          break;
        case 16:
          shift = 1;
          break;
        case 17:
          shift = 168;
          break;
        case 18:
          shift = 18;
          break;
        case 19:
          shift = 157;
          break;
        case 20:
          shift = 210;
          break;
        case 21:
          shift = 47;
          break;
        case 22:
          shift = 98;
          break;
        case 23:
          shift = 184;
          break;
        case 24:
          shift = 0;
          break;
        case 25:
          shift = 50;
          break;
        case 26:
          shift = 191;
          break;
        case 27:
          shift = 94;
          break;
        case 28:
          shift = 3;
          break;
        case 29:
          shift = 170;
          break;
        case 30:
          shift = 185;
          break;
        case 31:
          shift = 19;
          break;
        case 32:
          shift = 155;
          break;
        case 33:
          shift = 65;
          break;
        case 34:
          shift = 252;
          break;
        case 35:
          shift = 181;
          break;
        case 36:
          shift = 253;
          break;
        case 37:
          shift = 193;
          break;
        case 38:
          shift = 167;
          break;
        case 39:
          shift = 25;
          break;
        case 40:
          shift = 111;
          break;
        case 41:
          shift = 152;
          break;
        case 42:
          shift = 161;
          break;
        case 43:
          shift = 172;
          break;
        case 44:
          shift = 219;
          break;
        case 45:
          shift = 16;
          break;
        case 46:
          shift = 171;
          break;
        case 47:
          shift = 2;
          break;
        case 48:
          shift = 163;
          break;
        case 49:
          shift = 255;
          break;
        case 50:
          shift = 67;
          break;
        case 51:
          shift = 160;
          break;
        case 52:
          shift = 4;
          break;
        case 53:
          shift = 92;
          break;
        case 54:
          shift = 72;
          break;
        case 55:
          shift = 90;
          break;
        case 56:
          shift = 6;
          break;
        case 57:
          shift = 178;
          break;
        case 58:
          shift = 248;
          break;
        case 59:
          shift = 239;
          break;
        case 60:
          shift = 38;
          break;
        case 61:
          shift = 164;
          break;
        case 62:
          shift = 180;
          break;
        case 63:
          shift = 183;
          break;
        case 64:
          shift = 176;
          break;
        case 65:
          shift = 37;
          break;
        case 66:
          shift = 91;
          break;
        case 67:
          shift = 45;
          break;
        case 68:
          shift = 42;
          break;
        case 69:
          shift = 241;
          break;
        case 70:
          shift = 109;
          break;
        case 71:
          shift = 89;
          break;
        case 72:
          shift = 44;
          break;
        case 73:
          shift = 175;
          break;
        case 74:
          shift = 188;
          break;
        case 75:
          shift = 201;
          break;
        case 76:
          shift = 31;
          break;
        case 77:
          shift = 141;
          break;
        case 78:
          shift = 140;
          break;
        case 79:
          shift = 78;
          break;
        case 80:
          shift = 54;
          break;
        case 81:
          shift = 231;
          break;
        case 82:
          shift = 242;
          break;
        case 83:
          shift = 70;
          break;
        case 84:
          shift = 49;
          break;
        case 85:
          shift = 165;
          break;
        case 86:
          shift = 244;
          break;
        case 87:
          shift = 39;
          break;
        case 88:
          shift = 36;
          break;
        case 89:
          shift = 28;
          break;
        case 90:
          shift = 104;
          break;
        case 91:
          shift = 205;
          break;
        case 92:
          shift = 159;
          break;
        case 93:
          shift = 74;
          break;
        case 94:
          shift = 48;
          break;
        case 95:
          shift = 214;
          break;
        case 96:
          shift = 202;
          break;
        case 97:
          shift = 112;
          break;
        case 98:
          shift = 229;
          break;
        case 99:
          shift = 10;
          break;
        case 100:
          shift = 26;
          break;
        case 101:
          shift = 245;
          break;
        case 102:
          shift = 124;
          break;
        case 103:
          shift = 144;
          break;
        case 104:
          shift = 125;
          break;
        case 105:
          shift = 58;
          break;
        case 106:
          shift = 217;
          break;
        case 107:
          shift = 27;
          break;
        case 108:
          shift = 88;
          break;
        case 109:
          shift = 77;
          break;
        case 110:
          shift = 82;
          break;
        case 111:
          shift = 64;
          break;
        case 112:
          shift = 113;
          break;
        case 113:
          shift = 63;
          break;
        case 114:
          shift = 97;
          break;
        case 115:
          shift = 127;
          break;
        case 116:
          shift = 154;
          break;
        case 117:
          shift = 71;
          break;
        case 118:
          shift = 179;
          break;
        case 119:
          shift = 137;
          break;
        case 120:
          shift = 149;
          break;
        case 121:
          shift = 130;
          break;
        case 122:
          shift = 22;
          break;
        case 123:
          shift = 197;
          break;
        case 124:
          shift = 207;
          break;
        case 125:
          shift = 40;
          break;
        case 126:
          shift = 32;
          break;
        case 127:
          shift = 250;
          break;
        case 128:
          shift = 196;
          break;
        case 129:
          shift = 195;
          break;
        case 130:
          shift = 87;
          break;
        case 131:
          shift = 206;
          break;
        case 132:
          shift = 117;
          break;
        case 133:
          shift = 80;
          break;
        case 134:
          shift = 102;
          break;
        case 135:
          shift = 249;
          break;
        case 136:
          shift = 8;
          break;
        case 137:
          shift = 83;
          break;
        case 138:
          shift = 53;
          break;
        case 139:
          shift = 227;
          break;
        case 140:
          shift = 29;
          break;
        case 141:
          shift = 177;
          break;
        case 142:
          shift = 131;
          break;
        case 143:
          shift = 235;
          break;
        case 144:
          shift = 169;
          break;
        case 145:
          shift = 238;
          break;
        case 146:
          shift = 189;
          break;
        case 147:
          shift = 9;
          break;
        case 148:
          shift = 66;
          break;
        case 149:
          shift = 81;
          break;
        case 150:
          shift = 166;
          break;
        case 151:
          shift = 150;
          break;
        case 152:
          shift = 61;
          break;
        case 153:
          shift = 190;
          break;
        case 154:
          shift = 105;
          break;
        case 155:
          shift = 76;
          break;
        case 156:
          shift = 204;
          break;
        case 157:
          shift = 79;
          break;
        case 158:
          shift = 240;
          break;
        case 159:
          shift = 186;
          break;
        case 160:
          shift = 139;
          break;
        case 161:
          shift = 162;
          break;
        case 162:
          shift = 122;
          break;
        case 163:
          shift = 41;
          break;
        case 164:
          shift = 215;
          break;
        case 165:
          shift = 123;
          break;
        case 166:
          shift = 7;
          break;
        case 167:
          shift = 116;
          break;
        case 168:
          shift = 75;
          break;
        case 169:
          shift = 199;
          break;
        case 170:
          shift = 146;
          break;
        case 171:
          shift = 223;
          break;
        case 172:
          shift = 213;
          break;
        case 173:
          shift = 128;
          break;
        case 174:
          shift = 220;
          break;
        case 175:
          shift = 68;
          break;
        case 176:
          shift = 34;
          break;
        case 177:
          shift = 212;
          break;
        case 178:
          shift = 218;
          break;
        case 179:
          shift = 142;
          break;
        case 180:
          shift = 232;
          break;
        case 181:
          shift = 23;
          break;
        case 182:
          shift = 224;
          break;
        case 183:
          shift = 143;
          break;
        case 184:
          shift = 173;
          break;
        case 185:
          shift = 151;
          break;
        case 186:
          shift = 108;
          break;
        case 187:
          shift = 246;
          break;
        case 188:
          shift = 86;
          break;
        case 189:
          shift = 134;
          break;
        case 190:
          shift = 12;
          break;
        case 191:
          shift = 110;
          break;
        case 192:
          shift = 5;
          break;
        case 193:
          shift = 187;
          break;
        case 194:
          shift = 221;
          break;
        case 195:
          shift = 119;
          break;
        case 196:
          shift = 99;
          break;
        case 197:
          shift = 43;
          break;
        case 198:
          shift = 228;
          break;
        case 199:
          shift = 138;
          break;
        case 200:
          shift = 132;
          break;
        case 201:
          shift = 101;
          break;
        case 202:
          shift = 233;
          break;
        case 203:
          shift = 208;
          break;
        case 204:
          shift = 55;
          break;
        case 205:
          shift = 35;
          break;
        case 206:
          shift = 203;
          break;
        case 207:
          shift = 126;
          break;
        case 208:
          shift = 211;
          break;
        case 209:
          shift = 93;
          break;
        case 210:
          shift = 62;
          break;
        case 211:
          shift = 148;
          break;
        case 212:
          shift = 236;
          break;
        case 213:
          shift = 107;
          break;
        case 214:
          shift = 30;
          break;
        case 215:
          shift = 96;
          break;
        case 216:
          shift = 182;
          break;
        case 217:
          shift = 225;
          break;
        case 218:
          shift = 11;
          break;
        case 219:
          shift = 153;
          break;
        case 220:
          shift = 133;
          break;
        case 221:
          shift = 147;
          break;
        case 222:
          shift = 20;
          break;
        case 223:
          shift = 135;
          break;
        case 224:
          shift = 129;
          break;
        case 225:
          shift = 14;
          break;
        case 226:
          shift = 222;
          break;
        case 227:
          shift = 52;
          break;
        case 228:
          shift = 243;
          break;
        case 229:
          shift = 209;
          break;
        case 230:
          shift = 194;
          break;
        case 231:
          shift = 21;
          break;
        case 232:
          shift = 95;
          break;
        case 233:
          shift = 46;
          break;
        case 234:
          shift = 24;
          break;
        case 235:
          shift = 51;
          break;
        case 236:
          shift = 237;
          break;
        case 237:
          shift = 145;
          break;
        case 238:
          shift = 115;
          break;
        case 239:
          shift = 158;
          break;
        case 240:
          shift = 100;
          break;
        case 241:
          shift = 114;
          break;
        case 242:
          shift = 56;
          break;
        case 243:
          shift = 254;
          break;
        case 244:
          shift = 200;
          break;
        case 245:
          shift = 60;
          break;
        case 246:
          shift = 234;
          break;
        case 247:
          shift = 198;
          break;
        case 248:
          shift = 216;
          break;
        case 249:
          shift = 106;
          break;
        case 250:
          shift = 57;
          break;
        case 251:
          shift = 17;
          break;
        case 252:
          shift = 84;
          break;
        case 253:
          shift = 226;
          break;
        case 254:
          shift = 103;
          break;
        default:
          shift = 69;
      }

      int mixed = seedPart ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char)(chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char)(chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }

      decodedStrings[index] = new String(chars).intern();
    }

    return decodedStrings[index];
  }

  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  // Builds the encoded string table from two blocks of length-prefixed chunks.
  static {
    String[] strings = new String[38];
    int count = 0;
    String data = "";
    int length = "".length();
    char chunkLength = '\r';
    int position = -1;
    int seed = 28;
    boolean lastBlock = false;
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (length == 0) break;
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 90;
            break;
          case 1:
            mask = 104;
            break;
          case 2:
            mask = 84;
            break;
          case 3:
            mask = 63;
            break;
          case 4:
            mask = 66;
            break;
          case 5:
            mask = 47;
            break;
          default:
            mask = 61;
            break;
        }
        chars[index] = (char)(chars[index] ^ (seed ^ mask));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < length) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      length = "".length();
      chunkLength = '\u0006';
      position = -1;
      seed = 64;
      lastBlock = true;
    }
    encryptedStrings = strings;
    decodedStrings = new String[38];
    LOG = Logger.getInstance(ConsentDialogPanel.class);
  }
}
