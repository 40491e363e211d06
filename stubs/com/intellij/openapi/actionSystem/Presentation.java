// Stand-in for the IDE platform's action presentation: text, description, icon and client properties, each change
// told to the listeners under the property's name (a client property under its key's name).
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.util.Key;

import javax.swing.Icon;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Presentation {
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private final Map<Key<?>, Object> clientProperties = new ConcurrentHashMap<>();
  private String text;
  private String description;
  private Icon icon;

  public Presentation() {
  }

  public Presentation(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  /**
   * The text is stored as given, while the platform's setText strips a mnemonic marker from it.
   */
  public void setText(String value) {
    String old = text;
    text = value;
    changes.firePropertyChange("text", old, value);
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String value) {
    String old = description;
    description = value;
    changes.firePropertyChange("description", old, value);
  }

  public Icon getIcon() {
    return icon;
  }

  public void setIcon(Icon value) {
    Icon old = icon;
    icon = value;
    changes.firePropertyChange("icon", old, value);
  }

  public <T> T getClientProperty(Key<T> key) {
    @SuppressWarnings("unchecked") T value = (T)clientProperties.get(key);
    return value;
  }

  public <T> void putClientProperty(Key<T> key, T value) {
    Object old = value == null ? clientProperties.remove(key) : clientProperties.put(key, value);
    changes.firePropertyChange(key.toString(), old, value);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    changes.addPropertyChangeListener(listener);
  }
}
