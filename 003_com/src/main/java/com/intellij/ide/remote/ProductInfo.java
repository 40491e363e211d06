package com.intellij.ide.remote;

/** Checks a licence's product when it is verified. */
public final class ProductInfo {
}
