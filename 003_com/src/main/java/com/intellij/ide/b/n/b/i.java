package com.intellij.ide.b.n.b;

/** The step of a trial wizard that asks to start the trial. */
public class i extends b {
}
