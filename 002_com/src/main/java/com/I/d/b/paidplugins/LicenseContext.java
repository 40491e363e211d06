package com.I.d.b.paidplugins;

import com.I.d.b.licensing.AccountManager;
import com.I.d.b.licensing.DataItem;
import com.I.d.b.licensing.Handler;
import com.I.d.b.licensing.Item;
import com.I.d.b.licensing.Key2;
import java.util.Collection;

/** The products of a licence dialog: their keys, items, handlers and the account behind them. */
public interface LicenseContext {
  Key2 getKey();

  Collection<Key2> getKeys();

  Key2 getPrimaryKey();

  Key2 getSelectedKey();

  Key2 getCurrentKey();

  String getSelectedMessage();

  String getName(Key2 key);

  String getTitle(Key2 key);

  String getKeyText(Key2 key);

  Item getItem(Key2 key);

  DataItem getState();

  Collection<Handler<?>> getHandlers(Key2 key);

  void record(Key2 key, Handler<?> handler);

  AccountManager getOwner();

  /** Uses a licence source's licence for a product and returns the product's item. */
  default Item requestLicense(Key2 key, Handler<?> source) {
    record(key, source);
    return getItem(key);
  }
}
