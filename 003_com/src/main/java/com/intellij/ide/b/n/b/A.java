package com.intellij.ide.b.n.b;

/** The first step of a trial wizard, shown when it opens. */
public class A extends b {
}
