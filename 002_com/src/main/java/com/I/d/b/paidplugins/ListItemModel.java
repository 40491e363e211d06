package com.I.d.b.paidplugins;

import com.I.d.b.licensing.DataItem;
import com.I.d.b.licensing.Key2;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import javax.swing.AbstractListModel;

/** The products of the plug-in chooser's list: the primary one first; redrawn when a licence changes. */
final class ListItemModel extends AbstractListModel<Key2> implements Consumer<DataItem> {
  private final List<Key2> keys = new ArrayList<>();

  ListItemModel(long seed, LicenseContext controller) {
    Key2 primary = controller.getPrimaryKey();
    if (primary != null) keys.add(primary);
    for (Key2 key : controller.getKeys()) if (!keys.contains(key)) keys.add(key);
  }

  void addKey(Key2 key, long seed) {
    keys.add(key);
    fireIntervalAdded(this, keys.size() - 1, keys.size() - 1);
  }

  Key2 getKeyAt(long seed, int index) {
    return keys.get(index);
  }

  @Override
  public int getSize() {
    return keys.size();
  }

  @Override
  public Key2 getElementAt(int index) {
    return keys.get(index);
  }

  @Override
  public void accept(DataItem licence) {
    fireContentsChanged(this, 0, keys.size() - 1);
  }
}
