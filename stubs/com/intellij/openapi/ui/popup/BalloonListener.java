// Stand-in for the IDE platform's balloon listener: an application topic told of each balloon shown.
package com.intellij.openapi.ui.popup;

import com.intellij.util.messages.Topic;

public interface BalloonListener {
  Topic<BalloonListener> TOPIC = new Topic<>(BalloonListener.class);

  void balloonShown(Balloon balloon);
}
