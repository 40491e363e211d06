package com.intellij.ide.licensing.dialogs;

import com.intellij.openapi.application.Application;

/** Runs licence work with the application. */
public interface ApplicationCallback {
    void run(Application application);
}
