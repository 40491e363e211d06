package com.intellij.ide.consent.ui;

/** A piece of the consent screen's work that may be over. */
interface Connection {
  boolean hasCustomOption(long key);
}
