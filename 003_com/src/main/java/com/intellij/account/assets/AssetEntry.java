package com.intellij.account.assets;

/** A message a ticket service sends. */
public class AssetEntry {
}
