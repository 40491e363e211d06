package com.intellij.ide.b.n.b;

/** An action a trial wizard offers (a button of its step). */
public interface k {
}
