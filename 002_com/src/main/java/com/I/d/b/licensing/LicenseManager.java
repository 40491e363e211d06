package com.I.d.b.licensing;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.PluginSet;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EDT;
import com.intellij.util.ui.EdtInvocationManager;

import com.jetbrains.b.I.Ig;

import com.I.d.b.licensing.DataItem;
import com.I.d.b.licensing.AccountInstance;
import com.I.d.b.licensing.Handler;
import com.I.d.b.licensing.Item;
import com.I.d.b.licensing.Key2;
import com.I.d.b.licensing.Messages2;
import com.I.d.b.licensing.LicenseCache;
import com.I.d.b.licensing.LicenseDeferredFactory;
import com.I.d.b.licensing.LicenseResult;
import com.I.d.b.licensing.LicenseListener;
import com.I.d.b.paidplugins.AccountUser;
import com.I.d.b.paidplugins.AppReadyTask;
import com.I.d.b.paidplugins.LicenseContext;
import com.I.d.b.paidplugins.LicenseInfo;
import com.I.d.b.paidplugins.LicenseUtils;
import com.I.d.b.paidplugins.NotificationHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LicenseManager extends AccountInstance {
  protected static final Logger LOG;
  protected final PluginScheduler scheduler;
  protected final List<PluginEntry> entries = new ArrayList<>();
  private volatile boolean started = false;

  final AtomicBoolean updating = new AtomicBoolean(false);

  @NotNull
  private final AccountManager settings;

  private static final Set<Integer> essentialProductCodes;

  private static String bootArgument;

  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  private static final int[] KEY_TABLE = {
      158, 57, 106, 232, 12, 129, 174, 14, 50, 176,
      53, 215, 32, 69, 52, 36, 168, 51, 94, 242,
      173, 224, 167, 134, 185, 72, 28, 16, 155, 186,
      49, 137, 84, 147, 161, 153, 19, 239, 135, 23,
      110, 171, 98, 75, 45, 246, 207, 146, 138, 244,
      111, 99, 25, 67, 112, 181, 248, 235, 156, 159,
      230, 116, 33, 82, 184, 3, 200, 29, 133, 136,
      4, 237, 238, 65, 151, 38, 58, 26, 142, 10,
      124, 74, 197, 255, 140, 108, 203, 148, 85, 202,
      220, 105, 130, 205, 93, 91, 252, 86, 37, 254,
      128, 11, 17, 20, 83, 114, 211, 226, 121, 188,
      198, 249, 131, 48, 56, 95, 34, 35, 80, 88,
      165, 221, 144, 60, 31, 66, 126, 247, 154, 46,
      233, 59, 160, 109, 229, 223, 122, 103, 195, 145,
      102, 123, 222, 170, 141, 77, 62, 2, 63, 76,
      214, 44, 150, 139, 169, 196, 47, 234, 55, 90,
      213, 250, 43, 201, 166, 54, 217, 79, 199, 180,
      240, 87, 5, 100, 107, 96, 73, 101, 204, 187,
      208, 189, 24, 0, 157, 113, 227, 183, 210, 22,
      30, 193, 39, 40, 219, 1, 231, 149, 70, 15,
      241, 118, 132, 8, 18, 21, 182, 164, 125, 9,
      212, 92, 119, 7, 243, 218, 163, 89, 71, 251,
      225, 6, 81, 68, 152, 61, 245, 177, 178, 104,
      162, 41, 13, 115, 228, 172, 191, 253, 120, 236,
      117, 194, 206, 78, 143, 127, 97, 190, 179, 192,
      216, 27, 42, 64, 175, 209
  };

  // Unpacks the length-prefixed string table read by decryptString
  static {
    String[] strings = new String[39];
    setBootArgument("");
    int count = 0;
    String data = "";
    int dataLength = "".length();
    int partLength = 2;
    int position = -1;
    int key = 114;
    boolean lastPart = false;
    int[] masks = {90, 12, 20, 34, 7, 35, 98};
    while (true) {
      // the packed table is not in the project: unpacking stops on empty data
      if (dataLength == 0) break;
      position++;
      char[] chars = data.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        chars[index] ^= key ^ masks[index % 7];
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += partLength;
      if (position < dataLength) {
        partLength = data.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      lastPart = true;
      data = "";
      dataLength = "".length();
      partLength = 13;
      position = -1;
      key = 27;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[39];
    LOG = Logger.getInstance(decryptString(-79297350 - 5901, 79297350 + 27213, (int) 7559221770190L));
    String[] productCodes = {decryptString(-79297350 - 5900, 79297350 + 4975, (int) 7559221770190L)};
    HashSet<Integer> hashes = new HashSet<>(productCodes.length + 2, 0.95F);
    for (String productCode : productCodes) {
      hashes.add(productCode.hashCode());
    }
    essentialProductCodes = Collections.unmodifiableSet(hashes);
  }

  protected LicenseManager(PluginScheduler scheduler, @NotNull AccountManager settings) {
    super();
    this.scheduler = scheduler;
    this.settings = settings;
  }


  protected boolean shouldRun() {
    return true;
  }

  protected void refreshSettings() {
    getConfig().reload();
  }

  protected void initializeDeferred() {
    shutdown(false);
  }

  protected void initializeNow() {
    shutdown(true);
  }

  // Exits the IDE with exit code 7, restarting it when asked to
  private void shutdown(boolean restart) {
    CompletableDeferred<Boolean> deferred = StartupUtil.isInitialStart;
    if (deferred != null && !deferred.isCompleted()) {
      deferred.complete(false);
    }

    started = true;
    Application app = ApplicationManager.getApplication();
    if (app == null) {
      System.exit(7);
      return;
    }
    app.invokeLater(() -> app.exit(true, true, restart, 7), ModalityState.nonModal());
  }

  public void scheduleNextCheck() {
    scheduler.schedule(60000L, this);
  }

  @Override
  @NotNull
  public final Iterable<Item> getEntries() {
    if (entries.isEmpty()) {
      return Collections.emptyList();
    }
    return () -> entries.stream()
        .map(entry -> new Item(entry.getKey(), entry.getActiveHandler(), true, entry.getListener().isOptional()))
        .iterator();
  }


  @Nullable
  public Item findEntry(@NotNull String pc) {
    for (Item entry : getEntries()) {
      if (pc.equals(entry.getKey().getProductCode())) {
        return entry;
      }
    }
    return null;
  }

  @Override
  @Nullable
  public final LicenseCache findItem(String pc) {
    LicenseCache item = super.findItem(pc);
    if (item != null) {
      return item;
    }
    for (PluginEntry entry : entries) {
      if (Objects.equals(entry.getProductCode(), pc)) {
        return entry.getCache();
      }
    }
    return null;
  }

  @Override
  public void startWith(@NotNull LicenseResult result) {
    long seed = 6207979121581L;
    long keys = seed ^ 0x22efb1d11079L;
    int first = (int) (keys >>> 32);
    int second = (int) (keys << 32 >>> 48);
    int third = (int) (keys << 48 >>> 48);
    LicenseResult listener = new StartupResult(this, result);

    if (isHeadless(seed ^ 0x317b0dcbab62L)) {
      LicenseDeferredFactory.onPluginSetLoaded(first, result.getScope(), (PluginSet set) -> {
        listenForPluginChanges(set.enabledPlugins);
        checkEntriesOnEdt(getActiveEntries(true, null));
        initialized = true;
        checkLicense(listener);
      }, second, (short) third);
      return;
    }

    try {
      listener.execute();
    } finally {
      listenForPluginChanges(getEnabledPluginDescriptors());
      Collection<PluginEntry> entries = getActiveEntries(true, null);
      initialized = true;
      if (entries.isEmpty()) {
        checkLicense(LicenseResult.DEFAULT);
      } else {
        scheduler.schedule(Math.min(Math.max(5000L, getTimeoutMillis()), 900000L), this);
        Key2 key = entries.iterator().next().getKey();
        NotificationHelper.runWhenReady(application -> notifyUser(application, key, null));
      }
    }
  }

  protected static List<? extends IdeaPluginDescriptor> getEnabledPluginDescriptors() {
    try {
      return PluginManagerCore.INSTANCE.getEnabledPluginRawList().get();
    } catch (Throwable ignored) {
      return Collections.emptyList();
    }
  }

  protected static void closeAll(Iterable<? extends StateHolder> iterable) {
    for (StateHolder holder : iterable) {
      for (Handler<?> handler : holder.getHandlers()) {
        handler.close();
      }
    }
  }


  protected Result listenForPluginChanges(List<? extends IdeaPluginDescriptor> descriptors) {
    AppReadyTask task = application -> application.getMessageBus().connect()
        .subscribe(DynamicPluginListener.TOPIC, new PluginChangeListener(this));

    Application a = ApplicationManager.getApplication();
    if (a != null) {
      task.onApplicationReady(a);
    } else {
      NotificationHelper.runWhenReady(task);
    }

    return computeStatus(descriptors);
  }

  void restartIfNeeded(Set<PluginId> ids) {
    collectEssentialDescriptors(ids);

    List<? extends IdeaPluginDescriptor> changed = PluginManagerCore.getLoadedPlugins()
        .stream()
        .filter(descriptor -> ids.contains(descriptor.getPluginId()))
        .collect(Collectors.toList());
    if (computeStatus(changed) == Result.VALID) {
      return;
    }

    Collection<PluginEntry> entries = getActiveEntries(true, null);
    if (entries.isEmpty()) {
      checkLicense(LicenseResult.DEFAULT);
      return;
    }

    Key2 key = entries.iterator().next().getKey();
    NotificationHelper.runWhenReady(application -> notifyUser(application, key, null));
  }

  private void collectEssentialDescriptors(Set<PluginId> ids) {
    Iterator<PluginEntry> iterator = entries.iterator();
    while (iterator.hasNext()) {
      PluginEntry entry = iterator.next();
      if (!ids.contains(entry.getListener().getPluginId())) {
        continue;
      }
      closeAll(Collections.singleton(entry));
      iterator.remove();
    }
  }

  @NotNull
  private Result computeStatus(Collection<? extends IdeaPluginDescriptor> plugins) {
    ApplicationInfoEx applicationInfo = null;
    File configPath = new File(PathManager.getConfigPath());
    for (IdeaPluginDescriptor d : plugins) {
      if (!d.isEnabled() || d.getProductCode() == null) {
        continue;
      }
      // Plugins essential to the running IDE get no entry
      if (essentialProductCodes.contains(d.getProductCode().hashCode())) {
        if (applicationInfo == null) {
          applicationInfo = ApplicationInfoImpl.getShadowInstance();
        }
        if (applicationInfo.isEssentialPlugin(d.getPluginId())) {
          continue;
        }
      }
      entries.add(new PluginEntry(this, LicenseListener.fromDescriptor(d), null, configPath));
    }

    Result status = Result.VALID;
    for (PluginEntry entry : entries) {
      if (entry.getLicense() != null) {
        continue;
      }

      DataItem data = null;
      for (Handler<?> handler : entry.getHandlers()) {
        handler.load();
        data = handler.getData();
        if (data != null) {
          entry.setActiveHandler(handler, false);
          break;
        }
      }
      if (data == null) {
        status = Result.INVALID;
      }
    }

    return status;
  }

  // Returns the paid entries whose license check did not pass
  protected Collection<PluginEntry> getActiveEntries(boolean useAccountLicenses, Predicate<? super DataItem> predicate) {
    if (entries.isEmpty()) {
      return Collections.emptyList();
    }
    if (useAccountLicenses) {
      List<PluginEntry> unlicensed = new ArrayList<>();
      List<DataItem> active = new ArrayList<>();
      final DataItem data = getSession().getCacheEntry();
      if (data instanceof LicensedItem) {
        active.add(data);
      }
      for (final PluginEntry entry : entries) {
        if (!entry.getListener().isPaid()) {
          continue;
        }

        DataItem persistentLicense = entry.getLicense();
        if (persistentLicense == null) {
          PersistentCache cache = entry.getHandler(PersistentCache.class);
          if (cache != null) {
            persistentLicense = cache.getData();
          }
          if (persistentLicense == null || persistentLicense.isExpired()) {
            unlicensed.add(entry);
          } else {
            entry.setActiveHandler(cache, true);
          }
        }

        if (persistentLicense instanceof LicensedItem) {
          active.add(persistentLicense);
        }
      }

      // Offer the collected licenses to the entries that have none
      for (PluginEntry entry : unlicensed) {
        for (DataItem license : active) {
          if (tryUpgrade(entry, license)) {
            break;
          }
        }
      }
    }

    final List<PluginEntry> failing = new ArrayList<>();
    for (final PluginEntry pluginEntry : this.entries) {
      if (!pluginEntry.getListener().isPaid()) {
        continue;
      }
      final Handler<?> handler = pluginEntry.getActiveHandler();
      Result status = handler == null ? Result.INVALID : checkEntry(pluginEntry, handler, predicate);
      if (!status.isValid() && !pluginEntry.getListener().isOptional()) {
        failing.add(pluginEntry);
      }
    }
    return failing;
  }

  @NotNull
  protected Result checkEntry(PluginEntry pluginEntry, Handler<?> handler, Predicate<? super DataItem> predicate) {
    DataItem user = null;
    try {
      user = handler.getData();
      if (user == null || predicate != null && !predicate.test(user)) {
        return Result.INVALID;
      }
      handler.commit();
      return Result.VALID;
    } catch (RecoverableCheckException ex) {
      LOG.info(pluginEntry.getName() + decryptString(-1448061360 + -(char) -8963, -1448192430 - -(char) -12472, (int) 15287236748093L) + ex.getMessage());
      return scheduler.canRetry(pluginEntry.getProductCode(), user) ? Result.GRACE : Result.INVALID;
    } catch (RejectedLicenseException ex) {
      LOG.info(pluginEntry.getName() + decryptString(-1448061360 + -(char) -8962, 1448061360 + (char) -6745, (int) 15287236748093L) + ex.getMessage());
      return Result.INVALID;
    } catch (RemoteCheckException ex) {
      LOG.info(pluginEntry.getName() + decryptString(-1448061360 + -(char) -8961, 1448192430 - (char) -419, (int) 15287236748093L) + ex.getMessage());
      return scheduler.canRetry(pluginEntry.getProductCode(), user) ? Result.GRACE : Result.INVALID;
    } catch (TicketInvalid ex) {
      LOG.info(pluginEntry.getName() + decryptString(-1448061360 + -(char) -8960, 1448192430 - (char) -6164, (int) 15287236748093L) + ex.getMessage());
      return Result.INVALID;
    }
  }

  private boolean tryUpgrade(@NotNull PluginEntry pluginEntry, @NotNull DataItem item) {
    if (item instanceof LicensedItem) {
      LicenseVerifier verifier = ((LicensedItem) item).getToken();
      if (verifier != null) {
        if (Boolean.TRUE.equals(
            verifier.verify(new ProductCodeQuery(pluginEntry.getProductCode())))) {
          if (item instanceof PaidLicense) {
            PersistentCache cache = pluginEntry.getHandler(PersistentCache.class);
            if (cache != null && cache.getData() == null) {
              PaidLicense license = (PaidLicense) item;
              cache.store(new PaidLicense(license.getLicenseId(), license.getLicenseeName(), pluginEntry.getProductCode(),
                  pluginEntry.getVersion(), pluginEntry.getVersion(),
                  license.getIssueDate(), license.getExpirationDate()
              ));
              pluginEntry.setActiveHandler(cache, true);
              return true;
            }
          } else if (item instanceof LicenseRecord) {
            TrialSubscription subscription = pluginEntry.getHandler(TrialSubscription.class);
            if (subscription != null && subscription.getData() == null) {
              LicenseRecord record = (LicenseRecord) item;
              try {
                subscription.store(new LicenseRecord(record.getName(), pluginEntry.getProductCode(),
                    pluginEntry.getVersion(), pluginEntry.getVersion()
                ));
              } catch (LicenseException e) {
                return false;
              }
              pluginEntry.setActiveHandler(subscription, true);
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  @NotNull
  public final Connection getConfig() {
    return settings.getConnection();
  }

  @NotNull
  public final AccountManager getSettings() {
    return this.settings;
  }

  // True when at least one plugin entry is registered
  @Override
  public boolean isEmpty() {
    return !entries.isEmpty();
  }

  protected void checkLicense(@NotNull LicenseResult g) {
    long seed = 37215547740214L;
    Deferred<?> deferred = getReadyDeferred();
    try {
      if (isHeadless(seed ^ 0x15068e2890f9L)) {
        try {
          LicenseDeferredFactory.await(seed ^ 0x6e5dd3301c16L, deferred);
        } catch (Throwable e) {
          LOG.info(e);
        }
      }
      g.execute();
    } finally {
      CompletableDeferred<Boolean> initialStart = StartupUtil.isInitialStart;
      if (initialStart != null) {
        initialStart.complete(true);
      }

      for (PluginEntry entry : entries) {
        Handler<?> handler = entry.getActiveHandler();
        if (handler != null) {
          handler.invalidate(false);
        }
      }
      scheduler.schedule(Math.min(Math.max(5000L, getTimeoutMillis()), 1200000L), this);
    }
  }

  final void notifyUser(Application app, Key2 pc,
      @Nullable Ig<@NlsContexts.NotificationTitle String, @NlsContexts.NotificationContent String> ms) {
    notifyOnEdt(app, pc, LicenseInfo.LICENSE, ms, ModalityState.nonModal());
  }

  final void notifyWithLicense(Application app, Key2 pc, @NotNull LicenseInfo l,
      @Nullable Ig<@NlsContexts.NotificationTitle String, @NlsContexts.NotificationContent String> ms) {
    notifyOnEdt(app, pc, l, ms, ModalityState.nonModal());
  }

  private void notifyOnEdt(Application application, Key2 pc, @NotNull LicenseInfo l,
      @Nullable Ig<@NlsContexts.NotificationTitle String, @NlsContexts.NotificationContent String> message,
      @NotNull ModalityState state) {
    String title = message == null ? null : message.I;
    if (!updating.getAndSet(true)) {
      application.invokeLater(new NotificationTask(this, pc, l, title, application, state), state);
      return;
    }

    String body = message == null ? null : message.b;
    if (body == null || body.isEmpty()) {
      body = Messages2.message(decryptString(-2063959290 - -24672, 2063959290 - 10473, (int) 109704118616332L));
    }
    body = title != null
        ? body + decryptString(-2063959290 - -24673, -2063959290 - -15995, (int) 109704118616332L) + title
        : body;

    logMessage(pc, body);
  }

  private static void logMessage(@Nullable Key2 pc, @Nullable String product) {
    StringBuilder b = new StringBuilder();
    b.append(decryptString(-1772197470 + -(char) -28363, -1772197470 + -(char) -16832, (int) 54397533045253L));
    if (pc != null) {
      b.append(decryptString(-1772197470 + -(char) -28362, 1772197470 + (char) -11107, (int) 54397533045253L))
          .append(pc.getDisplayName());
    }
    b.append(decryptString(-1772197470 + -(char) -28353, 1772197470 + (char) -30647, (int) 54397533045253L));
    product = product != null
        ? product
        : decryptString(-1772197470 + -(char) -28352, -1772197470 - 28806, (int) 54397533045253L);
    b.append(product);

    if (isHeadless(54397533045253L ^ 0x5a70c0a02caL)) {
      LOG.info(b.toString());
    } else {
      ExecutorService pool = AppExecutorUtil.getAppExecutorService();
      pool.execute(() -> LOG.info(b.toString()));
    }
  }

  @NotNull
  protected LicenseContext createPanel(Key2 pc, @NotNull LicenseInfo l, LicenseResult result, @NlsContexts.DetailedDescription @Nullable String body) {
    return new TaskRegistry(this, pc, l, result, body);
  }

  protected final void showMessage(Key2 pc, @Nullable @NlsContexts.DetailedDescription String body) {
    showDialog(pc, LicenseInfo.LICENSE, LicenseResult.DEFAULT, body);
  }

  protected final void showDialog(Key2 pc, @NotNull LicenseInfo nature, LicenseResult result, @Nullable @NlsContexts.DetailedDescription String text) {
    long seed = 107765240762439L;
    logMessage(pc, text);
    if (isHeadless(seed ^ 0x56dd694d5088L)) {
      initializeDeferred();
      return;
    }

    Application application = ApplicationManager.getApplication();

    ModalityState state;
    state = application != null && EDT.isCurrentThreadEdt() ? ModalityState.current() : ModalityState.nonModal();
    NotificationHelper.runInEdtWithModality(() -> {
      if (!this.started) {
        this.updating.set(true);
        try {
          LicenseUtils.show(89589819928679L ^ 0x7ed5c2dcf6efL, createPanel(pc, nature, result, text));
        } finally {
          this.updating.set(false);
        }
        return;
      }
      initializeDeferred();
    }, state, seed ^ 0x49c8029cad40L);
  }

  @Override
  public void activate(String productCode, String result, boolean matching) {
    if (matching) {
      for (PluginEntry item : entries) {
        if (productCode != null && !productCode.equals(item.getProductCode())) {
          continue;
        }

        Handler<?> s = item.getActiveHandler();
        if (s != null) {
          s.invalidate(true);
        }
      }
      return;
    }

    PluginEntry entry = null;
    if (productCode != null) {
      for (PluginEntry candidate : entries) {
        if (productCode.equals(candidate.getProductCode())) {
          entry = candidate;
          break;
        }
      }
    }

    AccountUser user = getSettings().getState();
    if (entry != null && user.getCredentials() != null && entry.getListener().isOptional() && entry.getLicense() == null && entry.isFetchAllowed()) {
      PersistentCache cache = entry.getHandler(PersistentCache.class);
      Application application = ApplicationManager.getApplication();
      if (cache != null && application != null) {
        Key2 target = entry.getKey();

        ModalityState state;
        state = EDT.isCurrentThreadEdt() ? ModalityState.current() : ModalityState.nonModal();
        ExecutorService service = AppExecutorUtil.getAppExecutorService();
        service.execute(() -> {
          Item fetched = null;
          try {
            cache.refreshFrom(new CacheRequest(user));
            if (cache.getData() != null) {
              fetched = createPanel(target, LicenseInfo.LICENSE, LicenseResult.DEFAULT, result)
                  .requestLicense(target, cache);
            }
          } catch (Throwable ignored) {
          }
          if (fetched != null && fetched.getData() != null) {
            cache.invalidate(false);
            return;
          }
          notifyOnEdt(application, target, LicenseInfo.LICENSE,
              new Ig<>(null, result), state
          );
        });

        return;
      }
    }

    Key2 target = entry == null ? Key2.of(productCode, 84141314786611L ^ 0x221ea314623fL) : entry.getKey();
    showMessage(target, result);
  }

  protected boolean applyToMatching(Set<Key2> successes) {
    return checkEntriesOnEdt(() -> entries
        .stream()
        .filter(s -> successes.contains(s.getKey()))
        .iterator());
  }

  protected boolean checkEntriesOnEdt(Iterable<PluginEntry> iterable) {
    final AtomicBoolean allowed = new AtomicBoolean(true);
    EdtInvocationManager.invokeAndWaitIfNeeded((Runnable) () -> {
      long keys = 72073570097583L ^ 0x43106dc71e50L;
      int first = (int) (keys >>> 32);
      int second = (int) (keys << 32 >>> 48);
      int third = (int) (keys << 48 >>> 48);
      for (final PluginEntry entry : iterable) {
        final LicenseListener x = entry.getListener();
        LOG.info(decryptString(276033420 + (char) -27586, 276033420 + (char) -4899, (int) 72073570097583L) + x.getDisplayName()
            + decryptString(276033420 + (char) -27583, 276033420 + (char) -14209, (int) 72073570097583L));
        if (!x.checkAccess(first, second, (short) third)) {
          allowed.set(false);
        }
      }
    });
    return allowed.get();
  }

  protected static long getTimeoutMillis() {
    try {
      String property = System.getProperty(decryptString(726389940 + 25471, -726389940 - 24448, (int) 53484501312087L), null);
      if (property == null) {
        return 1800000L;
      }
      return Long.parseLong(property);
    } catch (Throwable ignored) {
    }
    return 1800000L;
  }

  public static void setBootArgument(String argument) {
    bootArgument = argument;
  }

  public static String getBootArgument() {
    return bootArgument;
  }

  private static String decryptString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffff9a6e) & 0xffff;
    // the string table is not in the project: an entry it lacks reads as empty
    if (slot >= encryptedStrings.length || encryptedStrings[slot] == null) return "";
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift = KEY_TABLE[chars[0] & 0xff];
      int mixed = seed ^ key;
      int even = (mixed & 0xff) - shift;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }
}
