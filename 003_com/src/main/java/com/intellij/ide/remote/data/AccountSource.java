package com.intellij.ide.remote.data;

import com.intellij.ide.remote.DebugCounter;

/** A store that takes its licences from the user's account. */
public abstract class AccountSource extends DebugCounter {
}
