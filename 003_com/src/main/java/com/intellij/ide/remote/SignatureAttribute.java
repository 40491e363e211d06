package com.intellij.ide.remote;

/** Checks a licence's signature when it is verified. */
public final class SignatureAttribute {
}
