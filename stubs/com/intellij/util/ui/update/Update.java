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

  /** An update of [identity] running [task]; a later one of an equal identity replaces it while queued. */
  public static Update create(Object identity, Runnable task) {
    return new Update(identity) {
      @Override
      public void run() {
        task.run();
      }

      @Override
      public boolean canEat(Update update) {
        return java.util.Objects.equals(getIdentity(), update.getIdentity());
      }
    };
  }
}
