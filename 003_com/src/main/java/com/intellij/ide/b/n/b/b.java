package com.intellij.ide.b.n.b;

/** A step (page) of a trial wizard. */
public abstract class b {
}
