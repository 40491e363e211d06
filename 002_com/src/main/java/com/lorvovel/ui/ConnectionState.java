package com.lorvovel.ui;

import com.I.d.b.licensing.CacheEntry2;
import com.intellij.openapi.util.Pair;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;

/**
 * The model of the licence screen: the licences offered, the licence server and the request state. The screen's
 * controller carries out what the user asks for.
 */
public abstract class ConnectionState extends ButtonSource {
  /** The licences offered (a holder of a list of entries). */
  public static final String LICENSE_EVENT = "licenses";
  /** The licence server address (a holder of a string). */
  public static final String SERVER = "server";

  public final void subscribe(String first, int keyHigh, String second, Consumer<Pair> listener, int keyMiddle, short keyLow) {
    addPairListener(first, keyHigh, second, listener, keyMiddle, keyLow);
  }

  public final void addPairListener(String first, int keyHigh, String second, Consumer<Pair> listener, int keyMiddle, short keyLow) {
    listen(first, value -> listener.accept(new Pair<>(value, value(second))));
    listen(second, value -> listener.accept(new Pair<>(value(first), value)));
  }

  public final void addListener(int keyHigh, String key, int keyMiddle, Consumer<LicenseHolder> listener, short keyLow) {
    listen(key, listener);
  }

  public final Object lookup(long seed, String key) {
    return value(key);
  }

  public final void setValue(long seed, String key, LicenseHolder<?> holder) {
    put(key, holder);
  }

  public abstract void openUrl(long seed);

  public abstract void openLink(long seed);

  public abstract void showPanel(int keyHigh, int keyMiddle, short keyLow);

  public abstract void select(int keyHigh, int keyMiddle, CacheEntry2 entry, short keyLow);

  public abstract void connect();

  public abstract CompletionStage<Void> refresh(long seed);

  public abstract void reset(long seed);
}
