package com.intellij.ide.consent.ui;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** Where the consent screen's events go; the example host keeps no usage log, so they go nowhere. */
final class EventFacade {
  static final Event LINK_CLICKED = Event.LINK_CLICKED;
  private static final EventFacade INSTANCE = new EventFacade();

  /** The events the consent screen records. */
  enum Event {
    LINK_CLICKED
  }

  private EventFacade() {
  }

  static EventFacade getInstance(long key) {
    return INSTANCE;
  }

  void onLink(ConsentOptions screen, long key, Event event, String url, FusInputEvent input) {
  }
}
