package com.intellij.ide.b.n.b;

/** A step's answer to its trial wizard. */
public interface q {
}
