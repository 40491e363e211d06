// Stand-in for the IDE platform's editor: an editor of a project's document, holding user data.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolder;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public interface Editor extends UserDataHolder {
  Project getProject();

  /** The caret; an editor that keeps none stands at the start. */
  default CaretModel getCaretModel() {
    return () -> 0;
  }

  default boolean isDisposed() {
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  default <T> T getUserData(Key<T> key) {
    return (T)UserData.of(this).get(key);
  }

  @Override
  default <T> void putUserData(Key<T> key, T value) {
    if (value == null) UserData.of(this).remove(key); else UserData.of(this).put(key, value);
  }

  /** The user data of each editor. */
  final class UserData {
    private static final Map<Editor, Map<Key<?>, Object>> DATA = Collections.synchronizedMap(new WeakHashMap<>());

    static Map<Key<?>, Object> of(Editor editor) {
      return DATA.computeIfAbsent(editor, e -> new ConcurrentHashMap<>());
    }
  }
}
