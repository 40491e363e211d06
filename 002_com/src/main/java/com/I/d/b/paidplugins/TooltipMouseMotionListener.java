package com.I.d.b.paidplugins;

import com.I.d.b.licensing.Key2;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JList;

/** Shows the name of the product under the mouse as the list's tool tip. */
final class TooltipMouseMotionListener extends MouseAdapter {
  private final PluginChooserPanel panel;
  private final JList<Key2> list;
  private final ListItemModel model;

  TooltipMouseMotionListener(PluginChooserPanel panel, JList<Key2> list, ListItemModel model) {
    this.panel = panel;
    this.list = list;
    this.model = model;
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    int index = list.locationToIndex(e.getPoint());
    list.setToolTipText(index < 0 ? null : panel.controller.getName(model.getKeyAt(0L, index)));
  }
}
