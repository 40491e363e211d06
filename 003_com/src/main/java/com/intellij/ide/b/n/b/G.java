package com.intellij.ide.b.n.b;

/** An event a trial wizard's step or parent fires. */
public interface G {
}
