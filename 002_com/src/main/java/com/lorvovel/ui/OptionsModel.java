package com.lorvovel.ui;

import java.util.function.Consumer;

/** The model of an options screen: two options, their help addresses and the action that opens the service. */
public abstract class OptionsModel extends ActionHandler {
  public static final String PRIMARY_OPTION = "primary";
  public static final String SECONDARY_OPTION = "secondary";
  public static final String HELP_URL = "help";
  public static final String SECONDARY_HELP_URL = "secondary.help";

  public final <T> void subscribe(int keyHigh, String key, int keyMiddle, Consumer<T> listener, short keyLow) {
    listen(key, listener);
  }

  public final Object get(long seed, String key) {
    return value(key);
  }

  public final void set(long seed, String key, Object value) {
    put(key, value);
  }

  public abstract void performAction();
}
