package com.I.d.b.licensing;

import com.I.d.b.paidplugins.AccountUser;
import java.util.List;

/** A request for the licences of a signed-in user: how to activate and which items (agreements) it names. */
public final class CacheRequest {
  private final AccountUser user;
  private final ActivationMode mode;
  private final List<String> items;

  public CacheRequest(AccountUser user) {
    this(user, ActivationMode.STANDARD, List.of());
  }

  /** The key is the callers' seed for hidden lookups; the request is the same. */
  public CacheRequest(long key, AccountUser user, ActivationMode mode, List<String> items) {
    this(user, mode, items);
  }

  public CacheRequest(AccountUser user, ActivationMode mode, List<String> items) {
    this.user = user;
    this.mode = mode;
    this.items = items;
  }

  public AccountUser getUser() { return user; }
  public ActivationMode getMode() { return mode; }
  public List<String> getItems() { return items; }
}
