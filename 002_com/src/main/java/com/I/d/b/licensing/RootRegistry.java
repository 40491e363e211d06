package com.I.d.b.licensing;

/** An account holder that keeps its account session with it. */
public interface RootRegistry {
  AccountManager getAccountManager();
}
