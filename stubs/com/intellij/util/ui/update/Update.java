// Stand-in for the IDE platform's queued update: work that a later equal update may replace.
package com.intellij.util.ui.update;

public abstract class Update implements Runnable {
  private final Object identity;

  protected Update(Object identity) {
    this.identity = identity;
  }

  public Object getIdentity() {
    return identity;
  }

  public boolean canEat(Update update) {
    return false;
  }
}
