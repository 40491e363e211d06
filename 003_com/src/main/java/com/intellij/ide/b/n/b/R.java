package com.intellij.ide.b.n.b;

/** A value attached to a trial wizard's log entry. */
public interface R {
}
