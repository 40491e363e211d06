package com.intellij.ide.remote;

/** What the user chose when a ticket was denied. */
public class DenialResolution {
}
