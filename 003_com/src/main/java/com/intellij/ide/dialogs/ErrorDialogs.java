package com.intellij.ide.dialogs;

import com.intellij.ide.cache.LicenseKey;
import com.intellij.ide.licensing.ErrorReporter;

/** Reports a project's licence errors in dialogs. */
public final class ErrorDialogs implements ErrorReporter {
    final LicenseKey licenseKey;

    public ErrorDialogs(long key, LicenseKey licenseKey) {
        this.licenseKey = licenseKey;
    }
}
