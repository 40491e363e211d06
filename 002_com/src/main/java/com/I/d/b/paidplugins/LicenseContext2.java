package com.I.d.b.paidplugins;

import com.I.d.b.licensing.DataItem;
import com.I.d.b.licensing.Key2;

/** The texts of a licence option on the licence screen. */
public interface LicenseContext2 {
  String formatKey(Key2 key);

  String formatOptional(long seed, DataItem item);

  String formatWithPrefix(int keyHigh, DataItem item, int keyMiddle, short keyLow);

  String formatDateTime(DataItem item, long seed);

  String getText(DataItem item);

  String formatProperty(long seed, DataItem item);

  String formatWithMnemonic(DataItem item, long seed, Key2 key);
}
