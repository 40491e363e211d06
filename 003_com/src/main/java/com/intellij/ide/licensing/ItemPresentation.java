package com.intellij.ide.licensing;

import com.intellij.ide.remote.ProjectHandle;

/** The state shown for a project (a licence), or for a remote target (an entry). */
public final class ItemPresentation<T> {
    final ProjectHandle handle;

    public ItemPresentation(ProjectHandle handle, long key) {
        this.handle = handle;
    }
}
