package com.intellij.ide.licensing;

import com.intellij.ide.remote.ProjectHandle;

/** The licence state shown for a project. */
public final class ItemPresentation {
    final ProjectHandle handle;

    public ItemPresentation(ProjectHandle handle, long key) {
        this.handle = handle;
    }
}
