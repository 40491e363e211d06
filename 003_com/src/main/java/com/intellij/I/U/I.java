package com.intellij.I.U;

/** The ticket of a trial granted by a trial plan: what the trial wizard activates once the plan has granted it. */
public interface I {
}
