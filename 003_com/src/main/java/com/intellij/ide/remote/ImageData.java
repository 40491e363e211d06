package com.intellij.ide.remote;

/** A licence as the account lists it. */
public class ImageData {
}
