// Stand-in for the IDE platform's action registry: actions by id, run on request.
package com.intellij.openapi.actionSystem;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionManager {
  private static final ActionManager INSTANCE = new ActionManager();
  private final Map<String, AnAction> actions = new ConcurrentHashMap<>();

  public static ActionManager getInstance() {
    return INSTANCE;
  }

  public void registerAction(String actionId, AnAction action) {
    actions.put(actionId, action);
  }

  public List<String> getActionIdList(String idPrefix) {
    return actions.keySet().stream().filter(id -> id.startsWith(idPrefix)).sorted().toList();
  }

  public String getId(AnAction action) {
    return actions.entrySet().stream().filter(e -> e.getValue() == action).map(Map.Entry::getKey).findFirst().orElse(null);
  }

  public AnAction getAction(String actionId) {
    return actions.get(actionId);
  }

  /**
   * The action runs at once with no update or enabled check, unlike the platform, which runs only
   * an enabled action.
   */
  public void tryToExecute(AnAction action, String place) {
    action.actionPerformed(new AnActionEvent(place));
  }
}
