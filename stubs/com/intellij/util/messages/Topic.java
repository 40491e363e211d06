// Stand-in for the IDE platform's message bus topic: a listener interface under a name.
package com.intellij.util.messages;

public final class Topic<L> {
  private final String name;
  private final Class<L> listenerClass;

  public Topic(String name, Class<L> listenerClass) {
    this.name = name;
    this.listenerClass = listenerClass;
  }

  public Topic(Class<L> listenerClass) {
    this(listenerClass.getSimpleName(), listenerClass);
  }

  public String getDisplayName() {
    return name;
  }

  public Class<L> getListenerClass() {
    return listenerClass;
  }
}
