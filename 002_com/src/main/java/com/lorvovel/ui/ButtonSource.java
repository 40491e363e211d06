package com.lorvovel.ui;

import java.util.function.Consumer;

/** A model with a changing button caption part. */
public class ButtonSource extends BaseModel {
  /** The dynamic part of the caption. */
  public static final String DEFAULT = "caption";

  public final void subscribe(int keyHigh, String key, int keyMiddle, Consumer<Object> listener, short keyLow) {
    listen(key, listener);
  }
}
