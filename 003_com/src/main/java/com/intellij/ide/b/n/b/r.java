package com.intellij.ide.b.n.b;

/** The survey step of a trial wizard. */
public class r extends b {
}
