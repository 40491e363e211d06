package com.I.d.b.paidplugins;

import com.I.d.b.licensing.DataItem;
import java.util.function.Consumer;

/** Redraws the plug-in chooser's list when a product's licence changes. */
final class EventBuilder implements Consumer<DataItem> {
  private final PluginChooserPanel panel;

  EventBuilder(PluginChooserPanel panel) {
    this.panel = panel;
  }

  @Override
  public void accept(DataItem licence) {
    panel.list.repaint();
  }
}
