// Stand-in for the IDE platform's alarm: runs a request on the Swing event thread after a delay.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import javax.swing.Timer;

public class Alarm {
  public Alarm(Disposable parentDisposable) {
  }

  public void addRequest(Runnable request, int delayMillis) {
    Timer timer = new Timer(delayMillis, event -> request.run());
    timer.setRepeats(false);
    timer.start();
  }
}
