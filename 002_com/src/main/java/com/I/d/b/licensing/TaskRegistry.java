package com.I.d.b.licensing;

import com.I.d.b.paidplugins.LicenseContext;
import com.I.d.b.paidplugins.LicenseInfo;
import java.util.Collection;
import java.util.List;

/** The licence dialog's view of one product of the licence manager. */
final class TaskRegistry implements LicenseContext {
  private final LicenseManager manager;
  private final Key2 productKey;
  private final LicenseInfo nature;
  private final LicenseResult result;
  private final String message;

  TaskRegistry(LicenseManager manager, Key2 productKey, LicenseInfo nature, LicenseResult result, String message) {
    this.manager = manager;
    this.productKey = productKey;
    this.nature = nature;
    this.result = result;
    this.message = message;
  }

  private PluginEntry entry(Key2 key) {
    for (PluginEntry entry : manager.entries) {
      if (entry.getKey().equals(key)) return entry;
    }
    return null;
  }

  @Override public Key2 getKey() { return productKey; }
  @Override public Collection<Key2> getKeys() { return List.of(productKey); }
  @Override public Key2 getPrimaryKey() { return productKey; }
  @Override public Key2 getSelectedKey() { return productKey; }
  @Override public Key2 getCurrentKey() { return productKey; }
  @Override public String getSelectedMessage() { return message; }
  @Override public String getName(Key2 key) { return key.getName(); }
  @Override public String getTitle(Key2 key) { return key.getDisplayName(); }
  @Override public String getKeyText(Key2 key) { return key.getCode(); }
  @Override public Item getItem(Key2 key) { return manager.findEntry(key.getProductCode()); }
  @Override public DataItem getState() { return manager.getSession().getCacheEntry(); }
  @Override public AccountManager getOwner() { return manager.getSettings(); }

  @Override
  public Collection<Handler<?>> getHandlers(Key2 key) {
    PluginEntry entry = entry(key);
    return entry == null ? List.of() : entry.getHandlers();
  }

  @Override
  public void record(Key2 key, Handler<?> handler) {
    PluginEntry entry = entry(key);
    if (entry != null) entry.setActiveHandler(handler, true);
  }
}
