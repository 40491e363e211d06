package com.intellij.ide.remote.data;

/** Where the account's licences are listed from. */
public interface LicenseSource {
}
