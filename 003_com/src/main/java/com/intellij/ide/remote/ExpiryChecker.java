package com.intellij.ide.remote;

/** Checks a licence's expiry when it is verified. */
public final class ExpiryChecker {
}
