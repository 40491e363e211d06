package com.lorvovel.ui;

import com.I.d.b.eapfeedback.AuthState;
import java.util.function.Consumer;

/** The model of a screen with a sign-in state: its actions are carried out by the screen's controller. */
public abstract class ActionHandler extends BaseModel {
  /** The sign-in state (a holder of an AuthState). */
  public static final String DEFAULT_REQUEST = "auth";
  /** The licence owner (a holder of a LicenseOwner). */
  public static final String INSTANCE = "owner";

  public final void observeState(int keyHigh, String key, int keyMiddle, Consumer<LicenseHolder<AuthState>> listener, short keyLow) {
    listen(key, listener);
  }

  public abstract void onAction();

  public abstract void onLinkAction(int keyHigh, int keyMiddle, short keyLow);

  public abstract void onButtonAction(long seed);

  public abstract void onCancel(long seed);
}
