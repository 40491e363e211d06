package com.intellij.ide.b.n.b;

/** The sign-in step of a trial wizard. */
public class N extends b {
}
