// Stand-in for the IDE platform's message bus connection: its handlers leave the bus when it is disposed.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class MessageBusConnection implements Disposable {
  private final MessageBus bus;
  private final List<Object> handlers = new ArrayList<>();

  MessageBusConnection(MessageBus bus) {
    this.bus = bus;
  }

  public <L> void subscribe(Topic<L> topic, L handler) {
    handlers.add(handler);
    bus.subscribe(topic, handler);
  }

  @Override
  public void dispose() {
    handlers.forEach(bus::unsubscribe);
    handlers.clear();
  }
}
