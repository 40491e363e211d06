package com.I.d.b.paidplugins;

import com.I.d.b.eapfeedback.AuthManager;
import com.I.d.b.licensing.DataItem;
import com.I.d.b.licensing.Item;
import com.I.d.b.licensing.Key2;
import com.intellij.openapi.Disposable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The detail panel of one product in the plug-in chooser: its name, its licence and the chooser's message. */
final class FeatureGate extends JPanel implements Disposable {
  private final Key2 pluginId;
  private final LicenseContext controller;
  private final JLabel nameLabel = new JLabel();
  private final JLabel licenceLabel = new JLabel();
  private final List<Consumer<DataItem>> listeners = new CopyOnWriteArrayList<>();

  FeatureGate(Key2 pluginId, LicenseContext controller, int keyHigh, AuthManager authManager, int keyMiddle, short keyLow,
              String auxMessage) {
    this.pluginId = pluginId;
    this.controller = controller;
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    nameLabel.setText(controller.getName(pluginId));
    add(nameLabel);
    add(licenceLabel);
    if (auxMessage != null) add(new JLabel(auxMessage));
    update();
  }

  void addLicenseListener(Consumer<DataItem> listener, long seed) {
    listeners.add(listener);
  }

  JComponent getFocusComponent(long seed) {
    return nameLabel;
  }

  /** A licence was applied to the product: the panel and its listeners see the product's licence again. */
  void applyLicense(LicenseInfo license, long seed) {
    DataItem data = update();
    for (Consumer<DataItem> listener : listeners) listener.accept(data);
  }

  private DataItem update() {
    Item item = controller.getItem(pluginId);
    DataItem data = item == null ? null : item.getData();
    licenceLabel.setText(data == null ? "" : data.getDisplayName());
    return data;
  }

  @Override
  public void dispose() {
    listeners.clear();
  }
}
